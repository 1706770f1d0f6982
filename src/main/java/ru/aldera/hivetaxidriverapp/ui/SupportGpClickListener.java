/*
 * Forwards any click to openGooglePlay on the support fragment, which opens the store listing
 * through a chooser.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SupportGpClickListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(View p1) {
        target.openGooglePlay();
    }

    final FSupport target;

    SupportGpClickListener(FSupport target) {
        this.target = target;
    }
}
