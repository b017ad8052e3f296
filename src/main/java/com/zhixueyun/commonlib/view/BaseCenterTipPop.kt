package com.zhixueyun.commonlib.view

import android.app.Activity
import android.app.AlertDialog

class BaseCenterTipPop(activity: Activity, texts: Array<String>, onChoose: OnChoose) {
    fun interface OnChoose {
        fun onChoose(text: String)
    }

    init {
        AlertDialog.Builder(activity).setMessage(texts[0]).setCancelable(false)
            .setNegativeButton(texts[1]) { _, _ -> onChoose.onChoose("cancel") }
            .setPositiveButton(texts[2]) { _, _ -> onChoose.onChoose("confirm") }.show()
    }
}
