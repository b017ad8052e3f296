package com.zhixueyun.commonlib.view;

import android.app.Activity;
import android.app.AlertDialog;

/** Shows {tip, cancel, confirm} and answers "cancel" or "confirm". */
public class BaseCenterTipPop {
    public interface OnChoose {
        void onChoose(String text);
    }

    public BaseCenterTipPop(Activity activity, String[] texts, OnChoose onChoose) {
        new AlertDialog.Builder(activity).setMessage(texts[0]).setCancelable(false)
                .setNegativeButton(texts[1], (dialog, which) -> onChoose.onChoose("cancel"))
                .setPositiveButton(texts[2], (dialog, which) -> onChoose.onChoose("confirm")).show();
    }
}
