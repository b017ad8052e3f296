/*
 * Request code that ApkDownloader uses for the install-permission settings page.
 */
package com.zhixueyun.commonlib

object RequestCodeConstants {
    const val INSTALL_CODE = 1001
}
