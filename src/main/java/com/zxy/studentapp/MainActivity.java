/*
 * Hosts the Cordova web app. After the framework's onCreate, a hot-load lookup turns launchUrl
 * into the URL to open. Only inside that callback are the watermark, the page, the broadcast
 * receivers, the resize listener and the web view id set up. Of the two broadcast actions, one
 * runs a named JavaScript function in the page and the other sets isQnPlayer, which onKeyDown
 * reads to route volume keys. Lifecycle overrides forward to Umeng analytics, the APK downloader
 * and the receiver manager.
 */
package com.zxy.studentapp;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.umeng.analytics.MobclickAgent;
import com.zhixueyun.commonlib.RequestCodeConstants;
import com.zhixueyun.commonlib.utils.ApkDownloader;
import com.zhixueyun.commonlib.utils.BroadcastReciverManager;
import com.zhixueyun.commonlib.utils.FileEncryptUtils;
import com.zhixueyun.commonlib.utils.LightCache;
import com.zhixueyun.commonlib.utils.PhoneUtils;
import com.zhixueyun.commonlib.utils.ZXYThreadPools;
import com.zhixueyun.commonlib.utils.hoturl.HotLoadManager;
import com.zhixueyun.commonlib.watermask.WaterMask;
import com.zxy.studentapp.business.db.bean.WaterMaskCacheBean;
import com.zxy.studentapp.business.db.dao.WaterMaskCacheDao;
import com.zxy.studentapp.business.qnrtc.imlp.ResizeContentViewListener;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
    /**
     * Set only by the com.qnrtc.publish broadcast; while true, onKeyDown hands key codes to
     * PhoneUtils.keyVolumeOption.
     */
    private boolean isQnPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // enable Cordova apps to be started in the background
        try {
            Bundle extras = getIntent().getExtras();
            // getBoolean defaults to false, so launches without the cdvStartInBackground extra
            // stay in front.
            if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
                moveTaskToBack(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs in finally, so the page still loads when reading the extras throws; everything
            // page-dependent waits for this callback, which gets the URL to open from launchUrl.
            HotLoadManager.getInstance().load(this, url -> {
                loadWaterMask();
                // loadUrl comes before the appView access below because CordovaActivity.loadUrl
                // creates appView when it is still null.
                loadUrl(url);
                initController();
                ResizeContentViewListener.getInstance(this).init();
                appView.getEngine().getView().setId(R.id.webview_id);
            },launchUrl);
        }
    }

    private void loadWaterMask() {
        // The DAO read runs on the pool rather than the UI thread; when nothing is cached, no
        // watermark is initialized.
        ZXYThreadPools.getInstance().submit(()->{
            WaterMaskCacheDao waterMaskCacheDao=new WaterMaskCacheDao();
            WaterMaskCacheBean waterMaskCacheBean=waterMaskCacheDao.get();
            if(waterMaskCacheBean!=null){
                WaterMask.getInsatance().init(waterMaskCacheBean.getValue(),waterMaskCacheBean.getHosturl(),this);
            }
        });
    }

    private void initController() {
        MobclickAgent.setSessionContinueMillis(1000);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_DUM_NORMAL);
        //注册js回调和qnrtc广播
        BroadcastReciverManager.getInstance().register("com.js.callback", this, (context, intent) -> {
            String data=intent.getStringExtra("js_msg");
            String function=intent.getStringExtra("js_func");
            // js_msg is spliced in unquoted, so it must already be a JavaScript expression:
            // js_func onResult with js_msg {"a":1} runs window.onResult({"a":1}).
            appView.loadUrl("javascript:window."+function+"("+data+")");
        });
        // A broadcast without the qnrtc extra resets isQnPlayer to false.
        BroadcastReciverManager.getInstance().register("com.qnrtc.publish", this, (context, intent) -> isQnPlayer=intent.getBooleanExtra("qnrtc",false));

        PhoneUtils.getRootStatus(this);
        PhoneUtils.immersive(this);
        FileEncryptUtils.encryptThread(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApkDownloader.getInstance().release();
        // Drops the receivers registered for this activity, including both set up in
        // initController.
        BroadcastReciverManager.getInstance().unregisterAll(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change to portrait restores the normal height; landscape changes leave it as it
        // is.
        if(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
            ResizeContentViewListener.getInstance(this).normalHeight();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(isQnPlayer) PhoneUtils.keyVolumeOption(this, keyCode);
        // The event still goes to super whether or not it was routed above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for the install request resumes setup, since resultCode is not checked.
        if(requestCode== RequestCodeConstants.INSTALL_CODE){
            ApkDownloader.getInstance().startSetup(this);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only records a marker under the key memory.
        LightCache.getInstance(getApplicationContext()).set("memory","onLowMemory");
    }
}
