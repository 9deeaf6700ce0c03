package com.google.code.chatterbotapi;

import java.rmi.server.UID;
import java.util.LinkedHashMap;
import java.util.Map;

public class Session {

    /**
     * Insertion order is kept, so the form fields are always posted as botid, custid, then input.
     */
    private final Map<String, String> vars = new LinkedHashMap<String, String>();

    public Session(String botid) {
        vars.put("botid", botid);
        // One UID per Session, so every think call on this Session sends the same custid.
        vars.put("custid", new UID().toString());
    }

    /**
     * Input one utterance.
     * @param thought the string that will be said to the bot
     * @return the reply
     * @throws Exception if something goes bad
     */
    public String think(String thought) throws Exception {
        // Overwrites the previous input, so only the latest utterance is posted.
        vars.put("input", thought);
        String response = Utils.post("http://www.pandorabots.com/pandora/talk-xml", vars);
        return Utils.xPathSearch(response, "//result/that/text()");
    }
}
