/*
 * Binds the news screen's views into ANews fields and attaches click listeners to them. inject
 * must run after the layout is set, and reset clears the same four fields afterwards.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class ANews$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.news.ANews target, Object source) {
    // findRequiredView fails with the given description when the id is missing from source, so
    // every id used here must exist in the inflated layout.
    target.mViewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.news_viewpager, "field 'mViewPager'");
    View view;
    view = finder.findRequiredView(source, R.id.news_text_info, "field 'newsButton' and method 'onNewsTextInfo'");
    target.newsButton = view;
    view.setOnClickListener(
      new NewsInfoClickListener(target)
    );
    target.contPos = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.cont_pos, "field 'contPos'");
    view = finder.findRequiredView(source, R.id.button_help_00, "field 'buttonHelp00' and method 'onButtonHelp00'");
    target.buttonHelp00 = (android.widget.FrameLayout) view;
    view.setOnClickListener(
      new ButtonHelpClickListener(target)
    );
    // The close button gets only a listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.close_news, "method 'onCloseNews'");
    view.setOnClickListener(
      new CloseNewsListener(target)
    );
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.news.ANews target) {
    target.mViewPager = null;
    target.newsButton = null;
    target.contPos = null;
    target.buttonHelp00 = null;
  }
}
