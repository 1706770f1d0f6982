package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.WSMessage;

/**
 * Server message whose params Gson fills from the JSON "params" field.
 */
public class WSMethodAccountUpdate extends WSMessage {
    @SerializedName("params")
    WSMethodAccountUpdate$AccountUpdate params;

    @Override
    public void handle() {
        super.handle();
    }
}
