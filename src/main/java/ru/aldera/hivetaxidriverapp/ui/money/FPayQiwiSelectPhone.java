/*
 * Lets the driver pick one of the phones received with the payment credentials, then opens the
 * amount entry screen. newInstance copies the phone list and orgId into the arguments.
 * onActivityCreated reads them back and fills the spinner. The select button passes the chosen
 * phone, orgId and the whole list onward, so that screen can come back here with the same data.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FPayQiwiSelectPhone extends ArgsFragment {
    @InjectView(R.id.select_phone_spinner)   Spinner spinner;
    @InjectView(R.id.qiwi_toolbar)  ToolbarV1  toolbar;

    private ArrayList<String> phones;
    long orgId;

    public static ArgsFragment newInstance(WSPaymentGetCredentials.Payments payments) {
        // payments must be non-null. Its values list and orgId are copied into the arguments under
        // list_phone and org_id.
        ArrayList<String> list = payments.values;
        long orgId = payments.orgId;
        return new FPayQiwiSelectPhone()
                .withViewId(R.layout.f_pay_qiwi_phone)
                .withStringList("list_phone", list)
                .withLong("org_id", orgId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        phones = getArguments().getStringArrayList("list_phone");
        orgId = getArguments().getLong("org_id");

        attachToolbarV1(toolbar, true, getString(R.string.pay_qiwi_header));
        // PhoneAdapter takes an array, so the list is copied into one of matching size.
        String[] texts = phones.toArray(new String[phones.size()]);

        PhoneAdapter adapter = new PhoneAdapter(getWorkActivity(), R.layout.phone_row, texts);
        spinner.setAdapter(adapter);
    }

    @OnClick(R.id.select_phone_button)
    public void onClickButtonSelectPhone() {
        String str = spinner.getSelectedItem().toString();
        // The full phones list and orgId travel with the selected phone so FPayQiwiSetMoney can
        // rebuild this screen on back.
        getWorkActivity().showQiwiSetMoney(str,orgId,phones);
    }

    @OnClick(R.id.pay_qiwi_howtutorial)

    public void onShowTutorial() {
            // Opens a fixed web address with ACTION_VIEW, leaving the choice of app to the system.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://www.youtube.com/watch?v=Co-nw5rNq0c"));
            startActivity(intent);
    }


    @Override
    public boolean handleBackPressed() {
        getWorkActivity().showPayments();
        return true;
    }

}
