/*
 * Gson model of an address built from optional parts (street, settlement, city, area and city
 * area) plus a WS_AddressPoint. The point carries house JSON, porch and flat JSON, an alias and an
 * external name. Each per-level getter joins a short name with a full name and returns null when
 * the full name is absent. The combining getters merge those results into text shaped like "city,
 * settlement (area, cityArea)". getString and getStringAdressSearsh build the final display lines
 * on top of them, and a non-empty info field overrides the street-and-house text. Several getters
 * replace a null short name with "" on the field itself, so reading them changes the object.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;

public class WS_Address {
    @SerializedName("settlementName")
    public String settlementName;
    @SerializedName("settlementShortName")
    public String settlementShortName;
    @SerializedName("areaName")
    public String areaName;
    @SerializedName("areaShortName")
    public String areaShortName;
    @SerializedName("cityName")
    public String cityName;
    public String cityShortName;
    @SerializedName("streetName")
    public String streetName;

    @SerializedName("id")
    public Long id;
    public Long typeId;
    @SerializedName("name")
    public String name;


    public String aokrugName;
    public String aokrugShortName;
    public String regionName;
    public String regionShortName;
    public String cityAreaName;
    public String cityAreaShortName;

    @SerializedName("info")
    public String info;
    @SerializedName("shortName")
    public String shortName;
    @SerializedName("point")
    public WS_AddressPoint point;

    public static final int ADDRESS_OBJECT_TYPE_UNDEFINED = 0;
    public static final int ADDRESS_OBJECT_TYPE_AOKRUG = 2;
    public static final int ADDRESS_OBJECT_TYPE_REGION = 1;
    public static final int ADDRESS_OBJECT_TYPE_AREA = 3;
    public static final int ADDRESS_OBJECT_TYPE_CITY = 4;
    public static final int ADDRESS_OBJECT_TYPE_CITY_AREA = 5;
    public static final int ADDRESS_OBJECT_TYPE_SETTLEMENT = 6;
    public static final int ADDRESS_OBJECT_TYPE_STREET = 7;

    public WS_Address() {
    }

    /**
     * Builds an address from a map point alone. The coordinates go into a GeoJSON point in
     * longitude, latitude order, and AliasValue becomes the point's alias.
     */
    public WS_Address(LatLng GooglePoint, String AliasValue) {
        this.point = new WS_AddressPoint();
        this.point.alias = AliasValue;
        this.point.point = new WS_AddressPoint.GjPoint(GooglePoint.longitude, GooglePoint.latitude);
    }

    public int getAddressType() {
        return 1;
    }

    /**
     * Gives shortName plus a space, followed by streetName, or by name only when streetName is
     * null. For example, "st." with streetName "Main" gives "st. Main". Returns "" rather than
     * null when all three are null.
     */
    public String getStreetString() {
        String streetString = "";
        if (this.shortName != null || this.name != null || this.streetName != null) {
            if (this.shortName != null) {
                streetString = streetString + this.shortName + " ";
            }

            if (this.name != null && this.streetName == null) {
                streetString = streetString + this.name;
            }

            if (this.streetName != null) {
                streetString = streetString + this.streetName;
            }
        }
        return streetString;
    }

    /**
     * Prefixes the settlement name with its short name. A null short name is stored as "", so the
     * result then starts with a space. Returns null when settlementName is null.
     */
    public String getSettlementString() {
        if (this.settlementShortName == null) {
            this.settlementShortName = "";
        }
        return this.settlementName != null ? this.settlementShortName + " " + this.settlementName : null;
    }

    /**
     * Unlike the other level getters, this one puts the full name first: areaName "North" with
     * areaShortName "dist." gives "North dist.".
     */
    public String getAreaString() {
        if (this.areaShortName == null) {
            this.areaShortName = "";
        }
        return this.areaName != null ? this.areaName + " " + this.areaShortName : null;
    }

    public String getCityString() {
        if (this.cityShortName == null) {
            this.cityShortName = "";
        }
        return this.cityName != null ? this.cityShortName + " " + this.cityName : null;
    }

    public String getCityAreaString() {
        if (this.cityAreaShortName == null) {
            this.cityAreaShortName = "";
        }
        return this.cityAreaName != null ? this.cityAreaShortName + " " + this.cityAreaName : null;
    }

    /**
     * Joins the two parts as "city, settlement". When only one is present it returns that one, and
     * it returns null when both are null.
     */
    public String getCitySettlementString() {
        String settlement = this.getSettlementString();
        String city = getCityString();
        Log.d("err_null", "s=" + settlement);
        if (settlement != null && city != null) {
            settlement = city + ", " + settlement;
        } else if (settlement == null) {
            settlement = city != null ? city : null;
        }

        return settlement;
    }

    /**
     * Joins the two parts as "area, cityArea" by the same rule, returning null when both are
     * absent.
     */
    public String getAreaCityArea() {
        String area = this.getAreaString();
        String cityArea = getCityAreaString();
        if (area != null && cityArea != null) {
            area = area + ", " + cityArea;
        } else if (area == null) {
            area = cityArea != null ? cityArea : null;
        }
        return area;
    }

    /**
     * Puts the area part in parentheses after the city part, for example "c. Town (North dist.)".
     * With no city or settlement the result is just "(North dist.)", and it is null when nothing
     * is set. getString and getInfoWithCityname check for the closing ")" to choose a space
     * instead of a comma.
     */
    public String getCitySettAreaCityArea() {
        String settl = this.getCitySettlementString();
        String area = this.getAreaCityArea();
        Log.d("err_null", "city=" + settl);
        Log.d("err_null", "area=" + area);
        if (settl != null && area != null) {
            settl = settl + " (" + area + ")";
        } else if (settl == null) {
            settl = area != null ? "(" + area + ")" : null;
        }

        return settl;
    }

    public String getAlias() {
        return this.point == null ? null : this.point.alias;
    }

    public String getExtName() {
        return this.point != null && this.point.extName != null ? this.point.extName : null;
    }

    /**
     * True when the point carries a name, which is the JSON source that getHouseName parses.
     */
    public boolean isName() {
        return this.point != null && this.point.name != null;
    }

    /**
     * Builds the display line, and a non-empty info wins outright. With a city or settlement, the
     * street and house follow it, then the alias in parentheses; when there is no street, the
     * alias follows instead. Without a city or settlement, the street line stands alone with its
     * alias. Failing that, it uses the external name or alias followed by the area in parentheses.
     * Example: "c. Town", street "Main", house "5" and no alias give "c. Town, Main, 5".
     */
    public String getString(boolean flat_and_porch) {
        String citystr = getCitySettlementString();
        String citysettaddress = getCitySettAreaCityArea();
        if (this.info != null && !this.info.isEmpty()) {
            citysettaddress = this.getInfoWithCityname();
        } else {
            String streetStr = getStreetHomeString(flat_and_porch);
            String filteredStreetStr;
            // A non-null citystr means citysettaddress is also non-null, since both come from the
            // same city and settlement strings, so endsWith below always has a string to check.
            if (citystr != null) {
                if (streetStr != null) {
                    // After a closing parenthesis a space replaces the comma. So "c. Town (North
                    // dist.)" plus "Main, 5" reads "c. Town (North dist.) Main, 5".
                    citysettaddress = citysettaddress + (!citysettaddress.endsWith(")") && !"".equals(streetStr) ? ", " : " ") + streetStr;
                    if (this.point != null && this.point.alias != null) {
                        citysettaddress = citysettaddress + " (" + this.point.alias + ")";
                    }
                } else if (this.point != null && this.point.alias != null) {
                    filteredStreetStr = citysettaddress + (!citysettaddress.endsWith(")") && !"".equals(this.point.alias) ? ", " : " ") + this.point.alias;
                    citysettaddress = filteredStreetStr;
                }
            } else if (streetStr != null) {
                if (this.point != null && this.point.alias != null) {
                    citysettaddress = streetStr + " (" + this.point.alias + ")";
                } else {
                    citysettaddress = streetStr;
                }
            } else {
                // Starts from "", so this branch returns "" rather than null when no alias,
                // external name or area is set.
                filteredStreetStr = "";
                if (getAlias() != null) {
                    filteredStreetStr = getAlias();
                }

                // The external name takes precedence over the alias
                if (getExtName() != null) {
                    filteredStreetStr = getExtName();
                }

                String areaCity = getAreaCityArea();
                if (areaCity != null) {
                    filteredStreetStr = filteredStreetStr + " (" + areaCity + ")";
                }
                citysettaddress = filteredStreetStr;
            }
        }

        return citysettaddress;
    }

    /**
     * Prefixes info with the city, settlement and area text, or returns info alone when neither
     * city nor settlement is set. For example, "c. Town" and "gate 2" give "c. Town, gate 2".
     */
    public String getInfoWithCityname() {
        String citystr = getCitySettlementString();
        String citysettaddress = getCitySettAreaCityArea();
        return citystr == null ? this.info : citysettaddress + (citysettaddress.endsWith(")") ? " " : ", ") + this.info;
    }

    /**
     * Returns null when getStreetString is empty, so house, porch and flat never appear without a
     * street. Otherwise it joins the street, the house text and, when flat_and_porch is true, the
     * porch and flat, separated by ", ".
     */
    public String getStreetHomeString(boolean flat_and_porch) {
        List<String> components = new ArrayList();
        String streetName = getStreetString();
        if (streetName != null && !"".equals(streetName)) {
            components.add(streetName);
            if (this.point != null) {
                WS_AddressPoint.HouseName houseName = this.point.getHouseName();
                if (houseName != null) {
                    // viewHouse and house are joined with no separator between them. housing,
                    // building and lit each get a localized prefix from the app's string
                    // resources.
                    String houseStr = "";
                    if (houseName.viewHouse != null) {
                        houseStr = houseStr + houseName.viewHouse;
                    }

                    if (houseName.house != null) {
                        houseStr = houseStr + houseName.house;
                    }

                    if (houseName.housing != null) {
                        houseStr = houseStr + App.instance.getString(R.string.address_housing) + houseName.housing;
                    }

                    if (houseName.building != null) {
                        houseStr = houseStr + App.instance.getString(R.string.address_building) + houseName.building;
                    }

                    if (houseName.lit != null) {
                        houseStr = houseStr + App.instance.getString(R.string.address_lit) + houseName.lit;
                    }

                    if (!houseStr.isEmpty()) {
                        components.add(houseStr);
                    }
                }

                // Porch and flat come from the point's separate info JSON, and they are added only
                // when the caller asks for them.
                WS_AddressPoint.Info info = this.point.getInfo();
                if (info != null && flat_and_porch) {
                    if (info.porch != null) {
                        components.add(App.instance.getString(R.string.address_porch) + info.porch);
                    }

                    if (info.flat != null) {
                        components.add(App.instance.getString(R.string.address_flat) + info.flat);
                    }
                }
            }

            return TextUtils.join(", ", components);
        } else {
            return null;
        }
    }

    /**
     * Search-list variant with no city or area prefix and never any porch or flat. It falls back
     * to the alias before the external name, the reverse of getString's order, and returns "" when
     * nothing applies.
     */
    public String getStringAdressSearsh() {
        String citystr = "";
        if (this.info == null || this.info.isEmpty()) {
            String withoutAlias = getStreetHomeString(false);
            if (withoutAlias != null) {
                citystr = withoutAlias + (this.point != null && this.point.alias != null ? " (" + this.point.alias + ")" : "");
            } else if (this.getAlias() != null) {
                citystr = this.getAlias();
            } else if (this.getExtName() != null) {
                citystr = this.getExtName();
            }
        } else {
            citystr = this.getInfoWithCityname();
        }

        return citystr;
    }
}
