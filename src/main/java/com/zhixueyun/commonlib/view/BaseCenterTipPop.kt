/*
 * Shows, on construction, a dialog that back cannot dismiss. texts[0] is the message, and texts[1]
 * and texts[2] are buttons reporting "cancel" or "confirm".
 */
package com.zhixueyun.commonlib.view

import android.app.Activity
import android.app.AlertDialog
import java.util.function.Consumer

class BaseCenterTipPop(activity: Activity, texts: Array<String>, onChoose: Consumer<String>) {
    init {
        AlertDialog.Builder(activity).setMessage(texts[0]).setCancelable(false)
            .setNegativeButton(texts[1]) { _, _ -> onChoose.accept("cancel") }
            .setPositiveButton(texts[2]) { _, _ -> onChoose.accept("confirm") }.show()
    }
}
