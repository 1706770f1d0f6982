// Stand-in for tonyodev Fetch 1.x (com.tonyodev.fetch.request.Request): not the real library;
// a URL to download and the file to write it to.
package com.tonyodev.fetch.request;

import java.io.File;

public final class Request {
    private final String url;
    private final String filePath;

    public Request(String url, String dirPath, String fileName) {
        this.url = url;
        this.filePath = new File(dirPath, fileName).getPath();
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }
}
