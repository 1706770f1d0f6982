package ru.aldera.hivetaxidriverapp;

import java.util.List;

/**
 * Callback interface for receiving of server list
 */
public interface ServerListCallback {

    /**
     * Method will be called when list of server received successfully
     */
    void onGotServerList(List<String> serverList);

    /**
     * Method will be called when some error occurred
     */
    void onError();
}
