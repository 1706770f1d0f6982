package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

import ru.aldera.hivetaxidriverapp.ui.FNewVersion;

/**
 * Sends taps on the new-version row to the work activity, which shows FNewVersion in its alarm
 * layer.
 */
class NavigationDrawerNewVersionListener implements View.OnClickListener
{
	final FNavigationDrawer drawer;

	NavigationDrawerNewVersionListener(FNavigationDrawer drawer)
	{
		this.drawer = drawer;
	}
	@Override
	public void onClick(View v)
	{
		drawer.getWorkActivity().replaceAlarmFragment(FNewVersion.newInstance());
	}
}
