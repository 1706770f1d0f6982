/*
 * List adapter for the money screen that shows a balance header, a row of three filter tabs and
 * then one row per payment report. getView builds each row through its holder class and colours
 * amounts red when negative and green otherwise. Payment details that arrive on the Otto bus fill
 * the comment of the currently expanded row with the order's start and end addresses and then
 * start a comment timer; each start cancels the previous timer, so at most one runs. setPayments
 * and clearPayments replace or empty the data and invalidate the list.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentDetailsCome;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;
import ru.aldera.hivetaxidriverapp.orders.AddressInfo;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class AMoneyList extends BaseAdapter {
    /**
     * Holder of the row whose details are open; null means none is open, and payment details
     * events are then ignored.
     */
    AMoneyList$HItem expandedItem;
    MoneyListListener listener;
    List<WS_ReportDriverPayments> payments = new ArrayList<>();
    /**
     * Index 0 to 2 of the highlighted filter tab, the same index HFilter reports through
     * onFilterSelected.
     */
    int selectedTab;
    private CountDownTimer commentTimer;
    /**
     * Read only when the header row is built, so a change shows the next time the header is drawn.
     */
    private boolean showAddBalance = false;

    // Rows 0 and 1 are the balance header and the filter tabs; payments follow.
    @Override
    public int getCount() {
        // The header and filter rows are always counted, so a null or empty list still gives two
        // rows, and three payments give five.
        return payments != null ? payments.size() + 2 : 2;
    }

    @Override
    public Object getItem(int position) {
        // Only valid for positions 2 and up: position 2 maps to payments index 0, and the two
        // fixed rows have no item.
        return payments.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the row slot rather than the payment it shows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AMoneyList$HItem holder;

        // These are colour resource ids, not colours; getColor resolves them where they are
        // applied.
        int costColorRed   = ServiceLocator.getStorage().pickByTheme(R.color.text_danger, R.color.night_text_danger);
        int costColorGreen = ServiceLocator.getStorage().pickByTheme(R.color.text_good, R.color.night_text_good);

        // Every call inflates a fresh layout and holder for its position, chosen purely by
        // position.
        if (position == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_money_list_header, parent, false);
            AMoneyList$HHeader h = new AMoneyList$HHeader(view, listener, showAddBalance);

            // The balance is scaled by scaleToCentsOrUnits before formatting with an empty prefix;
            // a zero balance counts as non-negative and is shown in green.
            SpannableStringBuilder money = FormatUtils.formatMoneyWithPrefix(
                ServiceLocator.getContext(), "", FormatUtils.scaleToCentsOrUnits(ServiceLocator.getStore().balance, true));
            h.moneyListHeaderBalanceValue.setText(money);
            h.moneyListHeaderBalanceValue.setTextColor(getColor(ServiceLocator.getStore().balance < 0 ?
                    costColorRed : costColorGreen));
        } else if (position == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_money_list_filter, parent, false);
            AMoneyList$HFilter h = new AMoneyList$HFilter(view, listener);
            // With selectedTab at 0, 1 or 2, exactly one tab is selected; the selected tab gets
            // white text, the others the secondary text colour.
            h.moneyListFilterTab1.setSelected(selectedTab == 0);
            h.moneyListFilterTab2.setSelected(selectedTab == 1);
            h.moneyListFilterTab3.setSelected(selectedTab == 2);

            int textColorBlack = getColor(ServiceLocator.getStorage().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));
            h.moneyListFilterTab1.setTextColor(selectedTab == 0 ? 0xffffffff : textColorBlack);
            h.moneyListFilterTab2.setTextColor(selectedTab == 1 ? 0xffffffff : textColorBlack);
            h.moneyListFilterTab3.setTextColor(selectedTab == 2 ? 0xffffffff : textColorBlack);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_money_list, parent, false);
            holder = new AMoneyList$HItem(view);
            // Row clicks go to PaymentItemClickListener, which receives this adapter and the row's
            // holder.
            view.setOnClickListener(new PaymentItemClickListener(this, holder));

            WS_ReportDriverPayments p = (WS_ReportDriverPayments) getItem(position);
            holder.position = position;

            // Each known acronym picks a fixed icon; an unknown acronym leaves whatever icon the
            // row layout declares.
            if (p.acronym.equals("payment.driver_buy_order"))
                holder.iMoneyListIcon.setImageResource(R.drawable.stat_order_minus);
            else if (p.acronym.equals("payment.driver_buy_tariff_plan"))
                holder.iMoneyListIcon.setImageResource(R.drawable.stat_shift_minus);
            else if (p.acronym.equals("payment.driver_deposit"))
                holder.iMoneyListIcon.setImageResource(R.drawable.stat_cashbox_plus);
            else if (p.acronym.equals("payment.worker_withdraw_funds"))
                holder.iMoneyListIcon.setImageResource(R.drawable.stat_cashbox_minus);
            else if (p.acronym.equals("payment.worker_fine"))
                holder.iMoneyListIcon.setImageResource(R.drawable.stat_fine_minus);
            else if (p.acronym.equals("payment.worker_bonus_payment"))
                holder.iMoneyListIcon.setImageResource(R.drawable.stat_discount_plus);
            else if (p.acronym.equals("payment.worker_take_order_payment"))
                holder.iMoneyListIcon.setImageResource(R.drawable.stat_order_plus);
            else if (p.acronym.equals("payment.driver_external_payment"))
                holder.iMoneyListIcon.setImageResource(R.drawable.stat_terminal_plus);

            // The sign is part of the formatted amount; the colour follows the same rule as the
            // balance, red below zero and green otherwise.
            holder.iMoneyListCost.setText(FormatUtils.formatSignedMoney(ServiceLocator.getContext(),
                FormatUtils.scaleToCentsOrUnits(p.sum, true)));
            holder.iMoneyListCost.setTextColor(getColor(p.sum < 0 ? costColorRed : costColorGreen));

            // The payment timestamp is parsed and reformatted with the stored config's day, month
            // and time format.
            DateTime dt = ServiceLocator.getStore().config.parseDateTime(p.dt);
            holder.iMoneyListDate.setText(ServiceLocator.getStore().config.formatDayMonthTime(dt));
        }

        return view;
    }

    /**
     * Resolves a colour resource id through the application instance rather than through the
     * parent view's context.
     */
    public int getColor(int id) {
        return ContextCompat.getColor(App.instance, id);
    }

    /**
     * Otto subscriber; it receives events only while this adapter is registered on the bus.
     */
    @Subscribe
    public void onBusPaymentDetailsCome(BusPaymentDetailsCome event) {
        WS_Order order = event.order;
        if (expandedItem != null)
            showRoute(order);
    }

    /**
     * A null order is ignored, and the route must hold at least one address. The first address
     * becomes the from text, and when there are two or more, the last becomes the to text, so
     * middle stops are skipped. With a single address the to text is the by_city string. For a
     * route A, B, C, the comment reads A, then a dash line, then C.
     */
    private void showRoute(WS_Order order) {
        if (order != null) {
            List<WS_Address> route = order.route.route;

            WS_Address  start = route.get(0);
            AddressInfo from  = new AddressInfo(start.getString(true), start.getAddressType());
            // A non-empty info field replaces the display name with the info plus the city name.
            if (start.info != null && !start.info.isEmpty())
                from.setDisplayName(start.getInfoWithCityname());
            String fromText = from.getAddressText();

            String toText = ServiceLocator.getContext().getString(R.string.by_city);
            if (route.size() > 1) {
                WS_Address  stop  = route.get(route.size() - 1);
                AddressInfo to    = new AddressInfo(stop.getString(true), stop.getAddressType());
                if (stop.info != null && !stop.info.isEmpty())
                    to.setDisplayName(stop.getInfoWithCityname());
                toText = to.getAddressText();
            }
            TextView holderComment = expandedItem.iMoneyListComment;
            // Writes into the expanded holder's comment view, then starts the timer on that same
            // view.
            holderComment.setText(fromText + "\n-\n" + toText);
            startCommentTimer(holderComment);
        }
    }

    public void startCommentTimer(TextView holderComment) {
        // Cancelling first keeps at most one comment timer running, so a later start replaces an
        // earlier one.
        cancelCommentTimer();
        // The CountDownTimer subclass receives this adapter, 100, 100 and the target view.
        commentTimer = new CommentUpdateTimer(this, 100, 100, holderComment);
        commentTimer.start();
    }

    public void cancelCommentTimer() {
        // The field stays set; cancelling a timer that has already finished or been cancelled has
        // no further effect.
        if (commentTimer != null)
            commentTimer.cancel();
    }

    public void clearPayments() {
        // Clears the list object currently held, which after setPayments is the caller's own list,
        // so the caller sees it emptied as well.
        payments.clear();
        notifyDataSetInvalidated();
    }

    public void setPayments(List<WS_ReportDriverPayments> payments) {
        // Keeps a reference to the given list rather than a copy; getCount accepts null and then
        // shows only the two fixed rows.
        this.payments = payments;
        notifyDataSetInvalidated();
    }

    public void setShowAddBalance(boolean show){
        // Does not notify the list; the header reflects the new flag only once it is rebuilt.
        showAddBalance = show;
    }
}
