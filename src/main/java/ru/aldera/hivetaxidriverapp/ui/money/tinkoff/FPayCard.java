package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

/**
 * Bank card top-up, listed among the payment methods only when ServerConfig.partnerId is set. The
 * app has no card payment request, so the screen holds its header and the way back to the payment
 * methods.
 */
public class FPayCard extends BaseFragment {

    ToolbarV1 toolbar;

    public static FPayCard newInstance() {
        return new FPayCard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_pay_card, container, false);
        toolbar = (ToolbarV1) view.findViewById(R.id.pay_card_toolbar);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attachToolbarV1(toolbar, true, getString(R.string.pay_visa_card));
    }

    @Override
    public boolean handleBackPressed() {
        // Going back opens the payment methods list.
        getWorkActivity().showPayments();
        return true;
    }
}
