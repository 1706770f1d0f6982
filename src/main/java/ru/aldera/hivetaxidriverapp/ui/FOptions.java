/*
 * Shows the selected car's options as a list of switch rows and keeps each switch in step with the
 * server's answer. Once the activity exists, the toolbar is attached and then one row is inflated
 * per car option. Each row gets a listener that holds the fragment, the row's item and that row's
 * switch. The bus handler reacts to option update results. It hides the progress indicator, flips
 * the selected item back on error, and then copies the item's checked value into its option model.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusCarOptionUpdated;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FOptions extends ArgsFragment {
    @InjectView(R.id.options_list)
    LinearLayout optionsList;
    @InjectView(R.id.options_toolbar)
    ToolbarV1 toolbar;

    /**
     * Rebuilt from the selected car on each populateOptions call, so it stays empty when no car is
     * selected.
     */
    List<OptionItem> options;
    DefSwitch optionSwitch;
    OptionItem selected;

    public static ArgsFragment newInstance() {
        return new FOptions().withViewId(R.layout.f_options);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attachToolbarV1(toolbar, false, getString(R.string.menu_options));
        // Must run after the view injection, because it reads optionsList.
        populateOptions();
    }

    // ---------------------------------------------------------------------------------------------
    // UI
    // ---------------------------------------------------------------------------------------------

    void populateOptions() {
        // Colour for the names of options that can be changed, chosen from two colour resources
        // according to the theme.
        int txt = getColor(ServiceLocator.getStorage().pickByTheme(R.color.text_main, R.color.night_text_main));
        int txtSec = getColor(ServiceLocator.getStorage().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));

        options = new ArrayList<>();
        // With no selected car, no rows are added and the list stays empty.
        if (ServiceLocator.getStore().getSelectedCar() != null) {
            for (WS_CarOption wsOpt : ServiceLocator.getStore().getSelectedCar().optionList) {
                options.add(new OptionItem(wsOpt.id, wsOpt.name, wsOpt.state, wsOpt.mutable, wsOpt));
            }

            LayoutInflater li = LayoutInflater.from(optionsList.getContext());
            for (OptionItem opt : options) {
                // Inflating with attachToRoot false gives the row layout parameters from
                // optionsList without attaching it, so addView below adds it exactly once.
                View v = li.inflate(R.layout.i_option, optionsList, false);
                DefSwitch optionSwitch = (DefSwitch) v.findViewById(R.id.option_switcher);
                // Options that cannot be changed keep their current state but their switch cannot
                // be toggled.
                optionSwitch.setEnabled(opt.mutable);
                optionSwitch.setChecked(opt.checked);
                TextView optionName = (TextView) v.findViewById(R.id.option_name);
                optionName.setText(opt.name);
                // read-only options are shown with the secondary text color
                optionName.setTextColor(opt.mutable ? txt : txtSec);

                optionsList.addView(v);
                // The listener is given this row's switch, which is the local variable here, not
                // the optionSwitch field.
                optionSwitch.setOnClickListener(new OptionSwitchListener(this, opt, optionSwitch));
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // EVENTS
    // ---------------------------------------------------------------------------------------------

    @Subscribe
    public void on(BusCarOptionUpdated e) {
        // Progress is hidden on both success and error.
        App.getBus().post(new BusHideProgress());
        // For example, if the item was just switched to checked true and the server fails, it
        // becomes false and the switch is unchecked again.
        if (e.isError && selected != null) {
            // roll the switch back when the server rejected the change
            selected.checked = !selected.checked;
            // This uses the optionSwitch field, not a switch from the loop in populateOptions.
            optionSwitch.setChecked(selected.checked);
        }

        // This runs after any rollback, so on error the model gets the restored value and on
        // success it gets the new one.
        if (selected != null) {
            selected.option.state = selected.checked;
        }
    }
}
