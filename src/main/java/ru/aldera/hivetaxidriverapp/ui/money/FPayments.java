/*
 * Lists the payment methods and routes a tap to the matching screen. onActivityCreated builds the
 * list, shows progress and requests the payment credentials. The wallet entry always comes first;
 * a card entry follows only when ServerConfig.partnerId is set. The PaymentCredentialsCome handler
 * stores the credentials for onQiwiClicked, which opens phone selection only when they hold at
 * least one phone.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.ServerConfig;
import ru.aldera.hivetaxidriverapp.bus.PaymentCredentialsCome;
import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.ThemeColors;

public class FPayments extends ArgsFragment {

    @InjectView(R.id.payments_list_view)ListView listView;
    @InjectView(R.id.fphome_toolbar)    ToolbarV1 toolbar;

    /**
     * Null until PaymentCredentialsCome arrives. A tap on the wallet entry before then shows the
     * no-phone toast.
     */
    WSPaymentGetCredentials.Payments credentials;

    public static ArgsFragment newInstance() {
        return new FPayments()
                .withViewId(R.layout.f_fphome_page);
    }

    public void onQiwiClicked(){
             if (credentials == null || credentials.values == null || credentials.values.size() == 0) {
            showToast(getString(R.string.driver_has_no_phone));
        } else {
                 getWorkActivity().showQiwiSelectPhone(credentials);
             }
     }

    public void onVisaClicked(){
         getWorkActivity().showPayCard();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attachToolbarV1(toolbar, true, getString(R.string.payment_methods));
        ArrayList<PaymentMethod> list = new ArrayList<>();
        list.add(new PaymentMethod(getResources().getString(R.string.pay_qiwi_header), R.drawable.qiwi_wallet_icon));
        if(ServerConfig.partnerId != null){
            // The card icon is picked for the current theme from two drawables.
            int res = ThemeColors.getThemeId(R.drawable.ic_tinkoff, R.drawable.ic_tinkoff_n);
            list.add(new PaymentMethod(getResources().getString(R.string.pay_visa_card), res));}
        PaymentMethodAdapter adapter = new PaymentMethodAdapter(list);
        listView.setAdapter(adapter);
        getWorkActivity().showProgress();
        WSPaymentGetCredentials.request();
        listView.setOnItemClickListener(new PaymentMethodClickListener(this));
    }

    @Override
    public boolean handleBackPressed() {
        // Back goes to the money screen and returns true.
        getWorkActivity().showMoney();
        return true;
    }

    @Subscribe
    public void on(PaymentCredentialsCome come) {
        credentials = come.payments;
    }
}
