/*
 * Retrofit callback for the central service's connection list. On success it sorts the URLs by
 * descending priority, stores them on the manager as freshly received, saves them to prefs and
 * notifies the listener. On failure it moves the manager on to the next central server and asks
 * again. This repeats until one request succeeds or the configured list runs out.
 */
package ru.aldera.hivetaxidriverapp;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.CentralConnectionsResult;
import ru.aldera.hivetaxidriverapp.network.rest.CentralConnectionsResult.URL;

class CentralConnectionsCallback implements Callback
	{
		final ServerConnectionManager manager;
		final ServerListCallback listener;

		CentralConnectionsCallback(ServerConnectionManager manager, ServerListCallback listener)
		{
			this.manager = manager;
			this.listener = listener;
		}

		@Override
		public void success(Object o, Response response)
		{
			this.onConnectionsReceived((CentralConnectionsResult) o, response);
		}

		public void onConnectionsReceived(CentralConnectionsResult result, Response response)
		{
			Log.d("WSactivate"," success ");
			List<URL> urlList = result.urls;
			// Sorting only matters with two or more entries.
			if (urlList.size() > 1)
			{
				Collections.sort(urlList, new UrlPriorityComparator(this));
			}
			manager.serverUrls = new ArrayList<>();
			for (URL url : urlList)
			{
				manager.serverUrls.add(url.url);
			}
			// Marks the list as just received rather than loaded from prefs.
			manager.cached = false;
			ServiceLocator.getPrefs().setLocalServers(manager.serverUrls);
			if (listener!=null) listener.onGotServerList(manager.serverUrls);
		}

		@Override
		public void failure(RetrofitError retrofitError)
		{
			Log.d("WSactivate"," error ");
			// Once the index passes the last configured central URL, requestFromCentral falls back
			// to the saved servers.
			manager.serverIndex ++;
			manager.requestFromCentral(listener);

		}
	}
