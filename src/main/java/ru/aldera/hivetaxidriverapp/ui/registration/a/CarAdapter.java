/*
 * Shows car items as text rows and narrows them to those whose name starts with typed text,
 * ignoring case. The list given to the constructor is also handed to the base adapter and stays
 * the live list, while a private copy keeps every item. filter empties the live list, refills it
 * from the copy and notifies the view. getView paints the first filterLength characters of each
 * name red, so the highlight follows the last filter call.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.a;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ui.registration.c.CarItem;

public class CarAdapter extends ArrayAdapter {

    private final int layoutResId;
    private List<CarItem> items;
    private ArrayList<CarItem> allItems;
    /**
     * Length of the last filter text; zero until filter is first called, so no characters are
     * highlighted.
     */
    private int filterLength = 0;

    public CarAdapter(Context context, int layoutResId, List<CarItem> items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.items = items;
        this.allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v;
        if (convertView == null) {
            v = (TextView) View.inflate(parent.getContext(), layoutResId, null);
        } else {
            v = (TextView) convertView;
        }
        v.setTextColor(getColor(R.color.night_text_secondary));

        // Highlight the part of the text that matches the typed filter
        Spannable wordToSpan = new SpannableString(items.get(position).name);
        // After filter("ta") the length is 2, so a kept name such as "Taxi" shows "Ta" in red; an
        // empty filter gives an empty span.
        wordToSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, filterLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        v.setText(wordToSpan);

        v.setTag(items.get(position));
        return v;
    }

    public int getColor(int id) {
        return android.support.v4.content.ContextCompat.getColor(App.instance, id);
    }

    public void filter(String charText) {
        charText = charText.toLowerCase();
        items.clear();
        filterLength = charText.length();

        if (filterLength == 0) {
            items.addAll(allItems);
        } else {
            for (CarItem item : allItems) {
                if (item.name.toLowerCase().startsWith(charText)) {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }
}
