package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * One server setting; the typed value that is set is stored under name in AppConfig.
 */
class WSSessionGetConfigs$ConfigValue {
    @SerializedName("name")
    String name;
    @SerializedName("numberValue")
    Float numberValue;
    @SerializedName("stringValue")
    String stringValue;
    @SerializedName("booleanValue")
    Boolean booleanValue;
    @SerializedName("dateValue")
    String dateValue;
}
