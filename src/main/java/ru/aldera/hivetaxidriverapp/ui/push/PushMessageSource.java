/*
 * PushDataSource backed by the database's pushes for mode 0. They are loaded once in the
 * constructor and then kept in memory, so removals change only this list.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;

public class PushMessageSource extends PushDataSource {
    private int selectedIndex = -1;
    private PushMessage selected;
    private ArrayList<PushMessage> items;

    public PushMessageSource() {
        items = App.instance.getDatabase().getPushNewsByMode(0);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PushListItem getItem(final int index) {
        return items.get(index);
    }

    @Override
    public void removeItem(final int position) {
        // Records the removed item and its former index. A position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        selected = items.remove(position);
        selectedIndex = position;
    }
}
