/*
 * Builds and shows custom single-button dialogs on an Activity, each from its own layout and
 * background. Each method skips work for a missing or finishing activity, strips the title bar,
 * sets the content, fills the texts and wires the button to a listener class from this package.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.order.OrderScreenHost;

public class DialogUtils {

    /**
     * Shows a message with an optional title and one OK button that only closes the dialog; a null
     * title hides the title view instead of leaving it empty.
     */
    public static void showOneButtonDialog(String title_str, String mess_str, Activity act) {
        // Skips the dialog entirely when there is no activity or it is finishing.
        if (act == null || act.isFinishing()) {
            return;
        }
        final Dialog dialog_disable = new Dialog(act);
        View view1 = dialog_disable.getLayoutInflater().inflate(R.layout.dialog_one_button, null);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features requested after content is set.
        dialog_disable.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_disable.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        dialog_disable.setContentView(view1);
        TextView dialog_title = (TextView) view1.findViewById(R.id.dialog_title);
        TextView dialog_mess = (TextView) view1.findViewById(R.id.dialog_mess);
        if (title_str != null) {
            dialog_title.setText(title_str);
        } else {
            dialog_title.setVisibility(View.GONE);
        }
        dialog_mess.setText(mess_str);

        TextView dialo_yes = (TextView) view1.findViewById(R.id.dialo_yes);
        dialo_yes.setText(R.string.value_ok_button);
        dialo_yes.setOnClickListener(new DialogDismissClickListener(dialog_disable));

        dialog_disable.show();
    }

    /**
     * Same flow as showOneButtonDialog, but with the fvc layout, its own background and OK text,
     * and FvcDialogDismissClickListener on the button.
     */
    public static void showFvcDialog(String title_str, String mess_str, Activity act) {
        if (act == null || act.isFinishing()) {
            return;
        }
        final Dialog dialog_disable = new Dialog(act);
        View view1 = dialog_disable.getLayoutInflater().inflate(R.layout.dialog_fvc, null);
        dialog_disable.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_disable.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_fvc);
        dialog_disable.setContentView(view1);
        TextView dialog_title = (TextView) view1.findViewById(R.id.dialog_title);
        TextView dialog_mess = (TextView) view1.findViewById(R.id.dialog_mess);
        if (title_str != null) {
            dialog_title.setText(title_str);
        } else {
            dialog_title.setVisibility(View.GONE);
        }
        dialog_mess.setText(mess_str);
        TextView dialo_yes = (TextView) view1.findViewById(R.id.dialo_yes);
        dialo_yes.setText(R.string.ok_value_no_all_caps);
        dialo_yes.setOnClickListener(new FvcDialogDismissClickListener(dialog_disable));
        dialog_disable.show();
    }

    /**
     * The host supplies both the activity the dialog attaches to and the refresh that
     * DialogConfirmClickListener runs when OK is tapped; no title is set here.
     */
    public static void showAddressDialog(final OrderScreenHost orderScreen, String mess) {
        Activity act = orderScreen.getHostActivity();
        if (act == null || act.isFinishing()) {
            return;
        }
        final Dialog dialog_disable = new Dialog(act);
        View view1 = dialog_disable.getLayoutInflater().inflate(R.layout.dialog_add_adress, null);
        dialog_disable.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_disable.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_fvc);
        dialog_disable.setContentView(view1);
        TextView dialo_yes = (TextView) view1.findViewById(R.id.dialog_yes);
        dialo_yes.setText(R.string.ok_value_no_all_caps);
        TextView dialog_mess = (TextView) view1.findViewById(R.id.dialog_mess);
        dialog_mess.setText(mess);
        dialo_yes.setOnClickListener(new DialogConfirmClickListener(orderScreen, dialog_disable));
        dialog_disable.show();
    }

}
