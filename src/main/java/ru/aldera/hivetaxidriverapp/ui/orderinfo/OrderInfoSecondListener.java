/*
 * Forwards every click on its view to onCancelClick of the FOrderInfo given at construction,
 * keeping no other state.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

final class OrderInfoSecondListener implements View.OnClickListener {

    final FOrderInfo orderInfo;

    OrderInfoSecondListener(FOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        orderInfo.onCancelClick();
    }
}
