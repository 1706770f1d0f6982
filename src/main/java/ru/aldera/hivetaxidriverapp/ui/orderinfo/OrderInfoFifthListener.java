/*
 * Forwards every click on its view to onCancelOkClick of the FOrderInfo given at construction,
 * keeping no other state.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

final class OrderInfoFifthListener implements View.OnClickListener {

    final FOrderInfo orderInfo;

    OrderInfoFifthListener(FOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        orderInfo.onCancelOkClick();
    }
}
