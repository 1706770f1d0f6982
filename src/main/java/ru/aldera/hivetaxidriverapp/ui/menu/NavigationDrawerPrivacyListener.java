/*
 * Forwards taps on the privacy-policy view to FNavigationDrawer.openPrivacyPolicy, which opens the
 * policy address through a chooser.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

final class NavigationDrawerPrivacyListener implements View.OnClickListener
{
	final FNavigationDrawer drawer;

	NavigationDrawerPrivacyListener(FNavigationDrawer drawer)
	{
		this.drawer = drawer;
	}
	@Override
	public void onClick(View v)
	{
		drawer.openPrivacyPolicy();
	}
}
