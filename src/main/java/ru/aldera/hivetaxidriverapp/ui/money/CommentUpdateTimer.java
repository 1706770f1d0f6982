package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * Shows an open row's comment shortly after its route text was set. It touches only that view:
 * a notifyDataSetChanged would rebuild the rows and close the open one.
 */
class CommentUpdateTimer extends CountDownTimer {
    final AMoneyList adapter;
    final TextView comment;

    CommentUpdateTimer(AMoneyList adapter, long millisInFuture, long countDownInterval,
                       TextView comment) {
        super(millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        comment.setVisibility(View.VISIBLE);
    }
}
