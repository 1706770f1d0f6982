/*
 * TextWatcher that reformats a transfer amount as the user types. Only when it is built for the
 * field name "fTransferSumm" does it strip the text to digits, cap it at six, rewrite it through
 * FormatUtils.formatMoney and move the cursor past the digits. The constructor registers the
 * watcher on the app bus.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.hivetaxi.driver.clubua.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;

public class TransferSumWatcher implements TextWatcher {

    private EditText editText;
    private String fieldName;
    /**
     * Stops re-entry: the setText call in formatSum fires afterTextChanged again, and this flag
     * makes that nested call return without reformatting.
     */
    private boolean updating = false;

    public TransferSumWatcher(String fieldName, EditText editText){
        this.fieldName = fieldName;
        this.editText = editText;
        App.getBus().register(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        if ("fTransferSumm".equals(fieldName)) {
            formatSum(s);
        }
    }

    private void formatSum(Editable editable ){
        if (!updating) {
            updating = true;
            String str = editable.toString().trim().replaceAll("\\D", "");
            int len = str.length();

            if (len != 0) {
                // Example: "1234567" shows the error toast and keeps "123456"; a float holds six
                // digits exactly, so parsing it and rounding HALF_UP to scale 0 leaves the whole
                // value unchanged.
                if (len > 6) {
                    App.getBus().post(new BusShowToast(ServiceLocator.getContext().getString(R.string.error_sum_transfer)));
                    str = str.substring(0, 6);
                    len = str.length();
                }
                float scoreFloat = Float.parseFloat(str);
                BigDecimal scoreConverted = BigDecimal.valueOf(scoreFloat).setScale(0, RoundingMode.HALF_UP);

                editText.setText(FormatUtils.formatMoney(App.instance.getApplicationContext(), scoreConverted));

                // formatting inserts a separator for 4..6 digits, so the cursor moves one further
                int pos = len;
                if (len >3 && len < 7){
                    pos++;
                }
                editText.setSelection(pos);
            }
            updating = false;
        }
    }

}
