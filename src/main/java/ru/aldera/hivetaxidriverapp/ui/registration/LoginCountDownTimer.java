/*
 * Countdown for FRegStep4 that shows the remaining time as m:ss. When it ends, it swaps the
 * counter for the resend-SMS control and makes the error block clickable.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.CountDownTimer;
import android.view.View;

import com.hivetaxi.driver.clubua.R;

class LoginCountDownTimer extends CountDownTimer {

	final FRegStep4 step;

	LoginCountDownTimer(FRegStep4 step, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.step = step;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
		// Integer division truncates. For 125999 ms the total is 125 s, so min=2 and sec=5, split
		// into digits 0 and 5, which shows "2:05".
		int totalSeconds = (int) (millisUntilFinished / 1000);
		int min = totalSeconds / 60;
		int sec = totalSeconds % 60;
		// Splitting seconds into two digits zero-pads values under ten without String.format.
		int secFirst = sec / 10;
		int secSecond = sec % 10;
		step.loginCounter.setText(min + ":" + secFirst + secSecond);
	}

	@Override
	public void onFinish() {
		// Hiding the counter and enabling the resend controls together lets the user request a new
		// SMS only after time runs out.
		step.loginCounter.setVisibility(View.GONE);
		step.loginResendSms.setVisibility(View.VISIBLE);
		step.regTextResentSms.setTextColor(step.resolveColor(R.color.night_text_main));
		step.regBlockErrorLeft.setClickable(true);
	}
}
