/*
 * Feeds the news ViewPager. The page count is the length of ANews.pageLayouts, and each position
 * gets a new NewsPageFragment for the matching layout.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class NewsPagerAdapter extends FragmentPagerAdapter {
  final ANews news;

  public NewsPagerAdapter(ANews activity, FragmentManager fm) {
    super(fm);
    news = activity;
  }

  @Override public Fragment getItem(int position) {
    return NewsPageFragment.createPage(position);
  }

  @Override public int getCount() {
    return ANews.pageLayouts.length;
  }
}
