/*
 * Drawer listener whose only work is refreshing the account balance; the other three callbacks are
 * empty.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import ru.aldera.hivetaxidriverapp.network.WSAccountGetBalance;

class DrawerStateListener implements DrawerLayout.DrawerListener {

    final ActivityWork activity;

    DrawerStateListener(final ActivityWork activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {}

    @Override
    public void onDrawerOpened(View drawerView) {
        // Runs on every open, so the balance shown in the drawer is requested anew each time the
        // drawer is opened.
        WSAccountGetBalance.request();
    }

    @Override
    public void onDrawerClosed(View drawerView) {}

    @Override
    public void onDrawerStateChanged(int newState) {}
}
