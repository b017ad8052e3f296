package com.cordova.utils;

import android.content.res.Configuration;

import com.zxy.studentapp.business.live.controller.GenseeNewController;
import com.zxy.studentapp.business.live.controller.LiveConInter;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

/** The page's live plugin: each action is the controller's method of that name. */
public class LivePlugin extends CordovaPlugin {
    private final LiveConInter controller = new GenseeNewController(this);

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        controller.initialize(cordova, webView);
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) {
        try {
            LiveConInter.class.getMethod(action, CordovaArgs.class, CallbackContext.class).invoke(controller, args, callbackContext);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        controller.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause(boolean multitasking) {
        controller.onPause(multitasking);
    }

    @Override
    public void onResume(boolean multitasking) {
        controller.onResume(multitasking);
    }

    @Override
    public void onDestroy() {
        controller.onDestroy();
    }
}
