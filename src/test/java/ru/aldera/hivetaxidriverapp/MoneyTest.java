package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hivetaxi.driver.clubua.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.aldera.hivetaxidriverapp.network.WSDriverPlansActivate;
import ru.aldera.hivetaxidriverapp.network.WSPaymentQiwiWalletToOrg;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;
import ru.aldera.hivetaxidriverapp.ui.FHome;
import ru.aldera.hivetaxidriverapp.ui.crash.ACrashBox;
import ru.aldera.hivetaxidriverapp.ui.money.FMoney;
import ru.aldera.hivetaxidriverapp.ui.tariff.FEditPlanActiv;
import ru.aldera.hivetaxidriverapp.ui.tariff.FSetTariff;

/** The balance screen, top-ups, transfers and driver plans. */
public class MoneyTest extends Jobs {
    /** Report.payments for the day, week and month; the income and expense filters; a row's Payment.details. */
    @Test
    public void reportFiltersAndDetails() throws Exception {
        JsonObject me = signedUp();
        atWork();
        // money in and out, as the server records a top-up and a plan bought
        WSPaymentQiwiWalletToOrg.request(me.get("phone").getAsString(), "300");
        WSDriverPlansActivate.request("p1");
        // Waiting for 250 shows that both requests were booked: the plan bought takes 50 of the
        // 300 topped up. So the report has one income row and one expense row.
        assertTrue(app.until(10000, () -> ServiceLocator.getStore().balance == 250));
        // paid is taken only after both payments are booked. Waiting until the app's clock passes
        // it by a full second keeps both payments before the truncated end of the period;
        // otherwise a payment in the last second could fall outside it.
        long paid = System.currentTimeMillis();
        // the report's period ends at the app's clock, cut to a whole second
        assertTrue(app.until(10000, () -> ServiceLocator.getStore().config.getServerTime() >= paid + 1000));

        menu("Balance");
        List<Long> days = new ArrayList<>();
        // The day, week and month pages each send one Report.payments in no fixed order. The spans
        // are read by ordinal and sorted before comparing; for example, a page asking from a week
        // ago till now gives 7.
        for (int n = 1; n <= 3; n++) {
            JsonObject span = awaitRequest("Report.payments", n);
            days.add(Duration.between(OffsetDateTime.parse(span.get("from").getAsString()), OffsetDateTime.parse(span.get("till").getAsString())).toDays());
        }
        days.sort(null);
        assertEquals(Arrays.asList(1L, 7L, 30L), days);
        // Only the day page's rows are counted, and costs() stays empty until that page has a
        // view, so this poll also waits for the page to load.
        assertTrue(app.until(10000, () -> costs().size() == 2));

        assertEquals(Arrays.asList("All", "Income", "Expenses"), Arrays.asList(text(R.id.money_list_filter_tab1), text(R.id.money_list_filter_tab2), text(R.id.money_list_filter_tab3)));
        // Income leaves only the top-up row, whose sum starts with "+"; Expenses then leaves only
        // the plan row, starting with "-".
        app.tap(R.id.money_list_filter_tab2);
        assertTrue(app.until(10000, () -> costs().size() == 1 && costs().get(0).startsWith("+")));
        app.tap(R.id.money_list_filter_tab3);
        assertTrue(app.until(10000, () -> costs().size() == 1 && costs().get(0).startsWith("-")));

        // Child 2 is matched with adapter position 2, and the two coincide only while the list is
        // unscrolled. The tapped row's payment id must be the one sent to Payment.details, and the
        // expanded row shows its close control.
        ListView list = day();
        View row = list.getChildAt(2);
        row.performClick();
        assertEquals(((WS_ReportDriverPayments) list.getAdapter().getItem(2)).id, awaitRequest("Payment.details").get("id").getAsLong());
        assertEquals(View.VISIBLE, row.findViewById(R.id.i_money_list_close).getVisibility());
    }

    /** An empty amount is refused; the keypad's limits; Payment.qiwiWalletToOrg with the phone and amount, the success screen, the new balance. */
    @Test
    public void qiwiTopUp() throws Exception {
        String phone = signedUp().get("phone").getAsString();
        atWork();
        menu("Balance");
        assertTrue(app.until(10000, () -> shown(R.id.money_list_header_add_balance) != null));
        app.tap(R.id.money_list_header_add_balance);
        assertTrue(app.until(10000, () -> count("Payment.getCredentials") == 2 && shown(R.id.payments_list_view) != null));
        // The pause lets the method list lay out, so that child 0 exists for performItemClick.
        app.run(500, null);
        ListView methods = (ListView) app.find(R.id.payments_list_view);
        methods.performItemClick(methods.getChildAt(0), 0, 0);
        assertTrue(app.until(10000, () -> shown(R.id.select_phone_spinner) != null));
        assertEquals(phone, ((Spinner) app.find(R.id.select_phone_spinner)).getSelectedItem().toString());
        app.tap(R.id.select_phone_button);
        assertTrue(app.until(10000, () -> shown(R.id.amount_buttonOne) != null));

        // OK with no amount must only raise the toast. The amount check further down, on the first
        // Payment.qiwiWalletToOrg, shows that this tap sent nothing.
        app.tap(R.id.amount_buttonOne);
        assertTrue(app.until(5000, () -> "Wrong amount".equals(ShadowToast.getTextOfLatestToast())));
        // at most five whole digits and two decimals, one point; the last key deleted
        int[] keys = {R.id.button2, R.id.button5, R.id.button11, R.id.button11, R.id.button11, R.id.button11, R.id.button_point,
                R.id.button5, R.id.button_point, R.id.button2, R.id.button7, R.id.button12, R.id.button9, R.id.amount_buttonOne};
        // Traced: 2, 5 and four button11 presses give 25000, with the fifth whole digit dropped.
        // The point, 5, an ignored second point and 2 give 25000.52. Then 7 is dropped as a third
        // decimal, button12 removes the 2, and 9 makes 25000.59. The pause before each tap keeps
        // taps in separate frames.
        for (int key : keys) {
            app.run(300, null);
            app.tap(key);
        }
        JsonObject paid = awaitRequest("Payment.qiwiWalletToOrg");
        assertEquals(phone, paid.get("phone").getAsString());
        assertEquals(25000.59, paid.get("amount").getAsDouble(), 0.001);
        assertTrue(app.until(10000, () -> "25000.59 \u20b4".equals(text(R.id.f_fpfinish_money_text_summa))));
        assertEquals(phone, text(R.id.f_fpfinish_money_text_phone));
        app.tap(R.id.f_fpfinish_money_button_finish);
        // The balance header groups thousands with a space and puts no space before the sign,
        // unlike the success screen.
        assertTrue(app.until(10000, () -> "25 000.59\u20b4".equals(text(R.id.money_list_header_balance_value))));
    }

    /** A sum over the balance opens the error screen and sends nothing; an unknown call sign shows the server's error; transferNew of the whole balance, step two, transferConfirm, the new balance. */
    @Test
    public void transfer() throws Exception {
        JsonObject me = signedUp();
        JsonObject recipient = register(newPhone());
        atWork();
        WSPaymentQiwiWalletToOrg.request(me.get("phone").getAsString(), "500");
        assertTrue(app.until(10000, () -> ServiceLocator.getStore().balance == 500));
        menu("Balance");
        assertTrue(app.until(10000, () -> shown(R.id.money_list_header_transfer_balance) != null));
        app.tap(R.id.money_list_header_transfer_balance);
        String callSign = recipient.get("callSign").getAsString();
        assertTrue(app.until(10000, () -> shown(R.id.f_transfer_drivers) != null));
        app.type(R.id.f_transfer_drivers, callSign);
        app.type(R.id.f_transfer_summ, "123456789"); // pasted: the first six digits stay
        assertEquals("123 456\u20b4", text(R.id.f_transfer_summ));
        // 900 is more than the balance of 500, so continue opens the error screen quoting the
        // balance and sends no transferNew.
        app.type(R.id.f_transfer_summ, "900");
        app.tap(R.id.f_transfer_continue);
        assertTrue(app.until(10000, () -> shown(R.id.f_transfer_info) != null));
        assertTrue(text(R.id.f_transfer_info).startsWith("500"));
        assertEquals(0, count("Payment.transferNew"));

        // This returns to the form, where the call sign typed earlier is still in place.
        app.tap(R.id.f_transfer_send_summ);
        assertTrue(app.until(10000, () -> shown(R.id.f_transfer_drivers) != null && callSign.equals(text(R.id.f_transfer_drivers))));
        app.type(R.id.f_transfer_drivers, "999999");
        app.type(R.id.f_transfer_summ, "10");
        // An unknown call sign does reach the server as transferNew #1. Its error opens ACrashBox,
        // and order_cancel_back returns to the form.
        app.tap(R.id.f_transfer_continue);
        assertNotNull(app.run(10000, ACrashBox.class));
        assertEquals("No driver with call sign 999999", text(R.id.message));
        app.tap(R.id.order_cancel_back);

        assertTrue(app.until(10000, () -> shown(R.id.f_transfer_drivers) != null));
        app.type(R.id.f_transfer_drivers, callSign);
        app.type(R.id.f_transfer_summ, "500"); // the whole balance
        app.run(300, null);
        app.tap(R.id.f_transfer_continue);
        // Ordinal 2, because the refused call sign above was the first transferNew.
        JsonObject asked = awaitRequest("Payment.transferNew", 2);
        assertEquals(callSign, asked.get("callsign").getAsString());
        assertEquals(500, asked.get("amount").getAsFloat(), 0);
        assertTrue(app.until(10000, () -> shown(R.id.f_transfer_name) != null));
        assertEquals(recipient.getAsJsonObject("employee").get("fullName").getAsString(), text(R.id.f_transfer_name));
        app.tap(R.id.f_transfer_continue);
        assertTrue(awaitRequest("Payment.transferConfirm").has("transferId"));
        // After the confirm, the name field goes and only continue remains; tapping it leads back
        // to the balance, which now reads 0.00.
        assertTrue(app.until(10000, () -> shown(R.id.f_transfer_name) == null && shown(R.id.f_transfer_continue) != null));
        app.run(300, null);
        app.tap(R.id.f_transfer_continue);
        assertTrue(app.until(10000, () -> "0.00\u20b4".equals(text(R.id.money_list_header_balance_value))));
    }

    /** A plan bought sends DriverPlans.activate and the screens move on to it; closing it sends DriverPlans.deactivate and the screens show no plan. */
    @Test
    public void driverPlans() throws Exception {
        signedUp();
        atWork();
        // Plans appear only once the flag reaches the store, so the wait comes before the shift
        // begins and opens FSetTariff.
        dispatcher.setConfig(new JsonParser().parse("{\"name\":\"config.name.driver_plans_enabled\",\"booleanValue\":true}").getAsJsonObject());
        assertTrue(app.until(10000, () -> ServiceLocator.getStore().config.isDriverPlansEnabled()));
        onShift();
        assertTrue(app.until(10000, () -> shown(FSetTariff.class) && plans() != null && plans().getChildCount() == 2));
        plans().getChildAt(0).findViewById(R.id.cont_view).performClick();
        assertTrue(app.until(10000, () -> shown(FEditPlanActiv.class)));
        assertEquals("Day", text(R.id.name));
        app.tap(R.id.close_plan);
        // On the first row's screen, close_plan buys that plan: DriverPlans.activate carries its
        // id p1, and the home screen then names it.
        assertEquals("p1", awaitRequest("DriverPlans.activate").get("driverPlanId").getAsString());
        assertTrue(app.until(10000, () -> shown(FHome.class) && "Day".equals(text(R.id.home_value_plan))));

        app.tap(R.id.home_cont_plan);
        assertTrue(app.until(10000, () -> shown(FSetTariff.class) && plans() != null && plans().getChildCount() == 2));
        plans().getChildAt(1).findViewById(R.id.cont_view).performClick();
        assertTrue(app.until(10000, () -> shown(FEditPlanActiv.class)));
        // The second row's screen labels the same button "Close plan". Tapping it deactivates by
        // activation id, clears the store's activationInfo and returns to FSetTariff.
        assertEquals("Close plan", text(R.id.close_plan));
        app.tap(R.id.close_plan);
        assertTrue(awaitRequest("DriverPlans.deactivate").has("activationId"));
        assertTrue(app.until(10000, () -> ServiceLocator.getStore().activationInfo == null && shown(FSetTariff.class)));
    }

    private boolean shown(Class<? extends Fragment> screen) {
        Fragment top = screen();
        // isResumed stops a fragment that is still attached during a transaction from counting as
        // on top.
        return screen.isInstance(top) && top.isResumed();
    }

    private ViewGroup plans() {
        return (ViewGroup) app.top().findViewById(R.id.my_tariff_list);
    }

    /** The day page's list of payments. */
    private ListView day() {
        Fragment money = screen();
        // Null while another screen is on top, so polls through costs() simply see no rows yet.
        if (!(money instanceof FMoney)) return null;
        for (Fragment page : money.getChildFragmentManager().getFragments()) {
            // The day page is the child whose timekoef argument is 1; pages not yet created have
            // no view and are skipped.
            if (page.getArguments().getInt("timekoef") == 1 && page.getView() != null) return page.getView().findViewById(R.id.money_list);
        }
        return null;
    }

    /** The sums of the rows the day page shows. */
    private List<String> costs() {
        List<String> costs = new ArrayList<>();
        ViewGroup list = day();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView cost = list.getChildAt(i).findViewById(R.id.i_money_list_cost);
            // Children without a cost view add nothing, so only payment rows are counted.
            if (cost != null) costs.add(cost.getText().toString());
        }
        return costs;
    }
}
