/*
 * Shows the switchable options of the tariff held by the AWorkFreeRide host as rows of switches,
 * then lets the driver submit the order or go back. populateOptions runs from onActivityCreated,
 * after onCreateView has injected the views. It reads the host's tariff, sorts its options in
 * place with optionComparator, copies the mutable ones and inflates one i_option row per copy,
 * each wired to a TariffOptionToggleListener. A missing tariff or option list ends the activity
 * instead.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariffOption;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;

public class FFreeRideOptions extends Fragment {

    @InjectView(R.id.options_list)
    LinearLayout optionsList;

    /**
     * Built with this fragment; populateOptions uses it to order the tariff's options before rows
     * are made.
     */
    public Comparator<WS_ClientTariffOption> optionComparator = new TariffOptionNameComparator(FFreeRideOptions.this);

    public static FFreeRideOptions newInstance() {
        return new FFreeRideOptions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_free_ride_options, container, false);
        ButterKnife.inject(this, v);
        App.getBus().register(this);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBar bar = getWorkActivity().getSupportActionBar();
        // The action bar may be absent, so the title is set only when it exists.
        if (bar != null) {
            bar.setTitle(R.string.title_value_ffree_ride_options);
        }
        populateOptions();
    }

    private void populateOptions() {
        int textMain = getWorkActivity().resolveColor(ServiceLocator.getStorage().pickByTheme(R.color.text_main, R.color.night_text_main));
        int textSecondary = ServiceLocator.getStorage().pickByTheme(R.color.text_secondary, R.color.night_text_secondary);

        WS_ClientTariff tariff = getWorkActivity().tariff;
        // Without a tariff, the error title is set, DummyActivity is started and this activity
        // finishes; without an option list, the activity only sets the title and finishes.
        if (tariff != null) {
            List<WS_ClientTariffOption> optionsList = new ArrayList<>();
            List<WS_ClientTariffOption> inputOptionsList = tariff.options;
            if (inputOptionsList != null) {
                if (inputOptionsList.size() > 1) {
                    // Sorting runs on the tariff's own list, so the new order stays in
                    // tariff.options and is not limited to this screen.
                    Collections.sort(inputOptionsList, optionComparator);
                }
                for (WS_ClientTariffOption option : inputOptionsList) {
                    // Only mutable options become rows, and each copy is created with mutable set
                    // to true, so every row's switch is enabled.
                    if (option.mutable) {
                        optionsList.add(new WS_ClientTariffOption(option.id, option.name, option.state, true));
                    }
                }

                // this.optionsList is the injected layout, while the local optionsList of the same
                // name holds the filtered copies.
                LayoutInflater inflater = LayoutInflater.from(this.optionsList.getContext());
                for (WS_ClientTariffOption option : optionsList) {
                    View view = inflater.inflate(R.layout.i_option, this.optionsList, false);
                    DefSwitch optionSwitcher = (DefSwitch) view.findViewById(R.id.option_switcher);
                    optionSwitcher.setEnabled(option.mutable);
                    optionSwitcher.setChecked(option.state);
                    TextView title = (TextView) view.findViewById(R.id.option_name);
                    title.setText(option.name);
                    title.setTextColor(option.mutable ? textMain : textSecondary);

                    this.optionsList.addView(view);
                    // The listener gets the row's copy rather than the tariff's original option,
                    // along with the switch, the tariff and the list of copies.
                    optionSwitcher.setOnClickListener(
                            new TariffOptionToggleListener(FFreeRideOptions.this, option, optionSwitcher, tariff, optionsList));
                }
            } else {
                getWorkActivity().setTitle(getString(R.string.error_tarif_settings));
                getWorkActivity().finish();
            }
        } else {
            getWorkActivity().setTitle(getString(R.string.error_tarif_settings));
            startActivity(new Intent(getWorkActivity(), DummyActivity.class));
            getWorkActivity().finish();
        }
    }

    /**
     * The host must be AWorkFreeRide, or the cast fails.
     */
    public AWorkFreeRide getWorkActivity() {
        return (AWorkFreeRide) getActivity();
    }

    @OnClick(R.id.aa_button_ready_adress)
    public void onReadyClick() {
        // Submitting is left to the host activity.
        getWorkActivity().submitOrder();
    }

    @OnClick(R.id.aa_button_cancel)
    public void onCancelClick() {
        getWorkActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Mirrors onCreateView: the views are released and the bus registration is dropped.
        ButterKnife.reset(this);
        App.getBus().unregister(this);
        super.onDestroyView();
    }
}
