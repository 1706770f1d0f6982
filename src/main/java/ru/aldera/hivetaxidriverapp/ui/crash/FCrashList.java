/*
 * Fragment that loads stored crashes, caps them at 100 and shows them in a vertical RecyclerView,
 * where tapping a row goes through CrashListCrashSelectedListener. Clicking the home_left view
 * posts a hamburger event on the app bus.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.network.models.ServerError;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;

public class FCrashList extends ArgsFragment {

    public static ArgsFragment newInstance() {
        return new FCrashList().withViewId(R.layout.f_crash_list);
    }

    @InjectView(R.id.crash_list_dev)
    RecyclerView crashListDev;

    @OnClick(R.id.home_left)
    public void onHamburgerClicked() {
        App.getBus().post(new BusOnHamburgerPressed());
    }

    CrashAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ArrayList<ServerError> list = CrashStorage.loadCrashes();

        // When the file is missing, the read fails or there are no entries, a toast is shown and
        // no adapter is set, so adapter stays null.
        if (list == null || list.size() == 0) {
            showLongToast(getString(R.string.error_crash_empty));
            return;
        }

        final int size = list.size();

        // For 130 entries, count is 30: the first 30 positions are removed and the remaining 100
        // are written back in the background.
        if (size > 100) {
            int count = size - 100;
            for (int i = 0; i < count; i++) {
                list.remove(0);
            }

            CrashStorage.saveCrashes(list);
        }

        adapter = new CrashAdapter(list, new CrashListCrashSelectedListener(this));

        crashListDev.setAdapter(adapter);
        crashListDev.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
