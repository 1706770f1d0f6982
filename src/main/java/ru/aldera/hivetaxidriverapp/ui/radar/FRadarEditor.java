/*
 * Fragment for creating or editing one radar template: a name, an optional distance filter, an
 * optional cost filter with a selectable step, and a sound flag. onActivityCreated loads the
 * template at the index argument from RadarSettingsStore, or keeps defaults when the index is -1,
 * and the switches, step buttons and editor actions then change the views and the kmEnabled and
 * costEnabled flags. saveTemplate validates the fields, writes them into freshly loaded settings
 * and persists them. Leaving through back saves an edited template but drops an unsaved new one.
 * Settings are reloaded from the store for every save or delete rather than kept in the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSAutoOfferSetMaxRadius;
import ru.aldera.hivetaxidriverapp.network.WSSetOrdersViewApply;
import ru.aldera.hivetaxidriverapp.orders.RadarSettings;
import ru.aldera.hivetaxidriverapp.orders.RadarSettingsStore;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.aldera.hivetaxidriverapp.utils.OptionsData;

public class FRadarEditor  extends ArgsFragment implements TextView.OnEditorActionListener {
    /**
     * An index of -1 marks a new template; any other value is a position in the stored template
     * list.
     */
    public static ArgsFragment newInstance(int index) {
        return new FRadarEditor().withInt("index", index).withViewId(R.layout.f_radar_editor);
    }

    /**
     * Assigned in onActivityCreated; every load and save below goes through it.
     */
    RadarSettingsStore templateStore;

    @InjectView(R.id.radar_sound_new_order_info)
    TextView statusSoundInfo;

    @InjectView(R.id.editor_radio_cost_group) RadioGroup radiogroupCost;
    @InjectView(R.id.radio_1) RadioButton radioOne;

    @InjectView(R.id.editor_minus_b) ImageView editorKmMinus;
    @InjectView(R.id.editor_plus_b) ImageView editorKmPlus;
    @InjectView(R.id.editor_cost_minus_b) ImageView editorCostMinus;
    @InjectView(R.id.editor_cost_plus_b) ImageView editorCostPlus;
    @InjectView(R.id.editor_seek_bar) SeekBar editorSeekBar;
    @InjectView(R.id.editor_cost_rouble) TextView editorCostText;
    @InjectView(R.id.editor_km_text) TextView editorKmText;
    @InjectView(R.id.edit_title) TextView editTitle;
    @InjectView(R.id.edit_button) Button editButton;
    @InjectView(R.id.radar_cost_switcher) DefSwitch radarCostSwitcher;
    @InjectView(R.id.radar_km_switcher) DefSwitch radarKmSwitcher;
    @InjectView(R.id.radar_sound_switcher) DefSwitch radarSoundSwitcher;

    @InjectView(R.id.editor_edit_hide) EditText editorEditHide;
    @InjectView(R.id.editor_edit_name) EditText editorEditName;
    @InjectView(R.id.editor_km_edit_text) EditText editorKmEditText;
    @InjectView(R.id.editor_cost_edit_text) EditText editorCostEditText;

    /**
     * kmEnabled and costEnabled follow the toggles and gate onShowKmEditClick, onShowCostEditClick
     * and onSeekBarTouch; soundEnabled only seeds the sound switch.
     */
    public boolean
            kmEnabled = false,
            costEnabled = false,
            soundEnabled = true;

    int index;
    int selectedRadioId = R.id.radio_1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        index = getArguments().getInt("index");  // индекс редактируемого шаблона
        // источник исходных значений и сохранения настроек
        templateStore = ServiceLocator.getStore().radarSettings;

        // Both sections start disabled with their default values before any stored template is
        // applied.
        initSwitchers();

        setKmEnabled(false);

        setCostEnabled(false);

        if (index != -1) { // если редактируем шаблон
            RadarSettings store = templateStore.loadRadarSettings();
            OptionsData option = store.templates.get(index);

            // setKmEnabled overwrites the field and the bar with 100, so the stored distance must
            // be written after it; ratio holds the field value divided by 1000, so a stored 1.5
            // shows as 1500.
            setKmEnabled(option.soundOn);
            if (option.soundOn) {
                kmEnabled = true;
                int km = (int) (option.ratio * 1000);
                editorSeekBar.setProgress(km);
                editorKmEditText.setText(String.valueOf(km));
            }
            // Same order for cost: setCostEnabled resets the field to 50, so the stored count goes
            // in afterwards.
            setCostEnabled(option.fastMode);
            if (option.fastMode) {
                costEnabled = true;
                int cost = option.count;
                editorCostEditText.setText(String.valueOf(cost));
            }

            soundEnabled = option.enabled;
            editorEditName.setText(option.label);
            // In edit mode the main button becomes a red delete button, matching the index check
            // in onSaveClick.
            editTitle.setText(R.string.radar_redactor);
            editButton.setText(R.string.del_template);
            editButton.setBackgroundResource(R.drawable.button_red);
        }

        // Adding editor action listeners to the EditTexts
        editorKmEditText.setOnEditorActionListener(this);
        editorEditName.setOnEditorActionListener(this);

        // Setting  textWatchers to the EditTexts
        editorKmEditText.addTextChangedListener(new MaxValueWatcher("10000000"));
        radarKmSwitcher.setEnabled(true);
        radarKmSwitcher.setChecked(kmEnabled);
        editorSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        editorCostEditText.setHint("0");
        editorCostEditText.setOnEditorActionListener(this);
        editorCostEditText.addTextChangedListener(new MaxValueWatcher("1000000"));
        radarCostSwitcher.setEnabled(true);
        radarCostSwitcher.setChecked(costEnabled);
        radiogroupCost.setOnCheckedChangeListener(new RadarTypeCheckListener(this));

        radarSoundSwitcher.setEnabled(true);
        radarSoundSwitcher.setChecked(soundEnabled);
    }

    private void initSwitchers() {
        radarKmSwitcher.setTrackResource(R.drawable.bg_switcher_button_primary);
        radarCostSwitcher.setTrackResource(R.drawable.bg_switcher_button_primary);
        radarSoundSwitcher.setTrackResource(R.drawable.bg_switcher_button_primary);

        radarKmSwitcher.setThumbResource(R.drawable.bg_switcher_button_primary);
        radarCostSwitcher.setThumbResource(R.drawable.bg_switcher_button_primary);
        radarSoundSwitcher.setThumbResource(R.drawable.bg_switcher_button_primary);
    }

    private void showDeleteDialog(String title, String message) {
        // The dialog is only built while an activity is attached and not finishing; a fresh copy
        // of the settings is loaded for the confirm listener to act on.
        if (getActivity() != null && !getActivity().isFinishing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            RadarSettings store = templateStore.loadRadarSettings();
            builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.delete, new RadarDeleteConfirmListener(this, store))
                .setNegativeButton(R.string.cancel_button_radar, new CancelDeleteListener(this));
            builder.show();
        }
    }

    /**
     * Checks in order: non-empty name, at least one of distance or cost switched on, distance at
     * least 100. A failed check shows a toast and leaves the screen open; success stores the
     * template and returns to the radar screen.
     */
    public void saveTemplate() {
        String name = editorEditName.getText().toString();
        boolean km = radarKmSwitcher.checked,
                cost = radarCostSwitcher.checked,
                sound = radarSoundSwitcher.checked,
                isChecked = false;
        // A filter that is switched off keeps -1 here; for example cost only with 200 saves count
        // 200 and ratio -1.0.
        int count = -1;
        float ratio = -1.0f;

        if ("".equals(name))
            showToast(getString(R.string.set_name_template));
        else if (!km && !cost)
            showToast(getString(R.string.alert_error_cost_and_km));
        else {
            if (km) {
                String kmText = editorKmEditText.getText().toString();
                // Empty text counts as 0 and so fails the 100 minimum; 2500 passes and is stored
                // as 2.5.
                ratio = "".equals(kmText) ? 0 : Float.parseFloat(kmText);
                if (ratio < 100) {
                    showToast(getString(R.string.error_min_km));
                    return;
                } else {
                    ratio /= 1000;
                }
            }

            if (cost) {
                String costText = editorCostEditText.getText().toString();
                // Empty cost text saves as 0, and cost has no minimum.
                count = "".equals(costText) ? 0 : Integer.parseInt(costText);
            }

            RadarSettings store = templateStore.loadRadarSettings();
            ArrayList<OptionsData> data = store.templates;
            // The existing entry is edited in place, while a new template is appended with
            // isChecked false; either way the whole settings object is saved.
            if (index != -1) { // заменяем шаблон
                OptionsData opt = data.get(index);
                opt.label = name;
                opt.soundOn = km;
                opt.fastMode = cost;
                opt.ratio = ratio;
                opt.count = count;
                opt.enabled = sound;
                data.set(index, opt);
            }
            else { // добавляем шаблон
                data.add(new OptionsData(count, ratio, cost, km, name, isChecked, sound));
            }
            store.templates = data;
            templateStore.saveRadarSettings(store);
            getWorkActivity().showRadar();
        }
    }

    //Get the actual step in the cost radiogroup if checked
    public int getSelectedCost() {
        // The step is the checked radio's label parsed as an integer, so the labels must be plain
        // numbers; setCostEnabled(false) checks radio_1, which guarantees a selection from
        // onActivityCreated on.
        int radioId = radiogroupCost.getCheckedRadioButtonId();
        RadioButton b = (RadioButton) getView().findViewById(radioId);
        return Integer.parseInt(b.getText().toString());
    }

    private void setCostRadiosEnabled(boolean enabled) {
        for (int id : new int[]{R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.radio_4, R.id.radio_5}) {
            RadioButton b = (RadioButton) getView().findViewById(id);
            b.setEnabled(enabled);
        }
    }

    private void setTableLinesHighlighted(boolean enabled) {
        int[] ids = {
                R.id.editor_table_line1,
                R.id.editor_table_line2,
                R.id.editor_table_line3,
                R.id.editor_table_line4,
                R.id.editor_table_line5,
                R.id.editor_table_line6,
                R.id.editor_table_line7,
                R.id.editor_table_line8,
        };

        // Lines take text_comment when cost is enabled and otherwise the theme's secondary text
        // color, day or night via pickByTheme.
        int color = getColor(ServiceLocator.getStorage().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));
        int colorTable = getColor(R.color.text_comment);

        int tableColor = enabled ? colorTable : color;

        for (int id : ids) {
            View v = getView().findViewById(id);
            v.setBackgroundColor(tableColor);
        }


    }

    //Sets the update cost enabled or disabled
    private void setCostEnabled(boolean enabled) {
        // Each call rewrites the field to 50 whichever way it switches, so turning cost on always
        // starts from 50; turning it off also resets the step to radio_1.
        costEnabled = enabled;

        //Reset the step to the first one when disabled
        if (!enabled)
            radioOne.setChecked(true);
        setTableLinesHighlighted(enabled);
        setCostRadiosEnabled(enabled);

        radarCostSwitcher.setChecked(enabled);

        int colorMain = getColor(ServiceLocator.getStorage().pickByTheme(R.color.text_main, R.color.night_text_main));
        int colorSecondary = getColor(ServiceLocator.getStorage().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));

        if (enabled) {
            // radio_1 gets a drawable background when active and a flat secondary color when not.
            radioOne.setBackgroundResource(R.drawable.radar_editor_cost_bg);
        } else {
            radioOne.setBackgroundColor(colorSecondary);
        }



        editorCostEditText.setHintTextColor(enabled ? colorMain : colorSecondary);
        editorCostEditText.setTextColor(enabled ? colorMain : colorSecondary);
        editorCostEditText.setText("50");

        editorCostEditText.setEnabled(enabled);
        editorCostText.setTextColor(enabled ? colorMain : colorSecondary);
        editorCostMinus.setEnabled(enabled);
        editorCostPlus.setEnabled(enabled);
    }

    private void setKmEnabled(boolean enabled) {
        // Each call resets the field text and the seek bar progress to 100, whichever way the
        // toggle goes, and restyles the distance controls for that state.
        radarKmSwitcher.setChecked(enabled);

        int colorMain = getColor(ServiceLocator.getStorage().pickByTheme(R.color.text_main, R.color.night_text_main));
        int colorSecondary = getColor(ServiceLocator.getStorage().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));


        editorKmEditText.setHintTextColor(enabled ? colorMain : colorSecondary);
        editorKmEditText.setTextColor(enabled ? colorMain : colorSecondary);
        editorKmEditText.setText(String.valueOf("100"));

        editorKmEditText.setEnabled(enabled);
        editorKmText.setTextColor(enabled ? colorMain : colorSecondary);
        editorKmMinus.setEnabled(enabled);
        editorKmPlus.setEnabled(enabled);

        kmEnabled = enabled;

        //Slide bar
        editorSeekBar.setThumb(getDrawable(enabled ? R.drawable.editor_thumb_enabled : R.drawable.editor_thumb_disabled));
        editorSeekBar.setProgress(100);
    }

    // Saves a new template or asks to delete the edited one
    @OnClick(R.id.edit_button)
    public void onSaveClick() {
        if (index == -1) // новый
            saveTemplate();
        else // имеющийся
            showDeleteDialog(getString(R.string.title_dialog_radar), getString(R.string.delete_template));
    }

    @OnClick(R.id.editor_set_edit_name)
    public void onEditNameClick() {
        showKeyboard();
        editorEditName.requestFocus();
        editorEditName.selectAll();
    }

    @OnClick(R.id.editor_show_km_edit)
    public void onShowKmEditClick() {
        if (kmEnabled) {
            showKeyboard();
            editorKmEditText.requestFocus();
            editorKmEditText.selectAll();
        }
    }

    private void showKeyboard() {
        InputMethodManager mgr = (InputMethodManager) getWorkActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips visibility: it opens the keyboard when it is hidden and closes it
        // when it is showing.
        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @OnClick(R.id.editor_show_cost_edit)
    public void onShowCostEditClick() {
        if (costEnabled) {
            showKeyboard();
            editorCostEditText.requestFocus();
            editorCostEditText.selectAll();
        }
    }

    @OnClick(R.id.idit_image_back)
    public void onBackClick() {
        applyAndExit();
    }

    @Override
    public boolean handleBackPressed() {
        applyAndExit();
        return true;
    }

    private void applyAndExit() {
        // Both requests go out before the save attempt, whether or not the save then passes
        // validation; if an edited template fails validation, saveTemplate only shows a toast and
        // the screen stays open.
        WSSetOrdersViewApply.request("driver.current");
        WSAutoOfferSetMaxRadius.request();

        if (index != -1) { // если редактируем, то сохраняем при выходе
            saveTemplate();
        } else { // если создаем, то начинаем сохранение по кнопке
            getWorkActivity().showRadar();
        }
    }

    @OnClick({R.id.editor_minus_b, R.id.editor_plus_b})
    public void onKmStepClick(View v) {
        // Steps by 100 and keeps field text and seek bar progress in step; only increasing is
        // capped, so from 9900 plus gives 10000 and at 10000 or more plus does nothing.
        String sValue = editorKmEditText.getText().toString();

        if ("".equals(sValue))
            sValue = "0";

        int value = Integer.parseInt(sValue);

        if (v.getId() == R.id.editor_plus_b) {
            if (value < 10000) {
                editorKmEditText.setText(String.valueOf(value + 100));
                editorSeekBar.setProgress(value + 100);
            }
        } else {
            editorKmEditText.setText(String.valueOf(value - 100));
            editorSeekBar.setProgress(value - 100);
        }
    }

    @OnClick({R.id.editor_cost_plus_b, R.id.editor_cost_minus_b})
    public void onCostStepClick(View v) {
        // The step size comes from the checked cost radio; for example value 50 with a radio
        // labelled 10 gives 60 on plus and 40 on minus.
        String sValue = editorCostEditText.getText().toString();

        if ("".equals(sValue))
            sValue = "0";

        int value = Integer.parseInt(sValue);

        if (v.getId() == R.id.editor_cost_plus_b) {
            editorCostEditText.setText(String.valueOf(value + getSelectedCost()));
        } else {
            editorCostEditText.setText(String.valueOf(value - getSelectedCost()));
        }


    }

    @OnClick(R.id.radar_km_switcher)
    public void onKmSwitchClick() {
        // Calls setKmEnabled with the opposite of the current switch state, which also resets the
        // distance to 100.
        if (radarKmSwitcher.checked) {
            setKmEnabled(false);
        } else {
            setKmEnabled(true);
        }
    }

    @OnTouch(R.id.editor_seek_bar)
    public boolean onSeekBarTouch(View v, MotionEvent event) {
        // performClick keeps click handling for accessibility; returning true while the distance
        // filter is off consumes the touch so the bar cannot be dragged.
        v.performClick();
        return !kmEnabled;
    }

    @OnClick(R.id.radar_cost_switcher)
    public void onCostSwitchClick() {
        // Calls setCostEnabled with the opposite of the current switch state, resetting the value
        // to 50 and, when turning off, the step to radio_1.
        if (radarCostSwitcher.checked) {
            setCostEnabled(false);
        } else {
            setCostEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sound caption is refreshed from the switch state each time the screen resumes.
        statusSoundInfo.setText(radarSoundSwitcher.checked ? "Новые заказы со звуком": getString(R.string.radar_sound_new_order));
    }


    @OnClick(R.id.radar_sound_switcher)
    public void onSoundSwitchClick() {
        // The handler flips the switch state itself and then sets the caption to match.
        radarSoundSwitcher.setChecked(!radarSoundSwitcher.checked);
        statusSoundInfo.setText(radarSoundSwitcher.checked ? getString(R.string.enabled_sound_new_order): getString(R.string.radar_sound_new_order));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On Done, focus moves to editorEditHide and showKeyboard toggles the keyboard, closing it
        // while it is open; returning false lets the default Done handling run as well.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            editorEditHide.requestFocus();
            showKeyboard();
        }
        return false;
    }
}
