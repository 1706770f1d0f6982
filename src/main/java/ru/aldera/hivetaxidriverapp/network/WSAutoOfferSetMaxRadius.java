/*
 * Sends the auto-offer maximum radius derived from the saved radar settings. getValue loads those
 * settings and, when radar is on, uses updateGUI to pick a template. If that template's sound is
 * on, its ratio times 1000 is sent; otherwise null is sent.
 */
package ru.aldera.hivetaxidriverapp.network;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.orders.RadarSettings;
import ru.aldera.hivetaxidriverapp.utils.OptionsData;

public class WSAutoOfferSetMaxRadius extends WSMessage {
  @Override
  public void handle() {
    super.handle();


  }

  public static void request() {
    Integer value = getValue();

    ServiceLocator.getWsConnector().sendRequest(new WSAutoOfferSetMaxRadius$Request(value));
  }

  private static Integer getValue() {
    RadarSettings radarSettings = ServiceLocator.getStore().radarSettings.loadRadarSettings();

    if (radarSettings.radarEnabled) {
      OptionsData newSelectedOption = updateGUI(radarSettings);

      // Example: ratio 2.5 sends 2500; the int cast truncates, so 0.0015 sends 1.
      return newSelectedOption.soundOn
          ? (int)(newSelectedOption.ratio * 1000f)
          : null;
    }

    return null;
  }

  private static OptionsData updateGUI(RadarSettings radarSettings) {
    OptionsData newSelectedOption = null;

    ArrayList<OptionsData> options = radarSettings.templates;

    for(OptionsData option : options) {
      // Keeps the last option with autoStart set, so when several are marked the later one wins.
      newSelectedOption = (!option.autoStart ? newSelectedOption : option);
    }

    // With none marked, the first template is chosen and marked autoStart on the loaded object; an
    // empty template list makes get(0) throw IndexOutOfBoundsException.
    if (newSelectedOption == null) {
      newSelectedOption = options.get(0);
      newSelectedOption.autoStart = true;
    }

    return newSelectedOption;
  }
}
