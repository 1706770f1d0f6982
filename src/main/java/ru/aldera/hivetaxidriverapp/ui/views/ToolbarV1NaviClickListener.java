/*
 * Click listener that sends every click to the held ToolbarV1's onNaviClick, ignoring the clicked
 * view.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

final class ToolbarV1NaviClickListener implements android.view.View.OnClickListener {

final ToolbarV1 toolbar;

ToolbarV1NaviClickListener(ToolbarV1 toolbarV1) {
    this.toolbar = toolbarV1;
}

@Override
public final void onClick(View view) {
    this.toolbar.onNaviClick();
}
}
