/*
 * Shows the radar templates as a list of rows and issues radar update requests when the screen is
 * left. Once the activity is created it gets the settings store and renders one row per template,
 * choosing a default template first. Each row's radio button and delete targets get listeners
 * holding the settings, the template and the default. The add button opens the editor for a new
 * template, and both the back button and handleBackPressed send two requests and switch to the
 * orders tabs.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSAutoOfferSetMaxRadius;
import ru.aldera.hivetaxidriverapp.network.WSSetOrdersViewApply;
import ru.aldera.hivetaxidriverapp.orders.RadarSettings;
import ru.aldera.hivetaxidriverapp.orders.RadarSettingsStore;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;
import ru.aldera.hivetaxidriverapp.utils.OptionsData;

public class FRadar extends ArgsFragment {

	@InjectView(R.id.radar_contener_list)
	LinearLayout radarContenerList;

	RadarSettingsStore radarModel;

	public static ArgsFragment newInstance() {
		FRadar fRadar = new FRadar();
		return fRadar.withViewId(R.layout.f_radar);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The store must be set before rendering, since renderRadarList reads settings from it.
		radarModel = ServiceLocator.getStore().radarSettings;
		renderRadarList();
	}

	final void renderRadarList() {
		// Clearing first lets this run again without duplicating rows.
		radarContenerList.removeAllViews();
		RadarSettings remoteRadarSettings = radarModel.loadRadarSettings();
		// Chosen before the loop, so a template marked as default here is already drawn checked.
		OptionsData selected = selectDefaultItem(remoteRadarSettings);
		for(OptionsData item : remoteRadarSettings.templates) {
			ViewGroup inflate = (ViewGroup) LayoutInflater.from(radarContenerList.getContext())
					.inflate(R.layout.radar_i, radarContenerList, false);
			RadioButton btn = (RadioButton) inflate.findViewById(R.id.radar_radio_button);
			btn.setOnClickListener(new ActivateTemplateListener(this, remoteRadarSettings, selected, item));
			ImageView imDet = (ImageView) inflate.findViewById(R.id.radar_image_icon);
			LinearLayout twTheme = (LinearLayout) inflate.findViewById(R.id.radar_text_theme_list);
			DeleteTemplateListener listener = new DeleteTemplateListener(this, remoteRadarSettings, item);
			imDet.setOnClickListener(listener);
			twTheme.setOnClickListener(listener);
			TextView twInfoKm = (TextView) inflate.findViewById(R.id.radar_km_info_list);
			TextView twKm = (TextView) inflate.findViewById(R.id.radar_km_list);
			View twInfoPref = inflate.findViewById(R.id.radar_prefix_info_list);
			TextView twCost = (TextView) inflate.findViewById(R.id.radar_cost_list);

			TextView twName = (TextView) inflate.findViewById(R.id.radar_name_template);
			twName.setText(item.label);
			if(item.autoStart)
				btn.setChecked(true);
			else
				btn.setChecked(false);
			// All four detail views start hidden because the flags below only ever reveal them.
			twInfoKm.setVisibility(View.GONE);
			twKm.setVisibility(View.GONE);
			twInfoPref.setVisibility(View.GONE);
			twCost.setVisibility(View.GONE);
			if(item.fastMode) {
				twCost.setVisibility(View.VISIBLE);
				twInfoPref.setVisibility(View.VISIBLE);
				float money = item.count;
				// count is turned into a rounded BigDecimal and formatted as money.
				twCost.setText(FormatUtils.formatMoney(getWorkActivity(), FormatUtils.toRoundedBigDecimal(money)));
			}
			if(item.soundOn) {
				float ttt = item.ratio;
				// When soundOn is set, ratio is shown as plain text and both km views are
				// revealed.
				twInfoKm.setText(FormatUtils.formatFloatPlain(ttt));
				twKm.setVisibility(View.VISIBLE);
				twInfoKm.setVisibility(View.VISIBLE);
			}
			radarContenerList.addView(inflate);
		}
	}

	private OptionsData selectDefaultItem(RadarSettings remoteRadarSettings) {
		// The last template with autoStart wins; with templates A (off), B (on), C (on), C is
		// returned.
		OptionsData selected = null;
		ArrayList<OptionsData> templatesList = remoteRadarSettings.templates;
		for(OptionsData item : templatesList) {
			if(item.autoStart)
				selected = item;
		}
		// With no autoStart template the first one is chosen and its flag set to true in the
		// loaded settings; an empty list makes get(0) throw IndexOutOfBoundsException.
		if(selected == null){
			selected = templatesList.get(0);
			selected.autoStart = true;
		}
		return selected;
	}

	@OnClick(R.id.radar_add)
	public void onAddClicked() {
		getWorkActivity().showRadarEditor(-1);
	}

	@OnClick(R.id.idit_image_back)
	public void onBackClicked() {
		requestRadarUpdate();
	}

	@Override
	public boolean handleBackPressed() {
		requestRadarUpdate();
		// Always returns true, after the update requests are sent.
		return true;
	}

	private void requestRadarUpdate() {
		// Both requests go out before the screen switches to the orders tabs at index 1.
		WSSetOrdersViewApply.request("driver.current");
		WSAutoOfferSetMaxRadius.request();
		getWorkActivity().showOrdersTabs(1);
	}
}
