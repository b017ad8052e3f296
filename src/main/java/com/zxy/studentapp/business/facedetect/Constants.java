/*
 * Face detection settings: the license file name, a license id taken from BuildConfig.FACEID, and
 * an intent result key with request and result codes.
 */
package com.zxy.studentapp.business.facedetect;

import com.zxy.studentapp.BuildConfig;

public class Constants {
    /**
     *license名称-授权文件名称
     */
    public static String licenseFileName = "idl-license.face-android";

    /**
     * license
     */
    public static String licenseID = BuildConfig.FACEID;


    public static String RESULT_INTENT = "result";
    public static int RESULT_OK = 3;
    public static int LIVE_REQUEST = 1;

}
