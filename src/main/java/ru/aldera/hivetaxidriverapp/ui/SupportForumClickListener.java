/*
 * Forwards any click to openHelpSite on the support fragment, which opens the help site through a
 * chooser.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SupportForumClickListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(View p1) {
        target.openHelpSite();
    }

    final FSupport target;

    SupportForumClickListener(FSupport target) {
        this.target = target;
    }
}
