/*
 * Swipeable row for a PushMessage shown through a PushListAdapter. bind fills the views and keeps
 * the item and adapter, getSwipeableContainerView hands the library the container to move, and
 * dismiss marks an unread item as read. Unlike PushViewHolder, the background depends only on
 * isNow.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.App;

public class SwipeViewHolder extends AbstractSwipeableItemViewHolder {
    @InjectView(R.id.container)
    FrameLayout mContainer;
    @InjectView(R.id.behind_views)
    RelativeLayout mBehindViews;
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
    @InjectView(R.id.button1)
    TextView buttonRemove;
    private PushMessage item;
    private PushListAdapter adapter;

    public SwipeViewHolder(View v) {
        super(v);
        // itemView was set by super, so it is the same view as v.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public View getSwipeableContainerView() {
        // Returning mContainer makes it the swipeable container, the part the swipe library moves.
        return mContainer;
    }

    @OnClick(R.id.cont_view)
    public void dismiss() {
        // Only unread items react. The database is updated by time, the background switches at
        // once to the normal one, and the adapter then rebinds every row.
        if (item.isNow) {
            App.instance.getDatabase().markPushAsRead(item.time);
            item.isNow = false;
            contView.setBackgroundResource(R.drawable.bg_push_normal);
            adapter.notifyDataSetChanged();
        }
    }

    public void bind(final PushMessage item, final PushListAdapter adapter) {
        this.item = item;
        this.adapter = adapter;
        // isNow alone decides both the background and whether the ok button shows.
        contView.setBackgroundResource(item.isNow ? R.drawable.bg_item_push_now : R.drawable.bg_push_normal);
        okButton.setVisibility(item.isNow ? View.VISIBLE : View.GONE);
        time.setText(item.formatTime());
        if (item.title != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(item.title);
        } else {
            title.setVisibility(View.GONE);
        }
        message.setText(item.message);
    }
}
