/*
 * One-shot layout listener that waits for the first layout pass of a view and then asks the work
 * activity to update map visibility.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.view.ViewTreeObserver;

class LayoutDoneListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ActivityWork activity;
    final View view;

    LayoutDoneListener(final ActivityWork activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // One-shot: stop listening after the first layout pass
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Called only after layout is done, so the activity sees the view's measured size.
        activity.updateMapVisibility();
    }
}
