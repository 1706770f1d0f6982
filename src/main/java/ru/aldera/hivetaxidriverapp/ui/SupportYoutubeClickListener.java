/*
 * Forwards any click to openYoutubePlaylist on the support fragment, which opens the playlist
 * through a chooser.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SupportYoutubeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        target.openYoutubePlaylist();
    }

    final FSupport target;

    SupportYoutubeClickListener(FSupport target) {
        this.target = target;
    }
}
