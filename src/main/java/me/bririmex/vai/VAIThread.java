package me.bririmex.vai;

/**
 * Polls pending chat requests until interrupted.
 */
public class VAIThread extends Thread {

    @Override
    public void run() {
        while (!isInterrupted()) {
            VAI.handle();
            try {
                // A request waits up to 100 ms plus the time handle spends on the network.
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                // restore the flag so the loop ends
                interrupt();
            }
        }
    }
}
