/*
 * Holder for the filter row of the money list: it binds three tabs and reports a click on tab 1, 2
 * or 3 as filter index 0, 1 or 2 to the MoneyListListener.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

class AMoneyList$HFilter {
    @InjectView(R.id.money_list_filter_tab1) TextView moneyListFilterTab1;
    @InjectView(R.id.money_list_filter_tab2) TextView moneyListFilterTab2;
    @InjectView(R.id.money_list_filter_tab3) TextView moneyListFilterTab3;

    MoneyListListener listener;

    @OnClick(R.id.money_list_filter_tab1)
    public void onTab1Clicked() {
        // A click that arrives while the listener is null is dropped without effect.
        if (listener != null)
            listener.onFilterSelected(0);
    }

    @OnClick(R.id.money_list_filter_tab2)
    public void onTab2Clicked() {
        if (listener != null)
            listener.onFilterSelected(1);
    }

    @OnClick(R.id.money_list_filter_tab3)
    public void onTab3Clicked() {
        if (listener != null)
            listener.onFilterSelected(2);
    }

    /**
     * inject throws if any of the three tab ids is absent from the view; the listener is stored
     * afterwards, and clicks are null-checked in the meantime.
     */
    AMoneyList$HFilter(View view, MoneyListListener listener) {
        ButterKnife.inject(this, view);
        this.listener = listener;
    }
}
