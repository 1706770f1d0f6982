/*
 * Holder for one payment row, keeping the row's views and the adapter position it was built for.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

class AMoneyList$HItem {
    @InjectView(R.id.i_money_list_icon) ImageView iMoneyListIcon;
    @InjectView(R.id.i_money_list_cost) TextView iMoneyListCost;
    @InjectView(R.id.i_money_list_date) TextView iMoneyListDate;
    @InjectView(R.id.i_money_list_comment) TextView iMoneyListComment;
    @InjectView(R.id.i_money_list_comment_container) View iMoneyListCommentContainer;
    @InjectView(R.id.i_money_list_open) ImageView iMoneyListOpen;
    @InjectView(R.id.i_money_list_close) ImageView iMoneyListClose;
    /**
     * Adapter position, not payment index: the header and filter rows come first, so the first
     * payment is at position 2 and its payments index is position minus 2.
     */
    public int position;

    AMoneyList$HItem(View view) {
        ButterKnife.inject(this, view);
    }
}
