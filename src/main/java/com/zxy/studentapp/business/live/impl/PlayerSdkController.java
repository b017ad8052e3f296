package com.zxy.studentapp.business.live.impl;

import com.cordova.utils.LivePlugin;
import com.gensee.entity.ChatMsg;
import com.gensee.player.Player;
import com.zxy.studentapp.business.live.bean.GenseeDetailBean;
import com.zxy.studentapp.business.live.bean.GenssInitBean;
import com.zxy.studentapp.business.live.bean.InitParamsProvider;
import com.zxy.studentapp.business.live.controller.PcLiveOptionInter;
import com.zxy.studentapp.business.live.view.PcPlayerView;

/** Joins a PC live as a viewer. */
public class PlayerSdkController implements PcLiveOptionInter {
    private final LivePlugin livePlugin;
    private final Player player = new Player();

    public PlayerSdkController(LivePlugin livePlugin) {
        this.livePlugin = livePlugin;
    }

    protected boolean isLecturer() {
        return false;
    }

    @Override
    public void start(GenssInitBean initBean, GenseeDetailBean detailBean, PcPlayerView playerView) {
        boolean lecturer = isLecturer();
        livePlugin.cordova.getActivity().runOnUiThread(() ->
                player.join(new InitParamsProvider().initMobileParams(initBean, detailBean, lecturer), lecturer, playerView.showPlayer()));
    }

    @Override
    public boolean isDocsEmpty() {
        return player.isDocsEmpty();
    }

    @Override
    public void chatLive(ChatMsg chatMsg) {
        player.chatWithPublic(chatMsg);
    }

    @Override
    public void qaAddLive(String question) {
        player.question(question);
    }

    @Override
    public void onRelease() {
        player.leave();
    }

    @Override
    public void onDestroy() {
        player.leave();
    }

    @Override
    public void onPause(boolean multitask) {
        player.pause(true);
    }

    @Override
    public void onResume(boolean multitask) {
        player.pause(false);
    }
}
