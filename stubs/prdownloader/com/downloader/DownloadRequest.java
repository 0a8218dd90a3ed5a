/*
 * Stand-in for the PRDownloader library, which can't be had here: it is not
 * served by any registry this project reaches. Written from the app's calls; only what they use.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download. Bytes go to "fileName.temp" beside the target, which is renamed to fileName when
 * the last byte is in. The listeners are called on the main thread.
 */
public class DownloadRequest implements Runnable {

    public interface OnStartOrResumeListener {
        void onStartOrResume();
    }

    public interface OnPauseListener {
        void onPause();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnProgressListener {
        void onProgress(Progress progress);
    }

    public static class Builder {
        private final String url, dirPath, fileName;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, dirPath, fileName);
        }
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final long PROGRESS_EVERY_MS = 200;

    private final String url;
    private final File file, part;
    private final int id;
    volatile Status status = Status.QUEUED;
    private volatile boolean pauseAsked, cancelAsked;
    private volatile HttpURLConnection connection;
    private OnStartOrResumeListener onStartOrResume;
    private OnPauseListener onPause;
    private OnCancelListener onCancel;
    private OnProgressListener onProgress;
    private OnDownloadListener onDownload;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
        this.part = new File(dirPath, fileName + ".temp");
        this.id = PRDownloader.idOf(url, dirPath, fileName);
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResume = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPause = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancel = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgress = listener;
        return this;
    }

    /**
     * Queues the download and gives its id. A download already going on under that id is stopped
     * first, keeping its bytes, and tells its listeners no more.
     */
    public int start(OnDownloadListener listener) {
        onDownload = listener;
        DownloadRequest previous = PRDownloader.requests.put(id, this);
        if (previous != null && previous != this) previous.stopQuietly();
        if (!PRDownloader.config.databaseEnabled) part.delete();
        queue();
        return id;
    }

    synchronized void pause() {
        if (status == Status.QUEUED || status == Status.RUNNING) pauseAsked = true;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
    }

    synchronized void resume() {
        if (status != Status.PAUSED) return;
        queue();
    }

    synchronized void cancel() {
        if (status == Status.COMPLETED || status == Status.CANCELLED) return;
        cancelAsked = true;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
        // A download that no thread is running ends here; a running one ends in its thread.
        if (status == Status.PAUSED || status == Status.FAILED) finishCancelled();
    }

    private void stopQuietly() {
        onStartOrResume = null;
        onPause = null;
        onCancel = null;
        onProgress = null;
        onDownload = null;
        pause();
    }

    private synchronized void queue() {
        pauseAsked = false;
        status = Status.QUEUED;
        PRDownloader.executor.execute(this);
    }

    @Override
    public void run() {
        // One thread at a time writes a given file.
        synchronized (PRDownloader.locks.computeIfAbsent(id, key -> new Object())) {
            download();
        }
    }

    private void download() {
        synchronized (this) {
            if (cancelAsked) {
                finishCancelled();
                return;
            }
            if (pauseAsked) {
                finishPaused();
                return;
            }
            status = Status.RUNNING;
        }
        post(() -> { if (onStartOrResume != null) onStartOrResume.onStartOrResume(); });
        String failure;
        try {
            failure = transfer();
        } catch (IOException e) {
            failure = String.valueOf(e.getMessage());
        } finally {
            connection = null;
        }
        synchronized (this) {
            if (cancelAsked) finishCancelled();
            else if (pauseAsked) finishPaused();
            else if (failure != null) {
                status = Status.FAILED;
                String message = failure;
                post(() -> { if (onDownload != null) onDownload.onError(new Error(message)); });
            } else {
                status = Status.COMPLETED;
                post(() -> { if (onDownload != null) onDownload.onDownloadComplete(); });
            }
        }
    }

    /** Writes the body to the part file and renames it; gives the failure, or null when done or stopped. */
    private String transfer() throws IOException {
        File dir = part.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) return "Can't make " + dir;
        long have = part.length();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        connection = c;
        c.setConnectTimeout(20_000);
        c.setReadTimeout(20_000);
        if (have > 0) c.setRequestProperty("Range", "bytes=" + have + "-");
        int code = c.getResponseCode();
        if (code >= 400) return code + " " + c.getResponseMessage();
        if (code != HttpURLConnection.HTTP_PARTIAL) have = 0;
        long length = c.getContentLengthLong();
        long total = length < 0 ? -1 : have + length;
        long lastReport = 0;
        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part, have > 0)) {
            byte[] buffer = new byte[16 * 1024];
            int n;
            while (!pauseAsked && !cancelAsked && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                have += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= PROGRESS_EVERY_MS) {
                    lastReport = now;
                    reportProgress(have, total);
                }
            }
        } catch (IOException e) {
            if (pauseAsked || cancelAsked) return null;
            throw e;
        } finally {
            c.disconnect();
        }
        if (pauseAsked || cancelAsked) return null;
        reportProgress(have, total < 0 ? have : total);
        if (file.exists() && !file.delete()) return "Can't replace " + file;
        if (!part.renameTo(file)) return "Can't write " + file;
        return null;
    }

    private void reportProgress(long current, long total) {
        Progress progress = new Progress(current, total);
        post(() -> { if (onProgress != null) onProgress.onProgress(progress); });
    }

    private void finishPaused() {
        status = Status.PAUSED;
        post(() -> { if (onPause != null) onPause.onPause(); });
    }

    private void finishCancelled() {
        status = Status.CANCELLED;
        part.delete();
        post(() -> { if (onCancel != null) onCancel.onCancel(); });
    }

    private static void post(Runnable runnable) {
        main.post(runnable);
    }
}
