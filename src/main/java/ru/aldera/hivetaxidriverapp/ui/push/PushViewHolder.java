/*
 * Row view for a PushMessage. bind fills the views from the list and keeps the item and adapter,
 * and a tap on the row (through the injected listener) marks an unread item as read. An unread
 * item is one with isNow set; it gets the checked background and a visible ok button.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;

public class PushViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.cont_view)
    LinearLayout contView;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.ok_button)
    TextView okButton;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.message)
    TextView message;
    private PushMessage item;
    private PushAdapter adapter;

    public PushViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    @OnClick(R.id.cont_view)
    public void dismiss() {
        // Only unread items react. The database is updated by the item's time, the flag is
        // cleared, and the whole list is rebound so this row redraws as read. A second tap does
        // nothing.
        if (item.isNow) {
            App.instance.getDatabase().markPushAsRead(item.time);
            item.isNow = false;
            adapter.notifyDataSetChanged();
        }
    }

    public void bind(final ArrayList<PushMessage> items, final int index, final PushAdapter adapter) {
        item = items.get(index);
        this.adapter = adapter;
        // The background is first chosen by isNow, but a non-null title then forces the checked
        // background, so a titled row looks the same whether read or not.
        contView.setBackgroundResource(item.isNow ? R.drawable.bg_item_crash_shecked : R.drawable.bg_item_crash);
        okButton.setVisibility(item.isNow ? View.VISIBLE : View.GONE);
        time.setText(item.formatTime());
        if (item.title != null) {
            contView.setBackgroundResource(R.drawable.bg_item_crash_shecked);
            title.setVisibility(View.VISIBLE);
            title.setText(item.title);
        } else {
            title.setVisibility(View.GONE);
        }
        message.setText(item.message);
    }
}
