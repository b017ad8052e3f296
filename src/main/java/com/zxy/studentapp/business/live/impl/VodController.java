package com.zxy.studentapp.business.live.impl;

import android.app.Activity;
import android.net.Uri;
import android.widget.VideoView;

import com.zxy.studentapp.business.live.bean.GenseeDetailBean;
import com.zxy.studentapp.business.live.bean.GenssInitBean;
import com.zxy.studentapp.business.live.view.PcPlayerView;

/** Plays a recording, given by its URL, in the PC player. */
public class VodController {
    private final Activity activity;
    private final PcPlayerView pcPlayerView;
    private VideoView videoView;

    public VodController(Activity activity, PcPlayerView pcPlayerView) {
        this.activity = activity;
        this.pcPlayerView = pcPlayerView;
    }

    public void initVod(GenseeDetailBean detailBean, GenssInitBean initBean, String url, String title) {
        activity.runOnUiThread(() -> {
            releaseVod(pcPlayerView);
            videoView = new VideoView(activity);
            videoView.setContentDescription(title);
            pcPlayerView.showPlayer().addView(videoView);
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        });
    }

    public void releaseVod(PcPlayerView playerView) {
        if (videoView != null) videoView.stopPlayback();
    }

    public void onDestroy() {
        releaseVod(pcPlayerView);
    }

    public void onPause(boolean multitask) {
        if (videoView != null) videoView.pause();
    }

    public void onResume(boolean multitask) {
        if (videoView != null) videoView.start();
    }
}
