/*
 * Click handler for one car option switch on the options screen. A click on a mutable option flips
 * its state and marks it changed, updates the switch, shows progress, and sends the new value for
 * the selected car to the server.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSCarUpdate;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;

class OptionSwitchListener implements View.OnClickListener {

    final FOptions options;
    final OptionItem option;
    final DefSwitch optionSwitch;

    OptionSwitchListener(final FOptions options, final OptionItem option, final DefSwitch optionSwitch) {
        this.options = options;
        this.option = option;
        this.optionSwitch = optionSwitch;
    }

    @Override
    public void onClick(final View view) {
        // Clicks on options that are not mutable are ignored, leaving the switch as it was.
        if (option.mutable) {
            option.checked = !option.checked;
            option.changed = true;
            optionSwitch.setChecked(option.checked);
            options.getWorkActivity().showProgress();
            // The option and its switch are stored on the options fragment so the reply to this
            // request can be matched to the option it concerns.
            options.selected = option;
            options.optionSwitch = optionSwitch;
            WSCarUpdate.request(ServiceLocator.getStore().getSelectedCar().id, option.id, option.checked);
        }
    }
}
