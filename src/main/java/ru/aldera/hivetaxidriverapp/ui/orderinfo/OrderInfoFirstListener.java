/*
 * Forwards every click on its view to onHamburgerClick of the FOrderInfo given at construction,
 * keeping no other state.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

final class OrderInfoFirstListener implements View.OnClickListener {

    final FOrderInfo orderInfo;

    OrderInfoFirstListener(FOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        orderInfo.onHamburgerClick();
    }
}
