package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

/**
 * Opens the service screen through the tabs fragment's work activity.
 */
class OrdersTabsServiceClick implements View.OnClickListener {

    final FOrdersTabs tabs;

    OrdersTabsServiceClick(FOrdersTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {
        tabs.getWorkActivity().showStandSelect();
    }
}
