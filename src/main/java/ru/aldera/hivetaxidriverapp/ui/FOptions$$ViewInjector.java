/*
 * Binds the options fragment's two views, its option list container and its toolbar, by resource
 * id, and clears both references when the views are released.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FOptions$$ViewInjector {
    /**
     * Each lookup is required, so a layout missing either id makes the finder fail with the given
     * field description instead of leaving a null field.
     */
    public static void inject(Finder finder, final FOptions target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.options_list, "field 'optionsList'");
        target.optionsList = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.options_toolbar, "field 'toolbar'");
        target.toolbar = (ToolbarV1) view;
    }

    /**
     * Nulling the fields stops the fragment from holding on to the old views after they are torn
     * down.
     */
    public static void reset(FOptions target) {
        target.optionsList = null;
        target.toolbar = null;
    }
}
