package com.wg.anionmarthome.util;

/**
 * 后台任务，同com.wg.util.SafeAsyncTask
 */
public abstract class SafeAsyncTask<ResultT> extends com.wg.util.SafeAsyncTask<ResultT> {
}
