package com.zxy.studentapp.business.live.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cordova.utils.LivePlugin;

/** The PC live and replay player over the page's top: the player, the document view and the collect state. */
public class PcPlayerView {
    private final Activity activity;
    private final LinearLayout root;
    private final FrameLayout player;
    private final TextView docView;
    private final TextView collectView;

    public PcPlayerView(Activity activity, LivePlugin livePlugin) {
        this.activity = activity;
        root = new LinearLayout(activity);
        player = new FrameLayout(activity);
        docView = new TextView(activity);
        collectView = new TextView(activity);
    }

    public void initView() {
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        root.setVisibility(View.GONE);
        docView.setText("Document");
        docView.setTextColor(Color.WHITE);
        collectView.setTextColor(Color.WHITE);
        root.addView(player, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(docView);
        root.addView(collectView);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(root, -1, height(activity.getResources().getConfiguration()));
    }

    /** Shows the player; returns the area a session or recording renders into. */
    public ViewGroup showPlayer() {
        root.setVisibility(View.VISIBLE);
        return player;
    }

    public void toast(String text) {
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
    }

    public void optionDoc(boolean hide, boolean docsEmpty) {
        activity.runOnUiThread(() -> docView.setVisibility(hide || docsEmpty ? View.GONE : View.VISIBLE));
    }

    public void hidePlayer() {
        activity.runOnUiThread(() -> root.setVisibility(View.GONE));
    }

    public void releaseVod() {
        activity.runOnUiThread(player::removeAllViews);
    }

    public void getCollect(boolean collected) {
        activity.runOnUiThread(() -> collectView.setText(collected ? "Collected" : "Not collected"));
    }

    public void onConfigurationChanged(Configuration newConfig) {
        root.getLayoutParams().height = height(newConfig);
        root.requestLayout();
    }

    /** Full screen in landscape, else 16:9. */
    private int height(Configuration config) {
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE ? -1 : activity.getResources().getDisplayMetrics().widthPixels * 9 / 16;
    }
}
