/*
 * RecyclerView adapter that shows PushMessage rows using the push_item layout. Each row is a
 * PushViewHolder that binds from the shared list by position and also receives this adapter, so a
 * tap can ask it to redraw every row.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;

public class PushAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference. Changes its owner makes show up here after a notify call.
     */
    private final ArrayList<PushMessage> items;

    public PushAdapter(final ArrayList<PushMessage> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createHolder builds every holder. viewType is ignored, so all
        // rows share one layout.
        bindHolder((PushViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public PushViewHolder createHolder(final ViewGroup viewGroup, final int viewType) {
        final View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.push_item, viewGroup, false);
        return new PushViewHolder(v);
    }

    public void bindHolder(final PushViewHolder holder, final int position) {
        holder.bind(items, position, this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
