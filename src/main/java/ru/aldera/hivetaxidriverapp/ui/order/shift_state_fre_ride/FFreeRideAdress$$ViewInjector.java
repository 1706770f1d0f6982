/*
 * Connects FFreeRideAdress to its layout. inject looks up the list and two text views through
 * findRequiredView, which checks each required view, and attaches click listeners that hold the
 * fragment to the ready and cancel buttons. reset clears only the three view fields.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

/**
 * Класс инжекции
 */
public class FFreeRideAdress$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.FFreeRideAdress target, Object source) {
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.aa_list, "field 'recyclerView'");
        target.startAdress = (TextView) finder.findRequiredView(source, R.id.start_adress, "field 'startAdress'");
        target.infoFinishAdress = (TextView) finder.findRequiredView(source, R.id.info_finish_adress, "field 'infoFinishAdress'");
        // The buttons are not kept in fields, so reset has nothing of theirs to clear.
        finder.findRequiredView(source, R.id.aa_button_ready_adress, "method 'onReady'")
                .setOnClickListener(new AddressReadyClickListener(target));
        finder.findRequiredView(source, R.id.aa_button_cancel, "method 'onButtonCancel'")
                .setOnClickListener(new AddressCancelClickListener(target));


    }

    public static void reset(ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.FFreeRideAdress target) {
        target.recyclerView = null;
        target.startAdress = null;
        target.infoFinishAdress = null;
    }
}
