/*
 * Retrofit callback for the request that lists connection URLs. On success it passes the list to
 * the start activity; on failure it has the activity show its error.
 */
package ru.aldera.hivetaxidriverapp.ui;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.CentralConnectionsResult;

class UrlsCallback implements Callback<CentralConnectionsResult> {

    final ActivityStartHivetaxiDriverapp activity;

    UrlsCallback(final ActivityStartHivetaxiDriverapp activity) {
        this.activity = activity;
    }

    @Override
    public void success(final CentralConnectionsResult result, Response response_raw) {
        List<CentralConnectionsResult.URL> urls = result.urls;
        // The list is passed on exactly as received, with no sorting or empty check here.
        activity.applyConnections(urls);
    }

    @Override
    public void failure(RetrofitError error) {
        // Any Retrofit failure, whether from the network or the HTTP status, ends up in this same
        // error display.
        activity.showPinError();
    }
}
