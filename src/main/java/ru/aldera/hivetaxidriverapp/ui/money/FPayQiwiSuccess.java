/*
 * Confirms a completed payment by showing the amount and phone it was given. Unlike the other
 * money screens, it fills its own arguments Bundle and inflates its layout in onCreateView. It
 * injects the views and wires the finish button by hand. onCreate reads the two strings first, so
 * onActivityCreated can write them into the views.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FPayQiwiSuccess extends BaseFragment {

    @InjectView(R.id.qiwi_toolbar)       ToolbarV1 toolbar;
    @InjectView(R.id.f_fpfinish_money_text_summa) TextView textViewSumma;
    @InjectView(R.id.f_fpfinish_money_text_phone) TextView textViewPhone;

    private String digits;
    private String phone;

    public static FPayQiwiSuccess newInstance(String digits, String phone) {
        FPayQiwiSuccess f = new FPayQiwiSuccess();
        Bundle args = new Bundle();
        args.putString("digits", digits);
        args.putString("phone",phone);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        digits = getArguments().getString("digits");
        phone = getArguments().getString("phone");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_pay_qiwi_success, container,false);
        ButterKnife.inject(this, view);
        // The finish button is not an injected field, so it is looked up directly. Its listener is
        // built around this fragment.
        Button buttonFinish = (Button) view.findViewById(R.id.f_fpfinish_money_button_finish);
        buttonFinish.setOnClickListener(new FinishClickListener(this));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attachToolbarV1(toolbar, false, getString(R.string.pay_qiwi_header));
        // The amount is shown as received, followed by a space and the ₴ sign. Example: "150.5"
        // becomes "150.5 ₴".
        textViewSumma.setText(digits+" ₴");
        textViewPhone.setText(phone);
    }
}
