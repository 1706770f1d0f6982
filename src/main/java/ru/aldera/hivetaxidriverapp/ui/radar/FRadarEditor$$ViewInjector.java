/*
 * Binds the radar editor fragment's views from an inflated layout through ButterKnife's Finder and
 * attaches click and touch handlers, one small listener object per view, each holding the
 * fragment. The fields must be bound before FRadarEditor.onActivityCreated reads them, since that
 * method dereferences them without checks. reset nulls the same nineteen view fields that inject
 * assigns. findRequiredView fails with the given description text when an id is missing from the
 * layout, so every id here must exist in the editor layout.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;

public class FRadarEditor$$ViewInjector {
  /**
   * source is the root the Finder searches; view is a scratch variable reused for each view that
   * needs both a field and a listener.
   */
  public static void inject(Finder finder, final FRadarEditor target, Object source) {
    View view;
    target.statusSoundInfo = (TextView) finder.findRequiredView(source, R.id.radar_sound_new_order_info, "field 'statusSoundInfo'");
    target.editTitle = (TextView) finder.findRequiredView(source, R.id.edit_title, "field 'editTitle'");
    // SaveTemplateListener calls onSaveClick, which saves a new template or offers deletion of an
    // edited one; the description string only appears in the lookup error message.
    view = finder.findRequiredView(source, R.id.edit_button, "field 'editButton' and method 'sendMemory'");
    target.editButton = (Button) view;
    view.setOnClickListener(
      new SaveTemplateListener(target)
    );
    target.editorEditHide = (EditText) finder.findRequiredView(source, R.id.editor_edit_hide, "field 'editorEditHide'");
    target.editorEditName = (EditText) finder.findRequiredView(source, R.id.editor_edit_name, "field 'editorEditName'");
    target.editorKmEditText = (EditText) finder.findRequiredView(source, R.id.editor_km_edit_text, "field 'editorKmEditText'");
    target.editorCostEditText = (EditText) finder.findRequiredView(source, R.id.editor_cost_edit_text, "field 'editorCostEditText'");
    // The seek bar is the only view here that gets a touch listener; all other handlers are click
    // listeners.
    view = finder.findRequiredView(source, R.id.editor_seek_bar, "field 'editorSeekBar' and method 'onTouch'");
    target.editorSeekBar = (SeekBar) view;
    view.setOnTouchListener(
      new SeekBarTouchListener(target)
    );
    // Each of the four step buttons gets its own listener class rather than one shared listener
    // checking view ids.
    view = finder.findRequiredView(source, R.id.editor_minus_b, "field 'editorKmMinus' and method 'onClickPlusAndMinusKm'");
    target.editorKmMinus = (ImageView) view;
    view.setOnClickListener(
      new KmMinusClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.editor_plus_b, "field 'editorKmPlus' and method 'onClickPlusAndMinusKm'");
    target.editorKmPlus = (ImageView) view;
    view.setOnClickListener(
      new KmPlusClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.editor_cost_minus_b, "field 'editorCostMinus' and method 'onClickPlusAndMinusCost'");
    target.editorCostMinus = (ImageView) view;
    view.setOnClickListener(
      new CostMinusClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.editor_cost_plus_b, "field 'editorCostPlus' and method 'onClickPlusAndMinusCost'");
    target.editorCostPlus = (ImageView) view;
    view.setOnClickListener(
      new CostPlusClickListener(target)
    );
    target.editorKmText = (TextView) finder.findRequiredView(source, R.id.editor_km_text, "field 'editorKmText'");
    target.editorCostText = (TextView) finder.findRequiredView(source, R.id.editor_cost_rouble, "field 'editorCostText'");
    // Each of the three switches is cast to the app's DefSwitch and given its own listener;
    // KmSwitchListener calls onKmSwitchClick.
    view = finder.findRequiredView(source, R.id.radar_km_switcher, "field 'radarKmSwitcher' and method 'onRadarKmSwitcher'");
    target.radarKmSwitcher = (DefSwitch) view;
    view.setOnClickListener(
      new KmSwitchListener(target)
    );
    view = finder.findRequiredView(source, R.id.radar_cost_switcher, "field 'radarCostSwitcher' and method 'onCostSwitcher'");
    target.radarCostSwitcher = (DefSwitch) view;
    view.setOnClickListener(
      new RadarPrimaryClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.radar_sound_switcher, "field 'radarSoundSwitcher' and method 'onRadarSoundSwitcher'");
    target.radarSoundSwitcher = (DefSwitch) view;
    view.setOnClickListener(
      new RadarSecondaryClickListener(target)
    );
    target.radiogroupCost = (RadioGroup) finder.findRequiredView(source, R.id.editor_radio_cost_group, "field 'radiogroupCost'");
    target.radioOne = (RadioButton) finder.findRequiredView(source, R.id.radio_1, "field 'radioOne'");
    // From here on the views are needed only for their clicks, so no field is assigned.
    view = finder.findRequiredView(source, R.id.editor_set_edit_name, "method 'onClickEditName'");
    view.setOnClickListener(
      new EditNameClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.editor_show_km_edit, "method 'onEditorShowKm'");
    view.setOnClickListener(
      new ShowKmEditListener(target)
    );
    view = finder.findRequiredView(source, R.id.editor_show_cost_edit, "method 'onEditorShowCost'");
    view.setOnClickListener(
      new ShowCostEditListener(target)
    );
    // BackClickListener calls onBackClick, which sends the apply requests and then saves or
    // leaves.
    view = finder.findRequiredView(source, R.id.idit_image_back, "method 'onBack'");
    view.setOnClickListener(
        new BackClickListener(target)
    );
  }

  /**
   * Clears each view field that inject set so the fragment stops referencing the old view
   * hierarchy; the listener objects stay attached to the views themselves.
   */
  public static void reset(FRadarEditor target) {
    target.statusSoundInfo = null;
    target.editTitle = null;
    target.editButton = null;
    target.editorEditHide = null;
    target.editorEditName = null;
    target.editorKmEditText = null;
    target.editorCostEditText = null;
    target.editorSeekBar = null;
    target.editorKmMinus = null;
    target.editorKmPlus = null;
    target.editorCostMinus = null;
    target.editorCostPlus = null;
    target.editorKmText = null;
    target.editorCostText = null;
    target.radarKmSwitcher = null;
    target.radarCostSwitcher = null;
    target.radarSoundSwitcher = null;
    target.radiogroupCost = null;
    target.radioOne = null;
  }
}
