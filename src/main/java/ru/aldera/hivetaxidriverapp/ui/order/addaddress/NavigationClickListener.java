package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

/**
 * The toolbar's navigation arrow acts as the back button of the route editor.
 */
class NavigationClickListener implements View.OnClickListener {
    final AddAddrActivity activity;

    NavigationClickListener(AddAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
