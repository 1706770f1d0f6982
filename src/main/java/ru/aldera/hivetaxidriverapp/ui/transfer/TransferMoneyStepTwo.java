/*
 * Second, confirming step of a money transfer. It shows the recipient's name, call sign and the
 * amount it was created with, and on continue sends a confirmation that carries the stored
 * transaction string. When the confirmation event arrives on the bus, the work activity moves to
 * the finish screen. Arguments are read in onCreate, and views are bound and the bus registered in
 * onCreateView. The text is filled in onActivityCreated, after both of those have run.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferConfirmCome;
import ru.aldera.hivetaxidriverapp.network.WSPaymentTransferConfirm;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class TransferMoneyStepTwo extends BaseFragment {

    @InjectView(R.id.f_transfer_name)
    TextView fioView;
    @InjectView(R.id.f_transfer_bort)
    TextView bortView;
    @InjectView(R.id.f_transfer_summ)
    TextView summView;
    @InjectView(R.id.transfer_toolbar)
    ToolbarV1 toolbar;

    private String fio;
    private long callSign;
    private float summ;
    private String transaction;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TransferMoneyStepTwo.
     */
    public static TransferMoneyStepTwo newInstance(String fio, long callSign, float summ, String transaction) {
        TransferMoneyStepTwo fragment = new TransferMoneyStepTwo();
        Bundle args = new Bundle();
        args.putString("fio", fio);
        // These keys, including "call_sign", must match the reads in onCreate.
        args.putLong("call_sign", callSign);
        args.putFloat("summ", summ);
        args.putString("transaction", transaction);
        fragment.setArguments(args);

        return fragment;
    }

    public TransferMoneyStepTwo() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the strings stay null and the numbers stay at zero.
        if (getArguments() != null) {
            fio = getArguments().getString("fio");
            callSign = getArguments().getLong("call_sign");
            summ = getArguments().getFloat("summ");
            transaction = getArguments().getString("transaction");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.f_transfer_money_step_two, container,
                false);

        ButterKnife.inject(this, view);
        App.getBus().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Because unregistering happens together with the view, a confirmation that arrives after
        // the view is gone is not handled here.
        App.getBus().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        attachToolbarV1(toolbar, false, getString(R.string.menu_transfer));

        fioView.setText(fio);
        bortView.setText(String.valueOf(callSign));
        // The amount is rounded before formatting, in the same way as on the other transfer
        // screens.
        summView.setText(FormatUtils.formatMoney(getActivity(), FormatUtils.toRoundedBigDecimal(summ)));
    }

    @OnClick(R.id.f_transfer_continue)
    public void onClickContinue() {
        // Progress is shown before the request, and no code in this fragment hides it, since the
        // handler below only navigates.
        getWorkActivity().showProgress();
        // The stored transaction string is the only data sent to confirm the transfer.
        WSPaymentTransferConfirm.request(transaction);
    }

    @Subscribe
    public void on(BusPaymentTransferConfirmCome event) {
        // Any confirmation event received while registered leads to the finish screen, and the
        // event's contents are not read.
        getWorkActivity().showTransferFinish();
    }

}
