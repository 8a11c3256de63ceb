// Stand-in for the multithreaddownload library, written from its callers (MyApp, DownloadService).
package com.aspsine.multithreaddownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads one file per tag over HTTP into request folder/title, on a pool of
 * maxThreadNum threads. The partial data stays at that path, so a new download of the same
 * file goes on from its length with a Range request. Paused tasks are held by tag so that
 * resume(tag) can restart them with their request and callback. Every callback runs on the
 * main thread.
 */
public class DownloadManager {
    private static final int RUN = 0, PAUSE = 1, CANCEL = 2;

    private static DownloadManager instance;

    private final Map<String, Task> tasks = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private Context context;

    public static synchronized DownloadManager getInstance() {
        if (instance == null)
            instance = new DownloadManager();
        return instance;
    }

    public synchronized void init(Context context, DownloadConfiguration configuration) {
        this.context = context.getApplicationContext();
        if (executor == null)
            executor = Executors.newFixedThreadPool(configuration.maxThreadNum);
    }

    /** Starts (or goes on with) the request's file; ignored while the tag is running. */
    public synchronized void download(DownloadRequest request, String tag, CallBack callBack) {
        Task task = tasks.get(tag);
        if (task != null && task.running)
            return;
        task = new Task(request, tag, callBack);
        tasks.put(tag, task);
        start(task);
    }

    /** Restarts a held, stopped task with its own request and callback. */
    public synchronized void resume(String tag) {
        Task task = tasks.get(tag);
        if (task != null && !task.running)
            start(task);
    }

    public synchronized boolean isRunning(String tag) {
        Task task = tasks.get(tag);
        return task != null && task.running;
    }

    /** True while a task for the tag is held here (running or paused), so resume(tag) can take it up. */
    public synchronized boolean isResumable(String tag) {
        return tasks.containsKey(tag);
    }

    /** Stops the transfer and keeps the partial file. Unknown tags are ignored. */
    public synchronized void pause(String tag) {
        Task task = tasks.get(tag);
        if (task != null && task.running)
            task.state = PAUSE;
    }

    /** Stops the transfer and deletes the partial file. Unknown tags are ignored. */
    public synchronized void cancel(String tag) {
        final Task task = tasks.remove(tag);
        if (task == null)
            return;
        if (task.running) {
            task.state = CANCEL;
        } else {
            task.file().delete();
            handler.post(() -> task.callBack.onDownloadCanceled());
        }
    }

    /** Pauses every running task. The tasks are let go: a later download goes on from the file. */
    public synchronized void pauseAll() {
        for (Task task : tasks.values())
            if (task.running)
                task.state = PAUSE;
        tasks.clear();
    }

    private void start(final Task task) {
        task.state = RUN;
        task.running = true;
        handler.post(() -> task.callBack.onStarted());
        executor.execute(task);
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private static HttpURLConnection open(String uri, long from) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        // no transparent gzip, so Content-Length is the file's length
        connection.setRequestProperty("Accept-Encoding", "identity");
        if (from > 0)
            connection.setRequestProperty("Range", "bytes=" + from + "-");
        return connection;
    }

    private class Task implements Runnable {
        final DownloadRequest request;
        final String tag;
        final CallBack callBack;
        volatile int state = RUN;
        volatile boolean running;

        Task(DownloadRequest request, String tag, CallBack callBack) {
            this.request = request;
            this.tag = tag;
            this.callBack = callBack;
        }

        File file() {
            return new File(request.folder, request.title.toString());
        }

        @Override
        public void run() {
            final File file = file();
            request.folder.mkdirs();
            post(() -> callBack.onConnecting());
            HttpURLConnection connection = null;
            DownloadException failure = null;
            long finished = 0, total = -1;
            try {
                long existing = file.exists() ? file.length() : 0;
                connection = open(request.uri, existing);
                int code = connection.getResponseCode();
                if (code == 416 && existing > 0) {
                    // the range is past the end: fetch the whole file again
                    connection.disconnect();
                    existing = 0;
                    connection = open(request.uri, 0);
                    code = connection.getResponseCode();
                }
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL)
                    throw new IOException("HTTP " + code);
                final boolean rangeSupported = code == HttpURLConnection.HTTP_PARTIAL;
                if (!rangeSupported)
                    existing = 0;
                long length = -1;
                try {
                    length = Long.parseLong(connection.getHeaderField("Content-Length"));
                } catch (NumberFormatException e) {
                }
                total = length < 0 ? -1 : existing + length;
                final long connectedTotal = total;
                post(() -> callBack.onConnected(connectedTotal, rangeSupported));

                finished = existing;
                long lastPost = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[16384];
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file, rangeSupported)) {
                    int n;
                    while (state == RUN && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        finished += n;
                        final int percent = total > 0 ? (int) (finished * 100 / total) : 0;
                        long now = SystemClock.uptimeMillis();
                        if (percent != lastPercent || now - lastPost >= 500) {
                            final long f = finished, t = total;
                            post(() -> callBack.onProgress(f, t, percent));
                            lastPercent = percent;
                            lastPost = now;
                        }
                    }
                }
                if (state == RUN && total > 0 && finished != total)
                    throw new IOException("incomplete: " + finished + " of " + total);
            } catch (IOException e) {
                failure = new DownloadException(e.getMessage(), e);
            } finally {
                if (connection != null)
                    connection.disconnect();
            }

            synchronized (DownloadManager.this) {
                running = false;
                if (state == PAUSE) {
                    post(() -> callBack.onDownloadPaused());
                } else if (state == CANCEL) {
                    file.delete();
                    post(() -> callBack.onDownloadCanceled());
                } else {
                    // finished or failed: not held any more, a retry starts a new download
                    if (tasks.get(tag) == this)
                        tasks.remove(tag);
                    if (failure != null) {
                        final DownloadException error = failure;
                        post(() -> callBack.onFailed(error));
                    } else {
                        post(() -> callBack.onCompleted());
                    }
                }
            }
        }
    }
}
