package com.zxy.studentapp.business.live.controller;

import android.content.res.Configuration;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;

public interface LiveConInter {
    void initialize(CordovaInterface cordova, CordovaWebView webView);
    void vod(CordovaArgs args, CallbackContext callbackContext);
    void toast(CordovaArgs args, CallbackContext callbackContext);
    void hideDoc(CordovaArgs args, CallbackContext callbackContext);
    void leaveLive(CordovaArgs args, CallbackContext callbackContext);
    void startLive(CordovaArgs args, CallbackContext callbackContext);
    void chatLive(CordovaArgs args, CallbackContext callbackContext);
    void qaLive(CordovaArgs args, CallbackContext callbackContext);
    void getCollect(CordovaArgs args, CallbackContext callbackContext);
    void onConfigurationChanged(Configuration newConfig);
    void onDestroy();
    void onPause(boolean multitask);
    void onResume(boolean multitask);
}
