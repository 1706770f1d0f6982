/*
 * Inflates the finish layout, wires its continue button through TransferFinishClickListener, which
 * receives this fragment, and sets the toolbar with the transfer title once the activity is
 * created. onClickDone hands control back to the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

/**
 * Last transfer step, shown once the server has confirmed the transfer. Done returns to the money
 * screen, which asks for the new balance.
 */
public class TransferMoneyFinish extends BaseFragment {

    /**
     * Kept from onCreateView until onActivityCreated attaches it as the toolbar.
     */
    ToolbarV1 toolbar;

    public static Fragment newInstance() {
        return new TransferMoneyFinish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_transfer_money_finish, container, false);
        toolbar = (ToolbarV1) view.findViewById(R.id.transfer_toolbar);
        view.findViewById(R.id.f_transfer_continue).setOnClickListener(new TransferFinishClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attachToolbarV1(toolbar, false, getString(R.string.menu_transfer));
    }

    public void onClickDone() {
        getWorkActivity().showMoney();
    }
}
