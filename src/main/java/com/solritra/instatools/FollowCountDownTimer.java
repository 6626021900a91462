package com.solritra.instatools;

import android.os.CountDownTimer;

final class FollowCountDownTimer extends CountDownTimer {
    private UnfollowTask task;
    private String buttonText;

    FollowCountDownTimer(UnfollowTask unfollowTask, long j, long j2, String buttonText) {
        super(60000, 1000);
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
        this.task.activity.followFromTop.setText(this.task.activity.getString(R.string.wait) + " ( " + (millisUntilFinished / 1000) + " )");
    }
}
