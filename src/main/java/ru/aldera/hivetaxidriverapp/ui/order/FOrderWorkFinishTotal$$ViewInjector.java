/*
 * Attaches the order-finish total screen's views to the fields of FOrderWorkFinishTotal and clears
 * them again. inject looks up each view by resource id in source through finder, casts it to the
 * field's type and stores it. The edit and restore buttons also get click listeners that call the
 * fragment's handler methods. reset sets each field that inject filled back to null, so it belongs
 * after the view hierarchy is dropped and before the fragment is bound again.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.EditOwftMoney;

public class FOrderWorkFinishTotal$$ViewInjector {

    /**
     * findRequiredView throws when source has no view with the given id, and the quoted text names
     * the field (and handler) in that error. A layout missing any of these ids therefore fails
     * here rather than later with a null field.
     */
    public static void inject(final ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkFinishTotal target, Object source) {
        target.owftMoney = (EditOwftMoney) finder.findRequiredView(source, R.id.owft_money, "field 'owftMoney'");
        View view;
        // The view is held in a local first because it is used twice: it is cast into the field
        // and it is given the click listener.
        view = finder.findRequiredView(source, R.id.owft_edit_button, "field 'owftEditButton' and method 'onEditButtonClicked'");
        target.owftEditButton = (ImageView) view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap calls onEditButtonClicked once; the clicked view passed in is not used.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                  android.view.View p0
                ) {
                    target.onEditButtonClicked();
                  }
                });
        target.owftCorrectSumm = (TextView) finder.findRequiredView(source, R.id.owft_correct_summ, "field 'owftCorrectSumm'");
        view = finder.findRequiredView(source, R.id.owft_restore_button, "field 'owftRestoreButton' and method 'onRestoreButtonClicked'");
        target.owftRestoreButton = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                  android.view.View p0
                ) {
                    target.onRestoreButtonClicked();
                  }
                });
        target.ioBeznalIcon = (ImageView) finder.findRequiredView(source, R.id.io_beznal_icon, "field 'ioBeznalIcon'");
        target.owftCorrectPlace = (LinearLayout) finder.findRequiredView(source, R.id.owft_correct_place, "field 'owftCorrectPlace'");
        target.owftMinimumSumm = (TextView) finder.findRequiredView(source, R.id.owft_minimum_summ, "field 'owftMinimumSumm'");
        target.owftNal = (TextView) finder.findRequiredView(source, R.id.owft_nal, "field 'owftNal'");
        target.owftNalValue = (TextView) finder.findRequiredView(source, R.id.owft_nal_value, "field 'owftNalValue'");
        target.owftBonus = (TextView) finder.findRequiredView(source, R.id.owft_bonus, "field 'owftBonus'");
        target.owftBonusValue = (TextView) finder.findRequiredView(source, R.id.owft_bonus_value, "field 'owftBonusValue'");
        target.owftTotalValue = (TextView) finder.findRequiredView(source, R.id.owft_total_value, "field 'owftTotalValue'");
        // There is no cast here because owftBonusSeparator is declared as a plain View.
        target.owftBonusSeparator = finder.findRequiredView(source, R.id.owft_bonus_separator, "field 'owftBonusSeparator'");
        target.owftMoneyContainer = (LinearLayout) finder.findRequiredView(source, R.id.owft_money_container, "field 'owftMoneyContainer'");
        target.owftBonusContainer = (LinearLayout) finder.findRequiredView(source, R.id.owft_bonus_container, "field 'owftBonusContainer'");
        target.owftTotalContainer = (LinearLayout) finder.findRequiredView(source, R.id.owft_total_container, "field 'owftTotalContainer'");
    }

    /**
     * This method must clear the same fields that inject sets. A field added to one and not the
     * other would either stay unbound or keep holding a dead view.
     */
    public static void reset(ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkFinishTotal target) {
        target.owftMoney = null;
        target.owftEditButton = null;
        target.owftCorrectSumm = null;
        target.owftRestoreButton = null;
        target.ioBeznalIcon = null;
        target.owftCorrectPlace = null;
        target.owftMinimumSumm = null;
        target.owftNal = null;
        target.owftNalValue = null;
        target.owftBonus = null;
        target.owftBonusValue = null;
        target.owftTotalValue = null;
        target.owftBonusSeparator = null;
        target.owftMoneyContainer = null;
        target.owftBonusContainer = null;
        target.owftTotalContainer = null;
    }
}
