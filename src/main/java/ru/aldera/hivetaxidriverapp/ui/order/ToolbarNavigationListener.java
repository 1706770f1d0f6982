package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * The toolbar's navigation arrow acts as a back press, which closes the bonus screen.
 */
final class ToolbarNavigationListener implements View.OnClickListener {
    final FConfirmBonus bonus;

    ToolbarNavigationListener(FConfirmBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void onClick(View v) {
        bonus.postBackPressed();
    }
}
