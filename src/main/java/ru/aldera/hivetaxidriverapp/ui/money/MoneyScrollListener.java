package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.AbsListView;

/**
 * Keeps the filter tabs on screen: once the balance header (row 0) has scrolled away, the copy of
 * the filter row above the list is shown in place of row 1; it is hidden again when the header
 * comes back.
 */
class MoneyScrollListener implements AbsListView.OnScrollListener {
    final FMoneyList fragment;

    MoneyScrollListener(FMoneyList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        fragment.moneyListFilterCopy.setVisibility(firstVisibleItem >= 1 ? View.VISIBLE : View.GONE);
    }
}
