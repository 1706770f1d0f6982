/*
 * Callback the adapter uses to report that a row view should be pinned or unpinned.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

public interface PinListener {  void setItemPinned(View itemView, boolean pinned); }
