/*
 * Supplies its callers with a host Activity and a no-argument refresh request.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.app.Activity;

public interface OrderScreenHost {
    Activity getHostActivity();
    void refresh();
}
