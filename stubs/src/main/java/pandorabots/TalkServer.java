/*
 * Answers each localhost request by echoing the trimmed input form field inside result and that
 * elements.
 */
package pandorabots;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.*;

/** Stand-in for the Pandorabots talk-xml service: replies "You said: " and the posted input. */
public class TalkServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            String input = URLDecoder.decode(form.replaceAll(".*input=([^&]*).*", "$1"), UTF_8).trim();
            byte[] reply = ("<result><that>You said: " + input.replace("&", "&amp;").replace("<", "&lt;")
                    + "</that></result>").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }
}
