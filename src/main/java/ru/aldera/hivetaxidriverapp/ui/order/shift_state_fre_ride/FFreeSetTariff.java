/*
 * Lists tariffs from the AWorkFreeRide host in a RecyclerView and moves on to the address screen
 * when the driver confirms. onActivityCreated resets the host's selected index to 0 before
 * building TarifAdapter from the host, so the selection lives in the activity rather than in this
 * fragment. Cancel hands over to the host's back handling.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.App;

public class FFreeSetTariff extends Fragment {

    @InjectView(R.id.tariff_list)
    RecyclerView tariffList;

    public static FFreeSetTariff newInstance() {
        return new FFreeSetTariff();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.f_free_set_tariff, container, false);
        ButterKnife.inject(this, v);
        App.getBus().register(this);
        return v;
    }

    @OnClick(R.id.aa_button_ready_adress)
    public void onReadyClick() {
        // Replaces this fragment in the host with a new FFreeRideAdress built with null.
        getWorkActivity().replaceFragment(FFreeRideAdress.newInstance(null));
    }

    public AWorkFreeRide getWorkActivity() {
        return (AWorkFreeRide) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getWorkActivity().getSupportActionBar().setTitle(R.string.title_value_ffree_ride_tariff);
        // Selection returns to the first tariff each time the view is created, before the adapter
        // reads the activity.
        getWorkActivity().setSelectedIndex(0);
        tariffList.setAdapter(new TarifAdapter(getWorkActivity()));
        tariffList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @OnClick(R.id.aa_button_cancel)
    public void onBackClick() {
        // Back goes through the host's onBackPressed.
        getWorkActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // The views are released and the bus registration from onCreateView is dropped.
        ButterKnife.reset(this);
        App.getBus().unregister(this);
        super.onDestroyView();
    }
}
