/*
 * Forwards the server-list outcome to ActivityStart: success routes onward and ignores the hosts,
 * while an error opens registration.
 */
package ru.aldera.hivetaxidriverapp;

import java.util.List;

class ActivityStartCallback implements ServerListCallback
{
	final ActivityStart activity;

	ActivityStartCallback(ActivityStart activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGotServerList(List<String> hosts)
	{
		activity.routeToNextScreen();
	}

	@Override
	public void onError()
	{
		activity.openRegistration();
	}

}
