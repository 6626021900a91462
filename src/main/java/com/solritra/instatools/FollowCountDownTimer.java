/*
 * Shows a seconds-remaining label on the followFromTop button and restores the button when time
 * runs out. UnfollowTask starts it after a failed run, having already disabled the button, and
 * passes the button's text from before the countdown so onFinish can put it back.
 */
package com.solritra.instatools;

import android.os.CountDownTimer;

final class FollowCountDownTimer extends CountDownTimer {
    private UnfollowTask task;
    private String buttonText;

    FollowCountDownTimer(UnfollowTask unfollowTask, long millisInFuture, long countDownInterval, String buttonText) {
        super(millisInFuture, countDownInterval);
        this.task = unfollowTask;
        this.buttonText = buttonText;
    }

    @Override
    public final void onFinish() {
        this.task.activity.followFromTop.setEnabled(true);
        this.task.activity.followFromTop.setText(this.buttonText);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59500 ms left shows as 59.
        this.task.activity.followFromTop.setText(this.task.activity.getString(R.string.wait) + " ( " + (millisUntilFinished / 1000) + " )");
    }
}
