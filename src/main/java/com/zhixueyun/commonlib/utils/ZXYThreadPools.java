package com.zhixueyun.commonlib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZXYThreadPools {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final ZXYThreadPools INSTANCE = new ZXYThreadPools();

    public static ZXYThreadPools getInstance() {
        return INSTANCE;
    }

    public void submit(Runnable runnable) {
        EXECUTOR.submit(runnable);
    }
}
