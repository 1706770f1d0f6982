/*
 * Holder for the balance header row: it shows or hides the add-balance button according to a flag
 * and forwards header button clicks to the MoneyListListener.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

class AMoneyList$HHeader {
    @InjectView(R.id.money_list_header_balance_value) TextView moneyListHeaderBalanceValue;
    @InjectView(R.id.money_list_header_add_balance) View moneyListHeaderAddBalance;

    @OnClick(R.id.money_list_header_transfer_balance)
    public void onTransferBalance() {
        if (listener != null)
            listener.onTransferBalanceClicked();
    }

    @OnClick(R.id.money_list_header_add_balance)
    public void onAddBalance() {
        // Checks the flag as well as the listener, so no add-balance click is reported when adding
        // balance is turned off, even if the button somehow receives one.
        if (listener != null && showAddBalance)
            listener.onAddBalanceClicked();
    }

    MoneyListListener listener;
    private boolean showAddBalance = false;

    /**
     * Flag and listener are stored before injection, but the visibility change must come after
     * inject because moneyListHeaderAddBalance is null until then. GONE rather than INVISIBLE also
     * removes the button's space from the layout.
     */
    AMoneyList$HHeader(View view, MoneyListListener listener, boolean showAdd) {
        showAddBalance = showAdd;
        this.listener = listener;
        ButterKnife.inject(this, view);
        Log.d("testadapter", "HHeader b="+showAdd);
        moneyListHeaderAddBalance.setVisibility(showAddBalance ? View.VISIBLE : View.GONE);
    }
}
