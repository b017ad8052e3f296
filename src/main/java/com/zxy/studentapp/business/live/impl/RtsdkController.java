package com.zxy.studentapp.business.live.impl;

import com.cordova.utils.LivePlugin;

/** Joins a PC live as its lecturer. */
public class RtsdkController extends PlayerSdkController {
    public RtsdkController(LivePlugin livePlugin) {
        super(livePlugin);
    }

    @Override
    protected boolean isLecturer() {
        return true;
    }
}
