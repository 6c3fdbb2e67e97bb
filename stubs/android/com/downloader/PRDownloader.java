// Stand-in for PRDownloader (com.downloader is not served here): a real HTTP download of a URL to
// dir/name on a worker thread; start, progress, completion and errors are reported on the main
// thread.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final AtomicInteger IDS = new AtomicInteger();

    private PRDownloader() {
    }

    public static Builder download(String url, String dirPath, String fileName) {
        return new Builder(url, dirPath, fileName);
    }

    public static final class Builder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, dirPath, fileName);
        }
    }

    public static final class DownloadRequest {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final String url;
        private final String dirPath;
        private final String fileName;
        private OnStartOrResumeListener startListener;
        private OnProgressListener progressListener;

        DownloadRequest(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            startListener = listener;
            return this;
        }

        public DownloadRequest setOnProgressListener(OnProgressListener listener) {
            progressListener = listener;
            return this;
        }

        public int start(OnDownloadListener listener) {
            EXECUTOR.execute(() -> run(listener));
            return IDS.incrementAndGet();
        }

        private void run(OnDownloadListener listener) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    // This Error carries nothing about the failure, unlike PRDownloader's Error,
                    // which tells a server error from a connection error.
                    main.post(() -> listener.onError(new Error()));
                    return;
                }
                if (startListener != null) {
                    main.post(startListener::onStartOrResume);
                }
                long total = connection.getContentLengthLong();
                File dir = new File(dirPath);
                dir.mkdirs();
                File file = new File(dir, fileName);
                long done = 0;
                try (InputStream in = connection.getInputStream();
                        OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[16384];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (progressListener != null && total > 0) {
                            Progress progress = new Progress(done, total);
                            main.post(() -> progressListener.onProgress(progress));
                        }
                    }
                }
                main.post(listener::onDownloadComplete);
            } catch (IOException | RuntimeException e) {
                // Here too the listener gets an empty Error, so it cannot tell a failed write or
                // connection from a bad URL, as it can with PRDownloader.
                main.post(() -> listener.onError(new Error()));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
