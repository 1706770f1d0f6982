/*
 * Butter Knife view binding for ActivityInitPin: inject finds the two frame layouts in the source
 * by id and assigns them to the target's fields, and reset sets both to null.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class ActivityInitPin$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the string names the field in that error.
    view = finder.findRequiredView(source, R.id.ap_cont_pin, "field 'contPin'");
    target.contPin = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ap_progress_frame, "field 'progressFrame'");
    target.progressFrame = (FrameLayout) view;
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin target) {
    target.contPin = null;
    target.progressFrame = null;
  }
}
