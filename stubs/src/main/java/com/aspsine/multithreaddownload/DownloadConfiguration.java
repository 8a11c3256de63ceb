// Stand-in for the multithreaddownload library, written from its callers (MyApp).
package com.aspsine.multithreaddownload;

/**
 * maxThreadNum is the number of downloads that transfer at once. Each download here uses a
 * single connection, so threadNum is kept but not used.
 */
public class DownloadConfiguration {
    int maxThreadNum = 3;
    int threadNum = 1;

    public void setMaxThreadNum(int maxThreadNum) {
        this.maxThreadNum = maxThreadNum;
    }

    public void setThreadNum(int threadNum) {
        this.threadNum = threadNum;
    }
}
