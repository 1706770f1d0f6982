/*
 * Fragment for one order that shows a ToolbarV1 titled from R.string.asignet_info_title. On a back
 * press it swaps the info area to FTaximeter for the same order and reports the press as handled.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.os.Bundle;

import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.order.FTaximeter;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FAssignetInfo extends ArgsFragment {

    private long orderId;

    @InjectView(R.id.taxi_toolbar)
    ToolbarV1 toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be set before onCreate; a bundle without orderId yields 0.
        orderId = getArguments().getLong("orderId");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        attachToolbarV1(toolbar, true, getString(R.string.asignet_info_title));
    }

    @Override
    public boolean handleBackPressed() {
        getWorkActivity().replaceInfoFragment(FTaximeter.newInstance(orderId));
        return true;
    }
}
