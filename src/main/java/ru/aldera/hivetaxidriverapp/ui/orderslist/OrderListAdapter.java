package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;

/**
 * Rows of one orders list. Each row view carries its HOrderListView as tag, which
 * OrderListFragment reads back on a tap.
 */
public class OrderListAdapter extends BaseAdapter {

    private List<TaxiOrder> orders = new ArrayList<>();

    /**
     * Replaces the shown orders and redraws the list. A null list shows as empty.
     */
    public void setOrders(List<TaxiOrder> orders) {
        this.orders = orders != null ? orders : new ArrayList<TaxiOrder>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return orders.get(position).orderId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps its holder and is bound to the order at this position.
        HOrderListView holder;
        if (convertView == null) {
            holder = new HOrderListView(this, parent);
            holder.rootView.setTag(holder);
        } else {
            holder = (HOrderListView) convertView.getTag();
        }
        holder.bind(orders.get(position));
        return holder.rootView;
    }
}
