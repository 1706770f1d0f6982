/*
 * A ViewPager that reports rightward drags to a callback while still passing every touch event on
 * to ViewPager's own paging. Only move events are examined, and nothing is reported until
 * swipeListener is set.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerSwipeback extends ViewPager {
	private ActionCallback swipeListener;
    private float startX = 0;
    private boolean swiping = false;

	public ViewPagerSwipeback(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	    final int action = ev.getAction();

	    switch (action & MotionEvent.ACTION_MASK) {
	        case MotionEvent.ACTION_MOVE: {
	            // The first move to the right of startX records that x as the anchor and sets
	            // swiping; later moves still right of it call onAction each time. E.g. moves at
	            // 200, 210 and 190 record 200, fire once at 210 and ignore 190.
	            if ((swipeListener != null) && (startX - ev.getX() < 0)) {
	            	if (swiping) {
	            		swipeListener.onAction();
	            	} else {
	            		startX = ev.getX();
	            		swiping = true;
	            	}	
	            }
	            break;
	        }
	    }
	    return super.onTouchEvent(ev);
	}
}
