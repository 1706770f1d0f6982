/*
 * One push entry. Gson maps its fields through the SerializedName names, with pinned stored under
 * "mPinned". It is built either from an ISO-8601 time string or from stored column values. It
 * formats its time as HH:mm dd.MM.yyyy and fills PushListItem with view type 0 and itemId as its
 * id.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;

import org.joda.time.format.ISODateTimeFormat;

public class PushMessage extends PushListItem {

    @SerializedName("_id")
    public Long itemId;
    @SerializedName("time")
    public Long time;
    @SerializedName("message")
    public String message;
    @SerializedName("articleId")
    public long articleId;
    @SerializedName("title")
    public String title;
    @SerializedName("isNow")
    public boolean isNow;
    @SerializedName("mode")
    public int mode;
    @SerializedName("mPinned")
    private boolean pinned;

    /**
     * Puts the first argument into articleId and leaves itemId, isNow and mode at their defaults.
     * A time string that Joda cannot parse as ISO-8601 throws IllegalArgumentException.
     */
    public PushMessage(final Long _id, final String title, final String message, final String time) {
        articleId = _id;
        this.time = parseTime(time);
        this.title = title;
        this.message = message;
    }

    public PushMessage(final Long _id, final Long time, final String title, final String message, final long articleId, final int isNow, final int mode) {
        itemId = _id;
        this.time = time;
        this.title = title;
        this.message = message;
        this.articleId = articleId;
        // Only 1 gives true; 0, 2 or any other value gives false.
        this.isNow = isNow == 1;
        this.mode = mode;
    }

    public long parseTime(final String timestamp) {
        // The offset in the string is kept while parsing, but getMillis returns the same epoch
        // instant either way.
        return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(timestamp).getMillis();
    }

    public String formatTime() {
        // Formats in the device's default time zone and locale. A null time makes format throw
        // IllegalArgumentException.
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd.MM.yyyy");
        return sdf.format(time);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public long getId() {
        // Unboxes itemId, so itemId must have been set by the seven-argument constructor or by
        // Gson.
        return itemId;
    }

    @Override
    public String toString() {
        return message;
    }

    @Override
    public boolean isPinned() {
        return this.pinned;
    }

    @Override
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

}
