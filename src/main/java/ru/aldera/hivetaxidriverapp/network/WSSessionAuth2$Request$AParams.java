/*
 * Builds the authentication parameters from stored preferences: owner, on-behalf worker id,
 * locale, app version and a signed MAC block. Building them also clears the stored on-behalf login
 * when the owner is "driver".
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.utils.UpdateHelper;

public class WSSessionAuth2$Request$AParams extends WSRequest$Params {
    @SerializedName("owner")
    public String owner = "driver";
    @SerializedName("onBehalfWorkerId")
    public Long onBehalfWorkerId;
    @SerializedName("locale")
    public String locale;
    @SerializedName("version")
    public String version;
    @SerializedName("mac")
    public WSSessionAuth2$Request$MacHive mac;
    public WSSessionAuth2$Request$AParams() {
        owner = ServiceLocator.getPrefs().getOwner();
        // Calling equals on the literal keeps a null owner from throwing. The on-behalf login is
        // reset as a side effect of building a request for the driver's own account.
        if ("driver".equals(owner)) {
            ServiceLocator.getPrefs().setOnBehalfLogin("");
        }
        onBehalfWorkerId = ServiceLocator.getPrefs().getOnBehalfWorkerId();
        locale = ServiceLocator.getLocale().toString();
        version = UpdateHelper.getAppVersionName();
        mac = new WSSessionAuth2$Request$MacHive();
    }
}
