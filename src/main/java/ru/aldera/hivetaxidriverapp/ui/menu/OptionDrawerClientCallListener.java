/*
 * Forwards taps on the client-call icon to FOptionDrawer.onCallClientClicked, which checks the
 * call mode and target order first.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

final class OptionDrawerClientCallListener implements View.OnClickListener
{
	final FOptionDrawer drawer;

	OptionDrawerClientCallListener(FOptionDrawer drawer)
	{
		this.drawer = drawer;
	}

	@Override
	public void onClick(View v)
	{
		drawer.onCallClientClicked();
	}
}
