/*
 * Orders plan infos by name regardless of case; the fragment it holds plays no part in comparing.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

class SetTariffNameComparator implements Comparator {
  final FSetTariff fragment;

  SetTariffNameComparator(FSetTariff object) {
    this.fragment = object;
  }

  @Override
  public int compare(Object first, Object second) {
    // Raw Comparator: arguments that are not WS_DriverPlanInfo throw ClassCastException here.
    return compareByName((WS_DriverPlanInfo) first, (WS_DriverPlanInfo) second);
  }

  // Case-insensitive ordering by plan name
  public int compareByName(WS_DriverPlanInfo info, WS_DriverPlanInfo other) {
    // A null name on either side throws NullPointerException.
    return info.name.toLowerCase().compareTo(other.name.toLowerCase());
  }
}
