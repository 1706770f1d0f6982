/*
 * Shows taxi stands as a list of rows that the driver taps to register at a stand or to leave
 * stands. When the activity is created, it shows progress and requests the stand list. A
 * BusGotStandsList event then reaches onBusGotStandsList, which rebuilds the rows. Each row reads
 * the stored stand position to mark the stand the driver last held, with the driver's queue place
 * and the queue size. A position-changed event closes the screen through the activity's back
 * handling.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGotStandsList;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.network.WSStandsGet;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;

public class FStandSelect extends ArgsFragment {


    public static ArgsFragment create() {
        return new FStandSelect().withViewId(R.layout.f_stand_select);
    }




    // -------------------------------------------------------------------------------------
    // Display
    // -------------------------------------------------------------------------------------

    @InjectView(R.id.ss_list)
    LinearLayout vList;
    @InjectView(R.id.stand_select_back)
    ImageView   vBack;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        vBack.setImageResource(ServiceLocator.getStorage().pickByTheme(R.drawable.back_day, R.drawable.back_night));

        // The list is not returned here; rows are built only when a BusGotStandsList event reaches
        // onBusGotStandsList.
        App.getBus().post(new BusShowProgress());
        WSStandsGet.request();
    }





    /**
     * Each event rebuilds every row, because populateStands first removes all views, so a repeated
     * event replaces the rows rather than duplicating them.
     */
    @Subscribe
    public void onBusGotStandsList(BusGotStandsList bus) {

        populateStands(bus.list);
    }



    //
    // Стоянки
    //
    private void populateStands(ArrayList<WS_TaxiStand> list) {


        // запихиваем стоянки
        vList.removeAllViews();

        // добавляем "не стоянка" искусственно
        createStandView(new WS_TaxiStand(getString(R.string.not_parking_lot))).setOnClickListener(new StandUnregisterClickListener(this));

        // Server stands follow the artificial first row in list order; an empty list leaves only
        // that row.
        for (WS_TaxiStand stand : list) {
            View v = createStandView(stand);
            v.setOnClickListener(new StandRegisterClickListener(this, stand));
        }
    }





    // ======================================================================================
    // Создание вью стоянки в списке
    // ======================================================================================

    private View createStandView(WS_TaxiStand stand) {

        // getting last position
        WS_StandsPosition prevPos = ServiceLocator.getStore().standPosition;

        // Добавляем вью в адаптер
        View vItem = LayoutInflater.from(vList.getContext()).inflate(R.layout.i_stand_select, vList, false);
        TextView vName = (TextView) vItem.findViewById(R.id.ss_item_name);
        TextView vTotal = (TextView) vItem.findViewById(R.id.ss_item_total);
        View vSelected = vItem.findViewById(R.id.ss_item_selected);
        TextView vQueue = (TextView) vItem.findViewById(R.id.ss_item_queue);

        vName.setText(stand.name);

        // Rows with id -1 hide the queue-size text entirely.
        if (stand.id == -1) {
            vTotal.setVisibility(View.GONE);
        } else {

            if (stand.queueSize == 0) {
                // An empty queue greys the count; no reset to another colour is needed because
                // each row is freshly inflated.
                vTotal.setTextColor(0xFF909090); // красим серым
            }


            // For the stand the driver last held, the queue view shows the place and the total
            // shows the size, e.g. queue "3" and total " | 7"; other stands show an empty queue
            // and total "7".
            if (stand.id == prevPos.id) {
                vQueue.setText(prevPos.position + "");
                vTotal.setText(" | " + stand.queueSize);
            } else {
                vQueue.setText("");
                vTotal.setText(stand.queueSize + "");
            }
        }


        // INVISIBLE keeps the marker's space so rows stay aligned; if the stored id is -1, the
        // not-a-stand row gets the marker.
        if (prevPos.id == stand.id) {
            vSelected.setVisibility(View.VISIBLE);
        } else {
            vSelected.setVisibility(View.INVISIBLE);
        }

        // Добавление в список
        vList.addView(vItem);


        // The row is already added to the list; it is returned so the caller can attach its click
        // listener.
        return vItem;
    }





    // ======================================================================================
    // Листенеры кнопок
    // ======================================================================================

    @OnClick(R.id.stand_select_back)
    void onBackClicked() {

        getWorkActivity().onBackPressed();
    }




    // ======================================================================================
    // Шина пришли еще
    // ======================================================================================
    @Subscribe
    public void onBusStandsPositionChanged(BusStandsPositionChanged bus) {


        // Закрываем себя
        getWorkActivity().onBackPressed();
    }
}
