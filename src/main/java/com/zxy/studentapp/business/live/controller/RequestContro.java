package com.zxy.studentapp.business.live.controller;

import android.app.Activity;

import com.cordova.utils.LivePlugin;
import com.zhixueyun.commonlib.utils.ZXYThreadPools;
import com.zxy.studentapp.business.live.bean.GenssInitBean;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** The live server calls: each to the URL the page passed, with its cookie, off the UI thread. */
public class RequestContro {
    private final GenssInitBean initBean;

    public interface OnResult {
        void onResult(String body);
    }

    public RequestContro(GenssInitBean initBean, Activity activity, LivePlugin livePlugin) {
        this.initBean = initBean;
    }

    public void getDetail(OnResult onResult) {
        request(initBean.getAccessUrl(), "GET", null, onResult);
    }

    public void judgeLecture(OnResult onResult) {
        request(initBean.getJudgeLecture(), "GET", null, onResult);
    }

    public void startUpStatus(int status, OnResult onResult) {
        request(initBean.getPutmobileUrl(), "PUT", "status=" + status, onResult);
    }

    public void enterUrl(OnResult onResult) {
        request(initBean.getEnterUrl(), "POST", "", onResult);
    }

    private void request(String url, String method, String body, OnResult onResult) {
        ZXYThreadPools.getInstance().submit(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                connection.setRequestProperty("Cookie", initBean.getCookie());
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(body.getBytes());
                }
                onResult.onResult(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
