/*
 * Forwards each click on the view it is attached to into the holder's onViewClick, and holds no
 * other state.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.View;

final class TariffItemClickListener implements View.OnClickListener {

    final TariffViewHolder holder;

    TariffItemClickListener(TariffViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onViewClick();
    }
}
