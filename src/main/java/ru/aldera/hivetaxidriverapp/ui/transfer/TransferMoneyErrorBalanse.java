/*
 * Fragment shown when a requested transfer is larger than the balance. It displays the balance and
 * lets the driver either ask the work activity for the money screen or return to the first
 * transfer step with the amount and call sign it was created with. newInstance stores the
 * arguments and onCreate reads them back. onCreateView binds the views, and onActivityCreated
 * fills in the text once the view exists.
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

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class TransferMoneyErrorBalanse extends BaseFragment {
    private float summ;
    private long callSign;
    private float balance;
    @InjectView(R.id.f_transfer_info)
    TextView fTransferInfo;

    public static TransferMoneyErrorBalanse newInstance(float summ, float balans, long callSign) {
        TransferMoneyErrorBalanse fragment = new TransferMoneyErrorBalanse();

        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate, where "balans" is read into the balance
        // field.
        args.putFloat("summ", summ);
        args.putFloat("balans", balans);
        args.putLong("callSign", callSign);
        fragment.setArguments(args);

        return fragment;
    }

    public TransferMoneyErrorBalanse() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the amount, balance and call sign all stay at zero.
        if (getArguments() != null) {
            summ = getArguments().getFloat("summ");
            balance = getArguments().getFloat("balans");
            callSign = getArguments().getLong("callSign");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset and unregister undo the inject and register in onCreateView, so each new view gets
        // exactly one binding and one bus registration.
        ButterKnife.reset(this);
        App.getBus().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_transfer_money_error_balanse,
                container, false);
        ButterKnife.inject(this, view);
        App.getBus().register(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fTransferInfo.setText(FormatUtils.formatMoney(getActivity(), FormatUtils.toRoundedBigDecimal(balance)));

    }

    @OnClick(R.id.f_transfer_cancel)
    public void onCancel() {
        getWorkActivity().showMoney();
    }

    @OnClick(R.id.f_transfer_send_summ)
    public void onSendSumm() {
        // Passes the stored amount and call sign unchanged to the work activity's step-one screen.
        getWorkActivity().showTransferStepOne(summ, callSign);
    }
}
