/*
 * Click listener that passes every click to the held ToolbarV2's onOptionsClick, ignoring the
 * clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

final class ToolbarV2OptionsClickListener implements android.view.View.OnClickListener {

final ToolbarV2 toolbar;

ToolbarV2OptionsClickListener(ToolbarV2 toolbarV2) {
    this.toolbar = toolbarV2;
}

@Override
public final void onClick(View view) {
    this.toolbar.onOptionsClick();
}
}
