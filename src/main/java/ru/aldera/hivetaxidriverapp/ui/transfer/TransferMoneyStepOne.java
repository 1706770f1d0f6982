/*
 * First step of a driver-to-driver money transfer, where the driver enters a recipient call sign
 * and an amount. The amount is checked against the stored balance, and then either a transfer
 * request is sent or the error-balance screen opens. The reply comes back as a bus event handled
 * by on(), which moves to step two with the recipient and transfer id from the server. The bus
 * registration lasts from onCreateView to onDestroyView, so replies that arrive while no view
 * exists are not delivered to this fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferNewCome;
import ru.aldera.hivetaxidriverapp.network.WSPaymentTransferNew;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.DeviceInfo;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;
import ru.aldera.hivetaxidriverapp.utils.TransferSumWatcher;

public class TransferMoneyStepOne extends BaseFragment {

    @InjectView(R.id.f_transfer_summ)
    EditText fTransferSumm;
    @InjectView(R.id.f_transfer_drivers)
    EditText fTransferDrivers;

    @InjectView(R.id.transfer_toolbar)
    ToolbarV1 toolbar;

    private float summ = 0;
    /**
     * A value of -1 means no prefill, and onActivityCreated fills the inputs only when an argument
     * has replaced it.
     */
    private long callSign = -1;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TransferMoneyStepOne.
     */
    public static Fragment newInstance(float summ, long balans) {
        TransferMoneyStepOne fragment = new TransferMoneyStepOne();

        Bundle args = new Bundle();
        args.putFloat("summ", summ);
        args.putLong("balans", balans);
        fragment.setArguments(args);

        return fragment;
    }

    public TransferMoneyStepOne() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            summ = getArguments().getFloat("summ");
            // The long stored under "balans" is the value that becomes the call sign used for
            // prefill.
            callSign = getArguments().getLong("balans");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.f_transfer_step_one, container,
                false);

        ButterKnife.inject(this, view);
        App.getBus().register(this);

        // The hint shows a zero amount in the app's money format.
        fTransferSumm.setHint(FormatUtils.formatMoney(getActivity(), BigDecimal.ZERO));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        App.getBus().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        attachToolbarV1(toolbar, false, getString(R.string.menu_transfer));

        // The watcher is attached before the prefill below, so the prefilled text also passes
        // through it.
        fTransferSumm.addTextChangedListener(
                new TransferSumWatcher("fTransferSumm", fTransferSumm));

        if (callSign != -1) {
            fTransferDrivers.setText(String.valueOf(callSign));
            SpannableStringBuilder sb = FormatUtils.formatMoney(getActivity(), FormatUtils.toRoundedBigDecimal(summ));
            fTransferSumm.setText(sb);
            fTransferSumm.requestFocus();

            // Focus is requested first so that the soft keyboard opens on the amount field.
            InputMethodManager imm = (InputMethodManager) getWorkActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fTransferSumm, 0);
        }
    }

    @OnClick(R.id.f_transfer_continue)
    public void onClickContinue() {
        String sum = String.valueOf(fTransferSumm.getText());
        // Every non-digit is removed, so "1 500" becomes "1500". This local name hides the summ
        // field, which stays unchanged here.
        String summ = sum.replaceAll("\\D", "");

        String driver = String.valueOf(fTransferDrivers.getText());

        // The keyboard is hidden before validation, so it closes even when a toast follows.
        DeviceInfo.hideKeyboard(getWorkActivity(), fTransferSumm);

        // The call sign is checked before the amount, and only the first empty one is reported.
        if ("".equals(driver)) {
            showToast(getWorkActivity().getString(R.string.callsign_empty));
        } else if ("".equals(summ)) {
            showToast(getWorkActivity().getString(R.string.summ_empty));
        } else {
            float sumAmount = Float.parseFloat(summ);
            long callSign = Long.parseLong(driver);
            float balance = ServiceLocator.getStore().balance;

            // An equal balance is accepted. With a balance of 100, an amount of 100 sends the
            // request, while 150 opens the error screen with 150, 100 and the call sign.
            if (balance >= sumAmount) {
                getWorkActivity().showProgress();
                WSPaymentTransferNew.request(callSign, sumAmount);
            } else {
                getWorkActivity().showTransferError(sumAmount, balance, callSign);
            }
        }
    }

    @Subscribe
    public void on(BusPaymentTransferNewCome event) {
        // Moves to step two with the name, call sign, amount and transfer id from the server's
        // result, not the values that were typed in.
        getWorkActivity().showTransferStepTwo(
                event.result.recipient.name,
                event.result.recipient.callsign,
                event.result.amount,
                event.result.transferId);
    }

}
