/*
 * Abstract list source offering a count, indexed item access and removal by position.
 * PushMessageSource implements it over stored pushes.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

public abstract class PushDataSource {
    public abstract int getCount();

    public abstract PushListItem getItem(int index);

    public abstract void removeItem(int position);
}
