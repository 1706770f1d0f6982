/*
 * Abstract list row with a view type, an id and a pinned flag. PushMessage implements it.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

public abstract class PushListItem {
    public abstract int getViewType();

    public abstract long getId();

    public abstract void setPinned(boolean pinned);

    public abstract boolean isPinned();
}
