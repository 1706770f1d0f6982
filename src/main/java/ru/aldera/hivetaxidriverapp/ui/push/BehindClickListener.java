/*
 * Forwards clicks on a row's behind container to the adapter, which passes the row's item view to
 * its pin listener as unpinned.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

class BehindClickListener implements View.OnClickListener {
        final PushListAdapter adapter;

        BehindClickListener(PushListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            adapter.onBehindButtonClicked(v);
        }
    }
