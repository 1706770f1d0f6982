/*
 * Holds the views of one crash row plus the error and position it was last bound to, so a later
 * click reports exactly that entry to the listener. The adapter calls bind again each time the row
 * is reused for another position.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public class CrashViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.cont_view)
    LinearLayout contView;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.code)
    TextView code;
    @InjectView(R.id.message)
    TextView message;

    private OnCrashSelectedListener listener;
    private ServerError error;
    private int position;

    public CrashViewHolder(final View itemView, final OnCrashSelectedListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.inject(this, itemView);
    }

    @OnClick(R.id.cont_view)
    public void onItemClicked() {
        listener.onCrashSelected(error, position);
    }

    public void bind(final ServerError error, final int adapterPosition, final int selectedPosition) {
        this.error = error;
        position = adapterPosition;

        // The checked background is used only when this row's position equals the adapter's
        // selectedPosition; with -1, every row gets the plain one.
        contView.setBackgroundResource(
                selectedPosition == adapterPosition ?
                        R.drawable.bg_item_crash_shecked :
                        R.drawable.bg_item_crash
        );

        time.setText(error.getTime());
        // Concatenation hands setText text rather than the raw field value.
        code.setText("" + error.code);
        message.setText(error.message);
    }
}
