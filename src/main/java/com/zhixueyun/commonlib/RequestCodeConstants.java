package com.zhixueyun.commonlib;

public class RequestCodeConstants {
    public static final int INSTALL_CODE = 1001;
}
