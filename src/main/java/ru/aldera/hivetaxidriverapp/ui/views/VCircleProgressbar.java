/*
 * Draws a round status indicator, chosen by an integer state and a progress fraction set through
 * setProgress, which redraws only when either value changes. State 0 fills a solid disc. States 1
 * and 2 draw a grey disc, then a pie slice that starts at the top and sweeps 360 × progress
 * degrees clockwise, then a disc in the theme background 3 px smaller. Only a 3 px ring of the
 * slice stays visible.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.utils.ThemeColors;

public class VCircleProgressbar extends View {

	int state = 1;
	float progress;
	
	Paint arcPaint = new Paint();
	Paint innerPaint = new Paint();
	Paint ringPaint = new Paint();

	public VCircleProgressbar(Context context) {
		super(context);
		initPaints();
	}

	public VCircleProgressbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public VCircleProgressbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	void initPaints() {
		arcPaint.setAntiAlias(true);
		ringPaint.setAntiAlias(true);
		ringPaint.setColor(0xffd5d5d5);
		innerPaint.setAntiAlias(true);
		// The inner color is read once at construction, so a later theme change only shows in
		// views created afterwards.
		innerPaint.setColor(ThemeColors.getThemeColor(R.color.bg_main, R.color.night_bg_main));
	}

	public void setProgress(int state, float progress) {
		if (state != this.state || progress != this.progress) {
			this.state = state;
			this.progress = progress;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		RectF oval = new RectF();
		oval.right = w;
		oval.bottom = h;
		// States other than 0, 1 or 2 draw nothing, and the radius is half the width whatever the
		// height.
		switch (state) {
		case 0:
			arcPaint.setColor(0xff94b74f);
			canvas.drawCircle(w / 2, h / 2, w / 2, arcPaint);
			break;
		case 1:
			arcPaint.setColor(0xfff39712);
			canvas.drawCircle(w / 2, h / 2, w / 2, ringPaint);
			// progress is a fraction of a full turn: 0.25 sweeps 90 degrees from the top to the
			// right side, and 1 closes the ring.
			canvas.drawArc(oval, -90, +360 * progress, true, arcPaint);	
			canvas.drawCircle(w / 2, h / 2, w / 2 - 3, innerPaint);
			break;
		case 2:
			arcPaint.setColor(0xffae2b1d);
			canvas.drawCircle(w / 2, h / 2, w / 2, ringPaint);
			canvas.drawArc(oval, -90, +360 * progress, true, arcPaint);
			canvas.drawCircle(w / 2, h / 2, w / 2 - 3, innerPaint);
			break;
		}
	}

}
