/*
 * Binds the settings screen's views to an FSettingsDrivers fragment. inject looks up each view by
 * id in the source, casts it and stores it in the matching fragment field. It also attaches click
 * listeners that call back into the fragment. reset undoes the field half, setting each stored
 * view field back to null. inject must run before the fragment reads any of these fields, and
 * reset clears fields only, never listeners.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FSettingsDrivers$$ViewInjector {
  /**
   * target is final because each anonymous listener below captures it. findRequiredView fails with
   * an error quoting the description string when an id is absent from the source, so every id used
   * here must exist in the layout. The quoted text only feeds that message; it does not decide
   * which fragment method a listener calls.
   */
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.FSettingsDrivers target, Object source) {
    // Each cast must match the widget type the layout declares for that id, or inject stops with a
    // ClassCastException.
    target.settingsTextNightMod = (TextView) finder.findRequiredView(source, R.id.settings_text_night_mode, "field 'settingsTextNightMod'");
    target.settingsNewOrderValue = (TextView) finder.findRequiredView(source, R.id.settings_new_order_value, "field 'settingsNewOrderValue'");
    target.settingsPreOrderValue = (TextView) finder.findRequiredView(source, R.id.settings_pre_order_value, "field 'settingsPreOrderValue'");
    target.settingsSetAutoValue = (TextView) finder.findRequiredView(source, R.id.settings_set_auto_value, "field 'settingsSetAutoValue'");
    target.settingsThisOrderSound = (TextView) finder.findRequiredView(source, R.id.settings_this_order_sound, "field 'settingsThisOrderSound'");
    target.settingsPushSound = (TextView) finder.findRequiredView(source, R.id.settings_push_sound, "field 'settingsPushSound'");
    target.settingsNewsSound = (TextView) finder.findRequiredView(source, R.id.settings_news_sound, "field 'settingsNewsSound'");
    target.toolbar = (ToolbarV1) finder.findRequiredView(source, R.id.settings_toolbar, "field 'toolbar'");
    target.settingsNaviValue = (TextView) finder.findRequiredView(source, R.id.settings_navi_value, "field 'settingsNaviValue'");
    target.textEnabledPreOrder = (TextView) finder.findRequiredView(source, R.id.settings_text_enabled_pre_order, "field 'textEnabledPreOrder'");
    target.radioButtonEnabledPreOrder = (RadioButton) finder.findRequiredView(source, R.id.settings_radio_button_enabled_pre_order, "field 'radioButtonEnabledPreOrder'");
    // The box-order row is looked up once and used twice: stored as a field and given a click
    // listener.
    View view = finder.findRequiredView(source, R.id.settings_box_order, "field 'settingsBoxOrder' and method 'showBoxOrderDialog'");
    target.settingsBoxOrder = (LinearLayout) view;
    // setOnClickListener also makes the row clickable, so the fragment's lockBoxOrder, which calls
    // setClickable(false), only keeps the row locked when it runs after this line.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.showBoxOrderDialog();
        }
      }
    );
    target.boxOrderValue = (TextView) finder.findRequiredView(source, R.id.settings_box_order_value, "field 'boxOrderValue'");
    target.settingsMapsValue = (TextView) finder.findRequiredView(source, R.id.settings_maps_value, "field 'settingsMapsValue'");
    target.settingsBoxOrderImage = (ImageView) finder.findRequiredView(source, R.id.settings_box_order_image, "field 'settingsBoxOrderImage'");
    // The seek bar gets no listener here; the fragment registers itself as its change listener in
    // onActivityCreated.
    target.settingsTextSize = (SeekBar) finder.findRequiredView(source, R.id.settings_text_size, "field 'settingsTextSize'");
    target.icSetSize = (ImageView) finder.findRequiredView(source, R.id.ic_set_size, "field 'icSetSize'");
    target.settingsTextSizeText = (TextView) finder.findRequiredView(source, R.id.settings_text_size_text, "field 'settingsTextSizeText'");
    target.valueSeekBar = (TextView) finder.findRequiredView(source, R.id.value_seek_bar, "field 'valueSeekBar'");
    target.localeValue = (TextView) finder.findRequiredView(source, R.id.settings_locale_value, "field 'localeValue'");
    target.iconLanguage = (ImageView) finder.findRequiredView(source, R.id.icon_language, "field 'iconLanguage'");
    // Rows from here on get a listener but no field, so reset has nothing to clear for them;
    // tapping the locale row opens showLanguageDialog.
    finder.findRequiredView(source, R.id.settings_locale, "method 'onSettingsLocale'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.showLanguageDialog();
        }
      }
    );
    finder.findRequiredView(source, R.id.settings_maps, "method 'onSettingsMaps'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.showMapsDialog();
        }
      }
    );
    finder.findRequiredView(source, R.id.settings_enabled_pre_order, "method 'isEnabledPreOrder'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.togglePreOrder();
        }
      }
    );
    // Tapping the delete row only opens a confirmation dialog; nothing is removed on this tap
    // itself.
    finder.findRequiredView(source, R.id.settings_profil_delete, "method 'onDeleteProfile'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.confirmDeleteProfile();
        }
      }
    );
    // The night-mode row opens the theme list, which is the sound dialog reused with a theme key.
    finder.findRequiredView(source, R.id.settings_night_mode, "method 'setTheme'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.showThemeDialog();
        }
      }
    );
    // Six sound rows share one handler and pass the tapped view p0 through, so onSoundItemClick
    // can pick the preference key from its id.
    finder.findRequiredView(source, R.id.settings_new_order, "method 'onClickMenuItemSound'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSoundItemClick(p0);
        }
      }
    );
    finder.findRequiredView(source, R.id.settings_pre_order, "method 'onClickMenuItemSound'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSoundItemClick(p0);
        }
      }
    );
    finder.findRequiredView(source, R.id.settings_set_auto, "method 'onClickMenuItemSound'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSoundItemClick(p0);
        }
      }
    );
    finder.findRequiredView(source, R.id.settings_this_order, "method 'onClickMenuItemSound'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSoundItemClick(p0);
        }
      }
    );
    finder.findRequiredView(source, R.id.settings_push, "method 'onClickMenuItemSound'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSoundItemClick(p0);
        }
      }
    );
    finder.findRequiredView(source, R.id.settings_news, "method 'onClickMenuItemSound'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSoundItemClick(p0);
        }
      }
    );
    finder.findRequiredView(source, R.id.settings_navi_system, "method 'onNavi'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.openNaviDialog();
        }
      }
    );
  }

  /**
   * Nulls the same 21 fields that inject assigned. Listeners set by inject stay on their views. A
   * new field added to inject needs a matching line here.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.FSettingsDrivers target) {
    target.settingsTextNightMod = null;
    target.settingsNewOrderValue = null;
    target.settingsPreOrderValue = null;
    target.settingsSetAutoValue = null;
    target.settingsThisOrderSound = null;
    target.settingsPushSound = null;
    target.settingsNewsSound = null;
    target.toolbar = null;
    target.settingsNaviValue = null;
    target.textEnabledPreOrder = null;
    target.radioButtonEnabledPreOrder = null;
    target.settingsBoxOrder = null;
    target.boxOrderValue = null;
    target.settingsMapsValue = null;
    target.settingsBoxOrderImage = null;
    target.settingsTextSize = null;
    target.icSetSize = null;
    target.settingsTextSizeText = null;
    target.valueSeekBar = null;
    target.localeValue = null;
    target.iconLanguage = null;
  }
}
