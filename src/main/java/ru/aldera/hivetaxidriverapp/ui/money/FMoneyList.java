/*
 * Shows the driver's payments for a period of days given at creation, split into three tabs: all
 * entries, positive sums and negative sums. onActivityCreated wires an AMoneyList adapter to the
 * list and calls updateTabs. updateTabs highlights the chosen tab, requests a report for the
 * server-time window and keeps the request id. The matching BusReportPaymentCome response is
 * filtered by tab and handed to the adapter through reports and showReports. onDestroyView
 * unregisters the adapter from the bus.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusReportPaymentCome;
import ru.aldera.hivetaxidriverapp.bus.PaymentCredentialsCome;
import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.network.WSReportPayments;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;

public class FMoneyList extends ArgsFragment {

    @InjectView(R.id.money_stat_tab1)	TextView moneyTab1;
    @InjectView(R.id.money_stat_tab2)	TextView moneyTab2;
    @InjectView(R.id.money_stat_tab3)	TextView moneyTab3;

    @InjectView(R.id.money_list) 		ListView statMoneyList;
    @InjectView(R.id.money_list_filter_copy)    LinearLayout moneyListFilterCopy;
    AMoneyList adapter;
    private WSPaymentGetCredentials.Payments credentials;

    /**
     * Selected tab: 0 is all payments, 1 is positive sums, 2 is negative sums. It is read both
     * when highlighting tabs and when filtering a report.
     */
    int tabIndex = 0;
    /**
     * Id returned by the latest WSReportPayments.request. Responses carrying any other id are
     * dropped.
     */
    int requestId = 0;

    /**
     * Filtered report waiting for the adapter. showReports consumes it and sets it back to null.
     */
    List<WS_ReportDriverPayments> reports = null;

    /**
     * timeKoef is stored as "timekoef", and updateTabs reads it as the length of the report window
     * in days.
     */
    public static ArgsFragment newInstance(int timeKoef) {
        return new FMoneyList()
                .withViewId(R.layout.f_statistic_money)
                .withInt("timekoef", timeKoef);
    }

    /*
    После отсоединения фрагмента сбрасываем поле mChildFragmentManager через рефлексию.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        // Both reflection failures are rethrown unchecked. Detaching therefore fails outright if
        // Fragment lacks that private field or it cannot be written.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);

        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter must exist before updateTabs runs, since updateTabs writes
        // adapter.selectedTab. The adapter is registered on the bus here and unregistered in
        // onDestroyView.
        adapter = new AMoneyList();
        App.getBus().register(adapter);
        adapter.listener = new MoneyListListener(this);
        statMoneyList.setAdapter(adapter);
        statMoneyList.setOnScrollListener(new MoneyScrollListener(this));
        //без этого показывается "линия" между строками
        statMoneyList.setDivider(null);
        statMoneyList.setDividerHeight(0);

        updateTabs();
    }
    @Subscribe
    public void on(PaymentCredentialsCome come) {
       credentials  =come.payments;
        // Only a non-empty phone list switches the add-balance entry on. A null or empty one
        // leaves the adapter's previous setting as it was.
        boolean b=credentials != null && credentials.values != null && credentials.values.size() != 0;
        if(b)

        {
            adapter.setShowAddBalance(b);
            adapter.notifyDataSetChanged();
        }

    }
    /**
     * Runs on creation and after each tab tap. Every call re-highlights the tabs and sends a fresh
     * report request.
     */
    final void updateTabs() {
        moneyTab1.setSelected(tabIndex == 0);
        moneyTab2.setSelected(tabIndex == 1);
        moneyTab3.setSelected(tabIndex == 2);

        // The selected tab's text is opaque white. The others take the secondary text color for
        // the current theme.
        int colorDark = getColor(ServiceLocator.getStorage().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));
        moneyTab1.setTextColor(tabIndex == 0 ? 0xffffffff : colorDark);
        moneyTab2.setTextColor(tabIndex == 1 ? 0xffffffff : colorDark);
        moneyTab3.setTextColor(tabIndex == 2 ? 0xffffffff : colorDark);

        // выбранный таб передаём адаптеру
        adapter.selectedTab = tabIndex;

        // запрашиваем
        Date dateTo = new Date();
        Date dateFrom = new Date();
        // The window ends at server time and starts timekoef days earlier. tk is a long and each
        // factor carries the l suffix, so the product is computed in long. Example: timekoef 7
        // gives 7 * 86,400,000 = 604,800,000 ms.
        long tk = getArguments().getInt("timekoef");
        dateTo.setTime(ServiceLocator.getStore().config.getServerTime());
        dateFrom.setTime(dateTo.getTime() - tk * 24l * 60l * 60l * 1000l);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US);
        sdf.setTimeZone(ServiceLocator.getStore().config.getTimeZone());
        // The z pattern appends the zone after the seconds. Stripping "GMT" turns an offset such
        // as GMT+03:00 into "+03:00", and "UTC" becomes "Z".
        String datetoS = sdf.format(dateTo).replace("GMT", "").replace("UTC", "Z");
        String datefromS = sdf.format(dateFrom).replace("GMT", "").replace("UTC", "Z");
        // Overwriting requestId means a report still in flight for the previous tab is ignored
        // when it arrives.
        requestId = WSReportPayments.request(datefromS, datetoS);
    }

    @Override
    public void onDestroyView() {
        // Progress is hidden and the adapter's comment timer stopped before the adapter leaves the
        // bus.
        App.getBus().post(new BusHideProgress());
        adapter.cancelCommentTimer();
        App.getBus().unregister(adapter);
        super.onDestroyView();
    }

    @OnClick(R.id.money_stat_tab1)
    public void onTab1Clicked() {
        tabIndex=0;
        adapter.selectedTab = tabIndex;
        adapter.clearPayments();
        updateTabs();
    }

    @OnClick(R.id.money_stat_tab2)
    public void onTab2Clicked() {
        tabIndex=1;
        adapter.selectedTab = tabIndex;
        adapter.clearPayments();
        updateTabs();
    }

    @OnClick(R.id.money_stat_tab3)
    public void onTab3Clicked() {
        tabIndex=2;
        adapter.selectedTab = tabIndex;
        adapter.clearPayments();
        updateTabs();
    }

    @Subscribe
    public void onBusReportPaymentCome(BusReportPaymentCome come) {
        // Also drops responses that arrive before the adapter exists.
        if (adapter == null || come.id != requestId) {
            return;
        }
        List<WS_ReportDriverPayments> list = new ArrayList<>();
        if (tabIndex == 0) {
            list = come.report;

        } else {
             for (WS_ReportDriverPayments p : come.report) {
                // && binds tighter than ||, so this reads as (sum > 0 on tab 1) or (sum < 0 on tab
                // 2). Entries with sum 0 appear only on tab 0, which reuses the received list as
                // is.
                if (p.sum > 0 && tabIndex == 1 || p.sum < 0 && tabIndex == 2) {
                    list.add(p);
                }
            }
        }
        reports = list;

        showReports();
    }

    @Override
    public boolean handleBackPressed() {
        getWorkActivity().showPayments();
        return true;
    }

    void showReports() {
        // Waits until both the adapter and a pending report exist. Clearing reports afterwards
        // keeps the same list from being set twice.
        if (adapter != null && reports != null) {
            adapter.setPayments(reports);
            reports = null;
        }
    }
}
