package com.solsavio.sdk.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * SDK 后台线程池
 */
public class SolsaVioThreadManager {

    public static final Executor THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();
}
