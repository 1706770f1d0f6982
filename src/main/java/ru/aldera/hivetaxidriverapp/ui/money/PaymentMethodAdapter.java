package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;

/**
 * Rows of the payment methods list: the title with the method's icon before it.
 */
class PaymentMethodAdapter extends BaseAdapter {
    final ArrayList<PaymentMethod> methods;

    PaymentMethodAdapter(ArrayList<PaymentMethod> methods) {
        this.methods = methods;
    }

    @Override
    public int getCount() {
        return methods.size();
    }

    @Override
    public Object getItem(int position) {
        return methods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is the same one-line text row as the Qiwi phone list.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_row, parent, false));
        PaymentMethod method = methods.get(position);
        row.setText(method.title);
        row.setCompoundDrawablesWithIntrinsicBounds(method.icon, 0, 0, 0);
        row.setCompoundDrawablePadding(row.getPaddingLeft());
        return row;
    }
}
