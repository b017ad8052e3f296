package com.zxy.studentapp.business.live.controller;

import com.gensee.entity.ChatMsg;
import com.zxy.studentapp.business.live.bean.GenseeDetailBean;
import com.zxy.studentapp.business.live.bean.GenssInitBean;
import com.zxy.studentapp.business.live.view.PcPlayerView;

public interface PcLiveOptionInter {
    void start(GenssInitBean initBean, GenseeDetailBean detailBean, PcPlayerView playerView);
    boolean isDocsEmpty();
    void chatLive(ChatMsg chatMsg);
    void qaAddLive(String question);
    void onRelease();
    void onDestroy();
    void onPause(boolean multitask);
    void onResume(boolean multitask);
}
