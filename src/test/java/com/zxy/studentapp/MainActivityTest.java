package com.zxy.studentapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zhixueyun.commonlib.RequestCodeConstants;
import com.zxy.studentapp.business.db.dao.WaterMaskCacheDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static String url(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview_id)).getLastLoadedUrl();
    }

    @Test
    public void startsOnLaunchPageOrHotUpdate() throws Exception {
        File download = new File(app.getExternalFilesDir("download"), "course.mp4");
        download.createNewFile();
        MainActivity activity = start();
        assertEquals("https://localhost/index.html", url(activity));
        assertEquals("false", app.getSharedPreferences("light_cache", 0).getString("root", null));
        await(() -> new File(download + ".enc").length() == 16 + 16 && !download.exists());
        File index = new File(app.getFilesDir(), "hotupdate/www/index.html");
        index.getParentFile().mkdirs();
        index.createNewFile();
        assertEquals("file://" + index, url(start()));
    }

    @Test
    public void drawsCachedWaterMask() throws Exception {
        assertNull(new WaterMaskCacheDao().get());
        app.openOrCreateDatabase("zxy.db", 0, null).execSQL("INSERT INTO water_mask VALUES ('Ann 1001', 'https://h')");
        MainActivity activity = start();
        ArrayList<View> found = new ArrayList<>();
        await(() -> {
            activity.getWindow().getDecorView().findViewsWithText(found, "Ann 1001", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !found.isEmpty();
        });
    }

    @Test
    public void jsCallbackAndCallVolume() {
        MainActivity activity = start();
        app.sendBroadcast(new Intent("com.js.callback").putExtra("js_func", "f").putExtra("js_msg", "{\"a\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:window.f({\"a\":1})", url(activity));
        AudioManager audio = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 3, 0);
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(0, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        app.sendBroadcast(new Intent("com.qnrtc.publish").putExtra("qnrtc", true));
        shadowOf(Looper.getMainLooper()).idle();
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(0, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }

    @Test
    public void installsDownloadedApkAskingPermissionFirst() throws Exception {
        MainActivity activity = start();
        new File(app.getExternalCacheDir(), "update.apk").createNewFile();
        activity.onActivityResult(RequestCodeConstants.INSTALL_CODE, 0, null);
        assertEquals(RequestCodeConstants.INSTALL_CODE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        activity.onActivityResult(RequestCodeConstants.INSTALL_CODE, 0, null);
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void lowMemoryAndPortraitHeight() {
        MainActivity activity = start();
        activity.onLowMemory();
        assertEquals("onLowMemory", app.getSharedPreferences("light_cache", 0).getString("memory", null));
        View web = activity.findViewById(R.id.webview_id);
        web.getLayoutParams().height = 300;
        Configuration portrait = new Configuration(activity.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        activity.onConfigurationChanged(portrait);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, web.getLayoutParams().height);
    }
}
