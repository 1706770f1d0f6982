/*
 * Forwards every click on its view to onCancelBackClick of the FOrderInfo given at construction,
 * keeping no other state.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

final class OrderInfoFourthListener implements View.OnClickListener{

    final FOrderInfo orderInfo;

    OrderInfoFourthListener(FOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        orderInfo.onCancelBackClick();
    }
}
