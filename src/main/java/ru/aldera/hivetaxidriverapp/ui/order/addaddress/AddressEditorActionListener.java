/*
 * Commits an edited point name when the keyboard's Done action fires: it hides the soft keyboard
 * and stores the field's text in the bound AddressItem through the adapter.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.order.AddressItem;

class AddressEditorActionListener implements TextView.OnEditorActionListener {
    final AddressListAdapter adapter;
    final AddressItem item;

    AddressEditorActionListener(AddressListAdapter adapter, AddressItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean re = false;
        // Other actions return false, so the framework applies its default handling; only Done
        // consumes the event.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) ServiceLocator.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // The text reaches the item only here, so typing without pressing Done leaves the item
            // unchanged for onReady.
            adapter.setItemText(item, v.getText().toString());
            re = true;

        }
        return re;
    }
}
