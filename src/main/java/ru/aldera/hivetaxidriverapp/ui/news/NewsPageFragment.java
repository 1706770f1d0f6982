/*
 * Builds the news page fragment for an index, using the layout at that index of ANews.pageLayouts
 * as its view.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;

public class NewsPageFragment extends ArgsFragment {

  static public ArgsFragment createPage(int index) {
    final ArgsFragment fragment = new NewsPageFragment().withViewId(ANews.pageLayouts[index]);
    return fragment;
  }

}
