/*
 * Feeds a list of ServerError entries to a RecyclerView, one crash_item row per entry, and
 * remembers which row is highlighted. Each holder gets the shared selection listener. Binding
 * passes selectedPosition, so only the matching row draws the checked background.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

class CrashAdapter extends RecyclerView.Adapter<CrashViewHolder> {

    private ArrayList<ServerError> crashes = null;
    private OnCrashSelectedListener listener = null;
    /**
     * -1 matches no position, so nothing is highlighted until a row is chosen; whoever sets this
     * must call notifyDataSetChanged for rows to redraw.
     */
    public int selectedPosition = -1;

    public CrashAdapter(final ArrayList<ServerError> crashes, final OnCrashSelectedListener listener) {
        this.crashes = crashes;
        this.listener = listener;
    }

    @Override
    public CrashViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.crash_item, parent, false);
        return new CrashViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(final CrashViewHolder holder, final int position) {
        holder.bind(crashes.get(position), position, selectedPosition);
    }

    @Override
    public int getItemCount() {
        return crashes.size();
    }
}
