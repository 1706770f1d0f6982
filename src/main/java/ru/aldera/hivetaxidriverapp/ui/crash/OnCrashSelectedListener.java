/*
 * Callback for a chosen crash row, giving the entry and its adapter position.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public interface OnCrashSelectedListener {
    void onCrashSelected(final ServerError error, final int position);
}
