package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariffOption;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;

/**
 * Bound to one option row: a tap flips that option's state, shows the new state on the row's
 * switch, and stores the list given at construction as the tariff's options.
 */
class TariffOptionToggleListener implements View.OnClickListener {
	final FFreeRideOptions owner;
	final WS_ClientTariffOption option;
	final DefSwitch toggle;
	final WS_ClientTariff tariff;
	final List optionList;

	TariffOptionToggleListener (final FFreeRideOptions owner, final WS_ClientTariffOption option, final DefSwitch toggle, final WS_ClientTariff tariff, final List optionList){

        this.owner = owner;
	this.option = option;
	this.toggle = toggle;
	this.tariff = tariff;
	this.optionList = optionList;
    }

	@Override public void onClick (View v) {
		// The switch is set from the flipped state, so it always shows option.state and not its
		// own toggled state.
		option.state = !option.state;
		toggle.setChecked(option.state);
		// The list is assigned on every tap, so the tariff holds this list even if it held a
		// different one before.
		tariff.options = optionList;
	}
}
