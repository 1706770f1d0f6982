// Stand-in for tonyodev Fetch 1.x (com.tonyodev.fetch.listener.FetchListener): not the real
// library; receives a download's progress and status on the main thread.
package com.tonyodev.fetch.listener;

public interface FetchListener {
    /**
     * status is one of Fetch.STATUS_*; progress is 0..100; fileSize is -1 while unknown; error
     * is Fetch.DEFAULT_EMPTY_VALUE or one of Fetch.ERROR_*.
     */
    void onUpdate(long id, int status, int progress, long downloadedBytes, long fileSize,
            int error);
}
