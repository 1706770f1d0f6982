/*
 * Shows and edits driver settings: sounds, theme, language, map provider, navigator, order box,
 * pre-orders and text size. Values are read from the storage behind ServiceLocator and copied into
 * views when the activity is created. Taps open AlertDialogs, whose choices are handled by
 * separate listener classes that receive this fragment and a one-element selectedItem array they
 * share with the single-choice list. The text-size seek bar writes its value straight to storage
 * on each change. The stored keys ("got_new_order", "pre_order", "is_show_box_order" and the
 * others) tie the update methods, the click handlers and the dialogs together.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.app.AlertDialog;
import android.media.Ringtone;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.navi.NaviChooser;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.DeviceInfo;
import ru.aldera.hivetaxidriverapp.utils.AppSettings;
import ru.aldera.hivetaxidriverapp.utils.UiUtils;

public class FSettingsDrivers extends ArgsFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Navigator names from R.array.navilist; a stored navi index is used as a position in this
     * array.
     */
    public String[] naviNames;

    @InjectView(R.id.settings_toolbar) ToolbarV1 toolbar;
    @InjectView(R.id.settings_text_night_mode) TextView settingsTextNightMod;
    @InjectView(R.id.settings_new_order_value) TextView settingsNewOrderValue;
    @InjectView(R.id.settings_pre_order_value) TextView settingsPreOrderValue;
    @InjectView(R.id.settings_set_auto_value) TextView settingsSetAutoValue;
    @InjectView(R.id.settings_this_order_sound) TextView settingsThisOrderSound;
    @InjectView(R.id.settings_push_sound) TextView settingsPushSound;
    @InjectView(R.id.settings_news_sound) TextView settingsNewsSound;
    @InjectView(R.id.settings_navi_value) TextView settingsNaviValue;
    @InjectView(R.id.settings_text_enabled_pre_order) TextView textEnabledPreOrder;
    @InjectView(R.id.settings_radio_button_enabled_pre_order) RadioButton radioButtonEnabledPreOrder;
    @InjectView(R.id.settings_box_order) LinearLayout settingsBoxOrder;
    @InjectView(R.id.settings_box_order_value) TextView boxOrderValue;
    @InjectView(R.id.settings_maps_value)TextView settingsMapsValue;
    @InjectView(R.id.settings_box_order_image) ImageView settingsBoxOrderImage;
    @InjectView(R.id.settings_text_size) SeekBar settingsTextSize;
    @InjectView(R.id.ic_set_size) ImageView icSetSize;
    @InjectView(R.id.settings_text_size_text) TextView settingsTextSizeText;
    @InjectView(R.id.value_seek_bar) TextView valueSeekBar;
    @InjectView(R.id.settings_locale_value) TextView localeValue;
    @InjectView(R.id.icon_language) ImageView iconLanguage;

    /**
     * The layout is set through withViewId, and the views are bound from it before
     * onActivityCreated reads them.
     */
    public static Fragment newInstance() {
        return new FSettingsDrivers().withViewId(R.layout.f_settings_drivers);
    }

    /**
     * Set outside the code shown here; onPause stops it if it is still playing, so a preview does
     * not keep sounding after the screen is left.
     */
    public Ringtone ringtone;
    /**
     * The label's own size in pixels before any scaling. Stored text sizes are multipliers of this
     * value.
     */
    public float baseTextSize;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The update methods write into bound views, so this must run after the view is created
        // and bound.
        refreshSettings();
        attachToolbarV1(toolbar, false, getString(R.string.setings_header));

        naviNames = getResources().getStringArray(R.array.navilist);
        int naviListLength = naviNames.length;
        int naviId = ServiceLocator.getStorage().getNaviIndex();

        // Only a too-large index is clamped, and the reset is persisted. Example: navilist has 3
        // names and the stored index is 5, so 5 > 2 and both storage and naviId become 0.
        if (naviId > (naviListLength - 1)){
            ServiceLocator.getStorage().setNaviIndex(0);
            naviId = 0;
        }

        // The listener is set before setProgress below, so restoring the progress also calls
        // onProgressChanged and writes the value back to storage.
        settingsTextSize.setOnSeekBarChangeListener(this);
        final float textSize = ServiceLocator.getStorage().getTextSize();
        // Read before setProgress, because onProgressChanged multiplies by baseTextSize. Pixel
        // units keep the size from being scaled by density a second time.
        baseTextSize = settingsTextSizeText.getTextSize();
        settingsTextSizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * baseTextSize);
        // Multiplier to percent, truncated by the int cast: 1.25 becomes 25.
        settingsTextSize.setProgress((int)((textSize - 1)*100));
        settingsNaviValue.setText(naviNames[naviId]);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress 25 shows "+25%" and gives 1 + 25/100 = 1.25. The value is stored whether the
        // change came from the user or from setProgress.
        valueSeekBar.setText("+" + progress + "%");

        // progress is a percentage added on top of the base text size
        float newTextSize = (float) 1 + (float)progress/100;
        ServiceLocator.getStorage().setFloatPreference("DefTextSize", newTextSize);
        settingsTextSizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize * baseTextSize);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Each step reads one stored value and writes one view; the steps do not depend on each
     * other's order.
     */
    public void refreshSettings() {
        updateMapsValue();
        updateLocale();
        updateBoxOrder();
        updateNewOrderSound();
        updatePreOrder();
        updateSetAutoSound();
        updateThisOrderSound();
        updatePushSound();
        updateNewsSound();
        updateNightMode();
    }

    private void updatePushSound() {
        int pushSoundId = ServiceLocator.getStorage().getIntPreference("push_sound");
        // -1 means no sound was chosen and shows the default label; any other value is a ringtone
        // index whose title is looked up.
        settingsPushSound.setText(pushSoundId == -1 ? getResources().getString(R.string.default_settings) : ServiceLocator.getStorage().getRingtoneTitle(pushSoundId));
    }

    private void updateNewsSound() {
        int newsSoundId = ServiceLocator.getStorage().getIntPreference("news_sound");
        settingsNewsSound.setText(newsSoundId == -1 ? getResources().getString(R.string.default_settings) : ServiceLocator.getStorage().getRingtoneTitle(newsSoundId));
    }

    final void updateLocale() {
        AppSettings storage = ServiceLocator.getStorage();
        // On a dark theme the language icon is tinted white. Nothing resets the tint, so it only
        // changes from light to dark here.
        if (!storage.isLightTheme()) UiUtils.tintImage(iconLanguage, R.color.bg_white);
        localeValue.setText(storage.getLanguageName(storage.getLocale()));
    }

    @OnClick(R.id.settings_locale) public void showLanguageDialog() {
        // Checked so that a dialog is never shown on an activity that is finishing, where showing
        // a window would fail.
        if (!getWorkActivity().isFinishing()) {
            ArrayList<SettingOption> items = createLanguageItems();
            // A one-element array so the choice listener can change the value the OK listener
            // later reads. Both listeners get the same array.
            final int[] selectedItem = { 0 };
            String[] keys = getLanguageNames(items);
            AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity());
            int checkedItem = getLanguageIndex(items);
            selectedItem[0] = checkedItem;
            builder.setTitle(R.string.make_choice)
                    .setSingleChoiceItems(keys, checkedItem, new FirstChoiceIndexDialogListener(this, selectedItem))
                    .setPositiveButton(R.string.ok_text, new ThemeChoiceDialogListener(this, items, selectedItem));
            builder.show();
        }
    }

    /**
     * Returns the list position of the stored locale. A locale not in the list falls back to 0,
     * the first entry ("ru").
     */
    private int getLanguageIndex(ArrayList<SettingOption> items) {
        String language = ServiceLocator.getStorage().getLocale();
        // "my" is shown as English in the list
        if ("my".equals(language)) language = "en";
        int checkedItem = 0;
        for (int i = 0; i < items.size(); i++) {
            if (language.equals(items.get(i).key)) {
                checkedItem = i;
                break;
            }
        }
        return checkedItem;
    }

    /**
     * The order of these entries sets the dialog positions and the labels from getLanguageNames;
     * getLanguageIndex searches in this order.
     */
    private ArrayList<SettingOption> createLanguageItems() {
        ArrayList<SettingOption> items = new ArrayList<>();
            items.add(new SettingOption(0, "ru"));
            items.add(new SettingOption(1, "az"));
            items.add(new SettingOption(2, "en"));
            items.add(new SettingOption(3, "tr"));
        return items;
    }

    private String[] getLanguageNames(ArrayList<SettingOption> items) {
        int size = items.size();
        String[] keys = new String[size];
        for (int i = 0; i < size; i++) {
            keys[i] = items.get(i).getLabel();
        }
        return keys;
    }

    final void updateMapsValue(){
        // Stored value 0 shows Google; any other value shows OSM.
        settingsMapsValue.setText(ServiceLocator.getStorage().getDefaultMaps()== 0? "Google": "OSM");
    }

    @OnClick(R.id.settings_maps) public void showMapsDialog() {
        if (!getWorkActivity().isFinishing()) {
            final int[] selectedItem = { 0 };
            String[] keys = { "Google", "OSM"};
            AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity());
            // The stored map value is used directly as a list position, so the keys order must
            // stay Google at 0 and OSM at 1.
            int checkedItem = ServiceLocator.getStorage().getDefaultMaps();
            selectedItem[0] = checkedItem;
            builder.setTitle(R.string.make_choice)
                    .setSingleChoiceItems(keys, checkedItem, new SecondChoiceIndexDialogListener(this, selectedItem))
                    .setPositiveButton(R.string.ok_text, new DefaultMapDialogListener(this, selectedItem));
            builder.show();
        }
    }

    final void updateBoxOrder() {
        // Modes 0 (off) and 1 (on) are fixed by the admin and lock the row. Only mode 2 lets the
        // driver choose, through "is_show_box_order". Any other value leaves the row text as it is.
        switch (ServiceLocator.getStore().config.getOrderNotificationMode()) {
            case 0:
                boxOrderValue.setText(R.string.disabled_box_admin);
                lockBoxOrder();
                break;
            case 1:
                boxOrderValue.setText(R.string.enabled_box_admin);
                lockBoxOrder();
                break;
            case 2:
                boxOrderValue.setText(ServiceLocator.getStorage().getBooleanPreference("is_show_box_order") ?
                        getResources().getString(R.string.enabled_box_order) : getResources().getString(R.string.disabled_box_order));
                break;
        }
    }

    /**
     * Greys out the value, stops the row from taking taps and hides its arrow image. Nothing here
     * turns these back on.
     */
    private void lockBoxOrder() {
        boxOrderValue.setTextColor(getColor(R.color.text_secondary));
        settingsBoxOrder.setClickable(false);
        settingsBoxOrderImage.setVisibility(View.GONE);
    }

    @OnClick(R.id.settings_box_order) public void showBoxOrderDialog() {
        if (!getWorkActivity().isFinishing()) {
            // Starts at the stored choice, so OK without a tap keeps it.
            final int[] selectedItem = { -1 };

            String[] keys = {
                    getResources().getString(R.string.enabled_box_order_dialog),
                    getResources().getString(R.string.disabled_box_order_dialog)
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity());
            // Position 0 is the "enabled" label and 1 is "disabled", so true maps to 0.
            int checkedItem = ServiceLocator.getStorage().getBooleanPreference("is_show_box_order") ? 0 : 1;
            selectedItem[0] = checkedItem;
            builder.setTitle(R.string.make_choice)
                    .setSingleChoiceItems(keys, checkedItem, new ThirdChoiceIndexDialogListener(this, selectedItem))
                    .setPositiveButton(R.string.ok_text, new BoxOrderDialogListener (this, selectedItem))
                    .setNegativeButton(R.string.cancel_set_box, new DismissDialogListener(this));

            builder.show();
        }
    }

    private void updateNewOrderSound() {
        int newOrderSoundId = ServiceLocator.getStorage().getIntPreference("got_new_order");
        settingsNewOrderValue.setText(newOrderSoundId == -1 ? getResources().getString(R.string.default_settings) : ServiceLocator.getStorage().getRingtoneTitle(newOrderSoundId));
    }

    private void updatePreOrder() {
        int preOrderSoundId = ServiceLocator.getStorage().getIntPreference("pre_order");
        settingsPreOrderValue.setText(preOrderSoundId == -1 ? getResources().getString(R.string.default_settings) : ServiceLocator.getStorage().getRingtoneTitle(preOrderSoundId));
        // The radio button mirrors "enabled_pre_order". togglePreOrder reads the button rather
        // than storage, so this sync must happen first.
        if(ServiceLocator.getStorage().getBooleanPreference("enabled_pre_order")){
            radioButtonEnabledPreOrder.setChecked(true);
            textEnabledPreOrder.setText(R.string.on_all_caps);
            textEnabledPreOrder.setTextColor(getColor(R.color.login_separator));
        }else {
            radioButtonEnabledPreOrder.setChecked(false);
            textEnabledPreOrder.setText(R.string.of_all_caps);
            textEnabledPreOrder.setTextColor(getColor(R.color.bg_danger));
        }
    }

    @OnClick(R.id.settings_enabled_pre_order) public void togglePreOrder(){
        // Flips the stored flag based on the button's current state, then redraws both the button
        // and the ON/OFF text in the same way updatePreOrder does.
        if(radioButtonEnabledPreOrder.isChecked()){
            ServiceLocator.getStorage().setBooleanPreference("enabled_pre_order", false);
            radioButtonEnabledPreOrder.setChecked(false);
            textEnabledPreOrder.setText(R.string.of_all_caps);
            textEnabledPreOrder.setTextColor(getColor(R.color.bg_danger));
        }else {
            ServiceLocator.getStorage().setBooleanPreference("enabled_pre_order", true);
            radioButtonEnabledPreOrder.setChecked(true);
            textEnabledPreOrder.setText(R.string.on_all_caps);
            textEnabledPreOrder.setTextColor(getColor(R.color.login_separator));
        }
    }

    private void updateSetAutoSound() {
        int setAutoSoundId = ServiceLocator.getStorage().getIntPreference("order_offer1");
        settingsSetAutoValue.setText(setAutoSoundId == -1 ? getResources().getString(R.string.default_settings) : ServiceLocator.getStorage().getRingtoneTitle(setAutoSoundId));
    }

    private void updateThisOrderSound() {
        int thisOrderSoundId = ServiceLocator.getStorage().getIntPreference("order_offer2");
        settingsThisOrderSound.setText(thisOrderSoundId == -1 ? getResources().getString(R.string.default_settings) : ServiceLocator.getStorage().getRingtoneTitle(thisOrderSoundId));
    }

    private void updateNightMode() {
        int themesValue = ServiceLocator.getStorage().getThemeMode();
        String[] themes = getResources().getStringArray(R.array.arrTheme);
        // -1 shows the default label; other values index arrTheme. Auto-screen then overrides with
        // entry 2, whatever the stored mode is.
        settingsTextNightMod.setText(themesValue == -1 ? getResources().getString(R.string.default_settings) : themes[themesValue]);
        if(ServiceLocator.getStorage().isAutoScreen()){
            settingsTextNightMod.setText(themes[2]);
        }
    }

    /**
     * Each call starts a new thread for SettingsSaveRunnable. Its work runs off the main thread,
     * where Android views must not be touched.
     */
    final void runInBackground() {
        new Thread(new SettingsSaveRunnable(this)).start();
    }

    @OnClick(R.id.settings_profil_delete) public void confirmDeleteProfile() {
        if (!getWorkActivity().isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity());
            int naviIndex = ServiceLocator.getStorage().getNaviIndex();
            builder.setTitle(getString(R.string.warning))
                    .setMessage(R.string.delete_profile_message)
                    .setPositiveButton(R.string.ok_text, new LogoutDialogListener(this))
                    .setNegativeButton(R.string.f_transfer_cancel, new SettingsDismissDialogListener(this));
            builder.show();
        }
    }

    @OnClick(R.id.settings_night_mode) public void showThemeDialog() {
        // The theme list reuses showSoundDialog; the key "theme_drivers_screen_item" tells it to
        // preselect from the theme mode instead of a sound preference.
        showSoundDialog(getResources().getString(R.string.settings_set_mode), getResources().getStringArray(R.array.arrTheme), "theme_drivers_screen_item");
    }

    @OnClick({R.id.settings_new_order, R.id.settings_pre_order, R.id.settings_set_auto, R.id.settings_this_order, R.id.settings_push, R.id.settings_news})
    public void onSoundItemClick(View view) {
        // Each id maps to the same key its update method reads. For example, settings_push gives
        // "push_sound", which updatePushSound displays. An id not listed here would leave key
        // null.
        String key = null;
        switch (view.getId()) {
            case R.id.settings_new_order:
                key = "got_new_order";
                break;
            case R.id.settings_pre_order:
                key = "pre_order";
                break;
            case R.id.settings_set_auto:
                key = "order_offer1";
                break;
            case R.id.settings_this_order:
                key = "order_offer2";
                break;
            case R.id.settings_push:
                key = "push_sound";
                break;
            case R.id.settings_news:
                key = "news_sound";
                break;
        }
        // Every sound row offers the same ringtone titles. The stored value for the key is a
        // position in this list.
        showSoundDialog(getResources().getString(R.string.set_sound), ServiceLocator.getStorage().getRingtoneTitles(), key);
    }

    @OnClick(R.id.settings_navi_system) public void openNaviDialog() {
        // The navi label view is handed over with the activity, and no stored value is read here.
        NaviChooser.show(getWorkActivity(), settingsNaviValue);
    }

    private void showSoundDialog(String title, String[] items, final String key) {
        if (!getWorkActivity().isFinishing()) {
            // Unlike the other dialogs, this stays -1 until a row is tapped, so
            // SettingSelectDialogListener receives -1 if OK is pressed with no tap.
            final int[] selectedItem = { -1 };
            AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity());
            // The theme list preselects 2 when auto-screen is on, otherwise the stored theme mode;
            // a sound list preselects the stored sound. A value of -1 leaves no item checked.
            int checkedItem = !"theme_drivers_screen_item".equals(key) ? ServiceLocator.getStorage().getIntPreference(key)
                    : ServiceLocator.getStorage().isAutoScreen() ? 2 : ServiceLocator.getStorage().getThemeMode();
            // OK passes the tapped position. "By default" passes only the key. Each row tap goes
            // to SoundPreviewDialogListener with the shared array.
            builder.setTitle(title)
                    .setSingleChoiceItems(items, checkedItem, new SoundPreviewDialogListener(this, selectedItem, key))
                    .setPositiveButton(R.string.ok_text, new SettingSelectDialogListener(this, selectedItem, key))
                    .setNegativeButton(R.string.by_default, new SettingChangeDialogListener(this, key));
            builder.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the view still exists, before super.onDestroyView.
        // settingsTextNightMod serves only as a view inside the screen's window.
        if (!getWorkActivity().isFinishing()) {
            DeviceInfo.hideKeyboard(getWorkActivity(), settingsTextNightMod);
        }
        super.onDestroyView();
    }
}
