package com.zhixueyun.commonlib.watermask;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;

public class WaterMask {
    private static final WaterMask INSTANCE = new WaterMask();

    public static WaterMask getInsatance() {
        return INSTANCE;
    }

    /** Lays value, faint, tilted and repeated, over the page; may be called off the UI thread. */
    public void init(String value, String hosturl, Activity activity) {
        activity.runOnUiThread(() -> {
            TextView mask = new TextView(activity);
            mask.setText(TextUtils.join("        ", Collections.nCopies(400, value)));
            mask.setContentDescription(value);
            mask.setAlpha(0.15f);
            mask.setRotation(-30);
            mask.setScaleX(2);
            mask.setScaleY(2);
            mask.setLineSpacing(0, 3);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mask, -1, -1);
        });
    }
}
