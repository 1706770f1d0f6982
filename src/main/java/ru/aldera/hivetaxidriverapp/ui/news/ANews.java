/*
 * Shows a full-screen, swipeable news walkthrough whose pages are the layouts in pageLayouts.
 * onCreate binds the views, installs NewsPagerAdapter and tracks the selected page in currentPage.
 * currentPage drives both the dot indicator built by updatePageIndicator and the link the info
 * button opens. The help button on the first page starts a video and falls back to a browser if no
 * app can play it. The activity registers on the app bus in onCreate and unregisters in onDestroy.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.App;

public class ANews extends android.support.v7.app.AppCompatActivity {
  /**
   * Array order sets page order, and the array length is both the adapter's page count and the
   * number of indicator dots.
   */
  static public int[] pageLayouts = new int[]{R.layout.f_news_page00, R.layout.f_news_page0, R.layout.f_news_page1,
      R.layout.f_news_page2};

  NewsPagerAdapter pagerAdapter;

  @InjectView(R.id.button_help_00) FrameLayout buttonHelp00;
  @InjectView(R.id.news_viewpager) ViewPager mViewPager;
  @InjectView(R.id.news_text_info) View newsButton;
  @InjectView(R.id.cont_pos) LinearLayout contPos;

  int currentPage = 0;

  public static void start(Context context) {
    Intent intent = new Intent(context, ANews.class);
    context.startActivity(intent);
  }

  @OnClick(R.id.news_text_info) public void onNewsTextInfo() {
    // Only pages 1 and 2 have a link. On pages 0 and 3 updatePageIndicator hides the button, and
    // any other page does nothing.
    switch (currentPage) {
      case 1:
        openUrl(getString(R.string.url_info_page0));
        break;
      case 2:
        openUrl(getString(R.string.url_info_page1));
        break;
    }
  }

  @OnClick(R.id.button_help_00) public void onButtonHelp00() {
    playVideo("zxm_dkoT9gU");
  }

  public void playVideo(String id){
    final String VIDEO_ID = id;
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + VIDEO_ID));
    String url = "http://www.youtube.com/watch?v=" + VIDEO_ID;

    try {
      startActivity(intent);
    }
    catch (ActivityNotFoundException ex) {
      // When no app handles the vnd.youtube scheme, the same video id is opened as a web URL
      // instead.
      openUrl(url);
    }
  }

  @Override protected void onDestroy() {
    App.getBus().unregister(this);
    super.onDestroy();
  }

  private void openUrl(String url) {
    Uri address = Uri.parse(url);
    Intent open_browser = new Intent(Intent.ACTION_VIEW, address);
    // The chooser lets the user pick the app each time.
    startActivity(Intent.createChooser(open_browser, getString(R.string.make_choice)));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_news);
    getSupportActionBar().hide();
    ButterKnife.inject(this);
    App.getBus().register(this);

    buttonHelp00.setVisibility(View.VISIBLE);
    pagerAdapter = new NewsPagerAdapter(this, getSupportFragmentManager());
    mViewPager.setAdapter(pagerAdapter);
    mViewPager.setOffscreenPageLimit(0);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        currentPage = position;
        updatePageIndicator(position);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    // start w/o animation
    mViewPager.setCurrentItem(0, false);
    // The listener fires only on page changes, so the first page's indicator and button states
    // must be set here by hand.
    updatePageIndicator(0);
  }

  private void updatePageIndicator(int position) {
    buttonHelp00.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    contPos.removeAllViews();
    newsButton.setVisibility(position == 0 || position == 3 ? View.INVISIBLE : View.VISIBLE);
    for (int i = 0; i < ANews.pageLayouts.length; ++i) {
      // The row is rebuilt on every call; for position 2 of four pages it becomes empty, empty,
      // filled, empty.
      View v = LayoutInflater.from(contPos.getContext()).inflate(position == i ? R.layout.section_news_pos : R.layout.section_news_empty, contPos, false);
      contPos.addView(v);
    }
  }

  @OnClick(R.id.close_news) public void onCloseNews() {
    finish();
  }
}
