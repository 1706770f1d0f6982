/*
 * Gson model of a news article; getModelObjPushNews converts it into a PushMessage.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ui.push.PushMessage;

// Статья
public class WS_Article {
    @SerializedName("articleId")
    public Long articleId;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("date")
    public String date;


    /**
     * Creates a new PushMessage on each call, passing id, title, content and date in that order.
     */
    public PushMessage getModelObjPushNews() {
        return new PushMessage(articleId, title, content, date);
    }
}
