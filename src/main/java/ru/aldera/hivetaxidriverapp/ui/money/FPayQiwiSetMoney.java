/*
 * Collects a payment amount from an on-screen keypad and sends it for the phone chosen on the
 * previous screen. digits holds the raw typed string, capped at five integer and two fractional
 * digits. Each key press rebuilds the shown text from digits through FormatUtils.buildSpacedPrice
 * with a ₴ suffix. Send requests WSPaymentQiwiWalletToOrg, the BusPaymentQiwiWalletToOrg event
 * opens the success screen, and back rebuilds the phone screen from the arguments.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.bus.BusPaymentQiwiWalletToOrg;
import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.network.WSPaymentQiwiWalletToOrg;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;
import ru.aldera.hivetaxidriverapp.utils.FormattedAmount;

public class FPayQiwiSetMoney extends ArgsFragment{


    @InjectView(R.id.amount_edit_cost) EditText amountEditCost ;
    @InjectView(R.id.amount_percent) TextView amountPercent ;
    @InjectView(R.id.qiwi_toolbar) ToolbarV1 toolbar;

    /**
     * Raw amount as typed, such as "12.5"; empty means nothing entered. This, not the field's
     * text, is what gets sent.
     */
    private String digits = "";
    private String phone;
    long orgId;
    private ArrayList<String> phones;

    public static ArgsFragment newInstance(String str,long orgId,ArrayList<String> list) {
        return new FPayQiwiSetMoney()
                .withViewId(R.layout.f_pay_qiwi_money)
                .withString("phone",str)
                .withStringList("list_phone",list)
                .withLong("orgid", orgId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        phone =getArguments().getString("phone");
        orgId = getArguments().getLong("orgid");
        phones = getArguments().getStringArrayList("list_phone");

        // The field is disabled and has no cursor, so the keypad is the only way to change the
        // amount.
        amountEditCost.setEnabled(false);
        amountEditCost.setCursorVisible(false);
        int color =  getColor(R.color.text_taximeter_money);
        AmountTextWatcher m = new AmountTextWatcher(amountEditCost, color);
        amountEditCost.addTextChangedListener(m);

        setupKeypad();
        attachToolbarV1(toolbar, true, getString(R.string.pay_qiwi_header));
    }

    public void setupKeypad() {
    }
    @OnClick({R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6,
                        R.id.button7, R.id.button8, R.id.button9, R.id.button_point, R.id.button11})
        public void onClickKey(View view) {
            // A second point is ignored. Any other key, including the first point, is tried below.
            if (!(".".equals(view.getTag()) && digits.contains(".")) ) {
                // A point typed first gets a leading 0, since "." alone has no integer part to
                // format.
                String temp = ("".equals(digits) && ".".equals(view.getTag()) ? "0" : digits)
                        + view.getTag();
                // split drops trailing empty strings, so "12." gives one part and "12.5" gives
                // two.
                String[] parts = temp.split("\\.");
                int size = parts.length;
                Log.d("hgjhjhk", "length = "+size);
                // Refuses more than five integer digits or more than two fractional ones, leaving
                // digits unchanged. Example: "12345" plus 6 gives "123456", which has six integer
                // digits, so it is refused. "12.34" plus 5 gives a three-digit fraction, which is
                // also refused.
                if (!((size==1 && parts[0].length() > 5 ) || (size > 1 && (parts[0].length() > 5 || parts[1].length() > 2)))) {
                    digits = temp;
                    FormattedAmount s = FormatUtils.buildSpacedPrice(digits);
                    // A point just typed leaves one part, so hasPoint keeps the trailing point
                    // visible, as in "12.". With two parts the point is always shown.
                    boolean hasPoint  = size == 1 && ".".equals(view.getTag());
                    boolean hasTwo = size == 2 ;
                    String fractionalPart = s.fractionalPart;
                    Log.d("hgjhjhk", "moneyfractionalPart1 = "+Float.parseFloat(digits));
                    String str = String.valueOf(s.integerPart) + ((hasPoint || hasTwo)?".":"") + fractionalPart;
                    amountEditCost.setText(str+"₴");
                }
            }
        }

        @OnClick(R.id.button12)
        public void onClickDel(View view) {
            // With one character or none, digits resets to empty and the field shows "0₴".
            // Otherwise the last character is dropped and the text rebuilt, keeping the point
            // while digits still has one: "12.3" becomes "12.".
            int len = digits.length() - 1;
            if (len < 1) {
                digits = "";
                amountEditCost.setText("0₴");
            }
            else {
                digits = digits.substring(0, len);
                FormattedAmount s = FormatUtils.buildSpacedPrice(digits);
                String str = String.valueOf(s.integerPart) + (digits.contains(".") ? "." : "") + s.fractionalPart;
                amountEditCost.setText(str+"₴");
            }
        }

    @OnClick(R.id.amount_buttonOne)
    public void onClickSend(View view) {
        // An empty amount shows an error toast instead of sending. The request carries digits as
        // typed.
        if( !"".equals(digits) ) {

            getWorkActivity().showProgress();
            WSPaymentQiwiWalletToOrg.request(phone, digits);
        } else {
            String s = getResources().getString( R.string.pay_qiwi_money_error_summ);
            showToast(s);
        }
    }

    @Subscribe
    public void onBusPaymentQiwiWalletToOrg(BusPaymentQiwiWalletToOrg bus) {
        ActivityWork work = getWorkActivity();
        // The success screen opens only when getWorkActivity returns an activity. It gets the same
        // digits and phone that were sent.
        if (work != null) {
            work.showQiwiSuccess(digits,phone);
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Rebuilds a Payments from the orgId and phones passed in, so FPayQiwiSelectPhone gets the
        // list it started with.
        WSPaymentGetCredentials.Payments payments = new WSPaymentGetCredentials.Payments();
        payments.orgId = orgId;
        payments.values = phones;
        getWorkActivity().showQiwiSelectPhone(payments);
        return true;
    }
}
