// Stand-in for tonyodev Fetch 1.x (com.tonyodev.fetch.Fetch): not the real library. A small
// downloader with only the members this app calls. Each download runs on its own thread with
// HttpURLConnection and writes the response body to the request's file; listeners hear the
// progress (at most once per update interval) and the final status on the main thread.
// Downloads are shared by all instances, as in Fetch; each instance has its own listeners.
package com.tonyodev.fetch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tonyodev.fetch.listener.FetchListener;
import com.tonyodev.fetch.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Fetch {
    public static final int STATUS_QUEUED = 900;
    public static final int STATUS_DOWNLOADING = 901;
    public static final int STATUS_DONE = 903;
    public static final int STATUS_ERROR = 904;
    public static final int STATUS_REMOVED = 905;

    /** The error value when there is none, and the id enqueue returns when it fails. */
    public static final int DEFAULT_EMPTY_VALUE = -1;
    public static final int ERROR_FILE_NOT_CREATED = -102;
    public static final int ERROR_UNKNOWN_HOST = -105;
    public static final int ERROR_HTTP_NOT_FOUND = -106;
    public static final int ERROR_SERVER_ERROR = -110;

    private static final String TAG = "Fetch";
    private static final int TIMEOUT_MS = 20000;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /** All downloads not removed, by id. Guarded by itself. */
    private static final Map<Long, Download> DOWNLOADS = new HashMap<>();
    private static long nextId = 1;
    private static volatile boolean loggingEnabled;
    private static volatile long updateInterval = 2000L;

    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean released;

    private Fetch() {
    }

    /** A new instance on each call; the context is not needed by this stand-in. */
    public static Fetch getInstance(Context context) {
        return new Fetch();
    }

    /** Starts the download and returns its id, or DEFAULT_EMPTY_VALUE once released. */
    public long enqueue(Request request) {
        if (released) {
            return DEFAULT_EMPTY_VALUE;
        }
        Download download;
        synchronized (DOWNLOADS) {
            download = new Download(nextId++, request, this);
            DOWNLOADS.put(download.id, download);
        }
        download.start();
        return download.id;
    }

    public void addFetchListener(FetchListener listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    /** Starts a failed download again; does nothing for any other id. */
    public void retry(long id) {
        Download download;
        synchronized (DOWNLOADS) {
            download = DOWNLOADS.get(id);
        }
        if (download != null && download.status == STATUS_ERROR) {
            download.start();
        }
    }

    /**
     * Stops and forgets every download. The file of an unfinished download is deleted; a
     * finished file is kept.
     */
    public void removeAll() {
        List<Download> removed;
        synchronized (DOWNLOADS) {
            removed = new ArrayList<>(DOWNLOADS.values());
            DOWNLOADS.clear();
        }
        for (Download download : removed) {
            download.remove();
        }
    }

    /** Drops this instance's listeners; its running downloads go on. */
    public void release() {
        released = true;
        listeners.clear();
    }

    private void report(final long id, final int status, final int progress,
            final long downloadedBytes, final long fileSize, final int error) {
        if (loggingEnabled) {
            Log.d(TAG, "id=" + id + " status=" + status + " progress=" + progress
                    + " bytes=" + downloadedBytes + "/" + fileSize + " error=" + error);
        }
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                for (FetchListener listener : listeners) {
                    listener.onUpdate(id, status, progress, downloadedBytes, fileSize, error);
                }
            }
        });
    }

    public static final class Settings {
        private boolean logging = loggingEnabled;
        private long interval = updateInterval;

        /** The context is not needed by this stand-in. */
        public Settings(Context context) {
        }

        /** Downloads use any network; the stand-in ignores the value. */
        public Settings setAllowedNetwork(int network) {
            return this;
        }

        public Settings enableLogging(boolean enabled) {
            logging = enabled;
            return this;
        }

        /** The least time in milliseconds between two progress reports. */
        public Settings setOnUpdateInterval(long intervalMs) {
            interval = intervalMs;
            return this;
        }

        public void apply() {
            loggingEnabled = logging;
            updateInterval = interval;
        }
    }

    private static final class Download implements Runnable {
        final long id;
        final String url;
        final File file;
        final Fetch owner;
        volatile int status = STATUS_QUEUED;
        volatile boolean removed;
        volatile long downloadedBytes;
        volatile long fileSize = -1;

        Download(long id, Request request, Fetch owner) {
            this.id = id;
            this.url = request.getUrl();
            this.file = new File(request.getFilePath());
            this.owner = owner;
        }

        void start() {
            status = STATUS_QUEUED;
            new Thread(this, "Fetch-" + id).start();
        }

        /** A running download deletes its own file when it sees the flag. */
        void remove() {
            removed = true;
            if (status == STATUS_ERROR) {
                file.delete();
            }
            owner.report(id, STATUS_REMOVED, progress(), downloadedBytes, fileSize,
                    DEFAULT_EMPTY_VALUE);
        }

        int progress() {
            return fileSize > 0 ? (int) (downloadedBytes * 100 / fileSize) : 0;
        }

        @Override
        public void run() {
            int error;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                    error = ERROR_HTTP_NOT_FOUND;
                } else if (code / 100 != 2) {
                    error = ERROR_SERVER_ERROR;
                } else {
                    error = copy(connection);
                }
            } catch (UnknownHostException e) {
                error = ERROR_UNKNOWN_HOST;
            } catch (IOException e) {
                error = ERROR_SERVER_ERROR;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            if (removed) {
                status = STATUS_REMOVED;
                file.delete();
            } else if (error == DEFAULT_EMPTY_VALUE) {
                status = STATUS_DONE;
                owner.report(id, STATUS_DONE, 100, downloadedBytes, downloadedBytes, error);
            } else {
                status = STATUS_ERROR;
                owner.report(id, STATUS_ERROR, progress(), downloadedBytes, fileSize, error);
            }
        }

        /** Writes the body to the file, reporting progress; returns an error or none. */
        private int copy(HttpURLConnection connection) throws IOException {
            downloadedBytes = 0;
            fileSize = connection.getContentLength();
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            OutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (IOException e) {
                return ERROR_FILE_NOT_CREATED;
            }
            status = STATUS_DOWNLOADING;
            InputStream in = null;
            try {
                in = connection.getInputStream();
                byte[] buffer = new byte[8192];
                long lastReport = 0;
                int count;
                while (!removed && (count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    downloadedBytes += count;
                    long now = SystemClock.elapsedRealtime();
                    if (lastReport == 0 || now - lastReport >= updateInterval) {
                        lastReport = now;
                        owner.report(id, STATUS_DOWNLOADING, progress(), downloadedBytes,
                                fileSize, DEFAULT_EMPTY_VALUE);
                    }
                }
            } finally {
                out.close();
                if (in != null) {
                    in.close();
                }
            }
            return DEFAULT_EMPTY_VALUE;
        }
    }
}
