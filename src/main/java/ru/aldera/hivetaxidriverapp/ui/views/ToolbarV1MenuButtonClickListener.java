/*
 * Click listener that forwards every click to the held ToolbarV1's onMenuButtonClick, whatever
 * view was clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

final class ToolbarV1MenuButtonClickListener implements android.view.View.OnClickListener {

final ToolbarV1 toolbar;

ToolbarV1MenuButtonClickListener(ToolbarV1 toolbarV1) {
    this.toolbar = toolbarV1;
}

@Override
public final void onClick(View view) {
    this.toolbar.onMenuButtonClick();
}
}
