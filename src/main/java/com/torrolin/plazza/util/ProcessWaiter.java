/*
 * Waits for a Process on a separate thread, with a time limit. waitFor starts this thread, so an
 * instance can be used only once; a second call throws IllegalThreadStateException.
 */
package com.torrolin.plazza.util;

public class ProcessWaiter extends Thread {
    /**
     * Stays Integer.MIN_VALUE if the process has not exited within the limit or the wait failed.
     */
    private int exitCode = Integer.MIN_VALUE;
    private Process process;

    public ProcessWaiter(Process p) {
        this.process = p;
    }

    public int waitFor(int miliSec) {
        start();
        try {
            // Returns after miliSec milliseconds or when run ends, whichever is first; join(0)
            // waits with no limit.
            join(miliSec);
        } catch (InterruptedException e) {
            interrupt();
        }
        return this.exitCode;
    }

    @Override
    public void run() {
        try {
            this.exitCode = this.process.waitFor();
        } catch (InterruptedException e) {
        } catch (Exception e2) {
        }
    }
}
