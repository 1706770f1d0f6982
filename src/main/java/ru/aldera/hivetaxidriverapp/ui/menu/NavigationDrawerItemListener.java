/*
 * Click listener for one drawer row: it keeps the row's type and passes it to
 * FNavigationDrawer.selectItem, which navigates and rebuilds.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

class NavigationDrawerItemListener implements View.OnClickListener
{
	final FNavigationDrawer drawer;
	final int position;

	NavigationDrawerItemListener(FNavigationDrawer drawer, int position)
	{
		this.drawer = drawer;
		this.position = position;
	}
	@Override
	public void onClick(View v)
	{
		drawer.selectItem(position);
	}
}
