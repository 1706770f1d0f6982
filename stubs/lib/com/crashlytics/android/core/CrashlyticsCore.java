// Stand-in for Crashlytics (com.crashlytics.android.core.CrashlyticsCore): not the real
// library; it only logs what it is given.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {
    public void setUserIdentifier(String identifier) {
        Log.d("Crashlytics", "setUserIdentifier " + identifier);
    }
}
