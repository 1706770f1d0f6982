package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

/**
 * Sends taps on the new-version row to the work activity's showNewVersion.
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
		drawer.getWorkActivity().showNewVersion();
	}
}
