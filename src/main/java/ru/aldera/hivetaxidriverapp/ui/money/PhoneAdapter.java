package ru.aldera.hivetaxidriverapp.ui.money;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The driver's Qiwi phone numbers for the spinner. The row layout must be a single TextView, used
 * for the closed spinner and its drop-down alike.
 */
class PhoneAdapter extends ArrayAdapter<String> {

    PhoneAdapter(Context context, int layoutResId, String[] phones) {
        super(context, layoutResId, phones);
    }
}
