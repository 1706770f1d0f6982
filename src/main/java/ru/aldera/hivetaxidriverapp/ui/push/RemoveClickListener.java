/*
 * Removes one push: deletes it from the app database by its time value, then drops it from the
 * data source and refreshes the list.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;

class RemoveClickListener implements View.OnClickListener {
    final PushListAdapter adapter;
    final int position;

    RemoveClickListener(PushListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PushMessage item =  (PushMessage) adapter.itemSource.getItem(position);
        // The database row goes first, so the item is still present in the source when its time is
        // read; a null time throws NullPointerException.
        App.instance.getDatabase().deletePush(item.time.longValue());

        adapter.itemSource.removeItem(position);
        adapter.notifyItemRemoved(position);
        // The full refresh rebinds the visible rows, giving their remove buttons listeners with
        // current positions.
        adapter.notifyDataSetChanged();
    }
}
