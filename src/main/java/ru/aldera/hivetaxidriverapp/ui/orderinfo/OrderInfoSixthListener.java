/*
 * Forwards every click on its view to onNaviClick of the FOrderInfo given at construction, keeping
 * no other state.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

final class OrderInfoSixthListener implements View.OnClickListener{

    final FOrderInfo orderInfo;

    OrderInfoSixthListener(FOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        orderInfo.onNaviClick();
    }
}
