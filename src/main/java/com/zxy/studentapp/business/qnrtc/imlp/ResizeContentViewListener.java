package com.zxy.studentapp.business.qnrtc.imlp;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/** Fits the page above the soft keyboard. */
public class ResizeContentViewListener {
    private final View content;

    private ResizeContentViewListener(Activity activity) {
        content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static ResizeContentViewListener getInstance(Activity activity) {
        return new ResizeContentViewListener(activity);
    }

    public void init() {
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            int full = content.getRootView().getHeight();
            setHeight(full - visible.bottom > full / 4 ? visible.bottom : ViewGroup.LayoutParams.MATCH_PARENT);
        });
    }

    public void normalHeight() {
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void setHeight(int height) {
        if (content.getLayoutParams().height == height) return;
        content.getLayoutParams().height = height;
        content.requestLayout();
    }
}
