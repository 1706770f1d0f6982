/*
 * Wraps a PushMessage for bus delivery; GpsDatabaseHelper.insertPush posts it with the row read
 * back by time, which can be null.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.ui.push.PushMessage;

public class BusInsertPush {
    public PushMessage modelObjPushNews;

    public BusInsertPush(PushMessage modelObjPushNews) {
        this.modelObjPushNews = modelObjPushNews;
    }
}
