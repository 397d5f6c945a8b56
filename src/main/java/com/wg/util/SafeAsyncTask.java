/*
 * Runs call() on a new thread, then posts the outcome to the main looper. There onSuccess or
 * onException runs, followed by onFinally in a finally block; subclasses override these hooks.
 */
package com.wg.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * 后台线程执行call()，结果在主线程交给onSuccess/onException，最后onFinally
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

	public void execute() {
		// The handler is bound to the main looper, so the callbacks run on the UI thread whichever
		// thread calls execute().
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				ResultT res = null;
				Exception ex = null;
				try {
					res = call();
				} catch (Exception e) {
					ex = e;
				}
				final ResultT result = res;
				final Exception error = ex;
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							if (error == null) {
								onSuccess(result);
							} else {
								onException(error);
							}
						} catch (Exception e) {
							// An exception thrown by onSuccess also reaches onException.
							onException(e);
						} finally {
							onFinally();
						}
					}
				});
			}
		}.start();
	}

	protected void onSuccess(ResultT t) throws Exception {
	}

	protected void onException(Exception e) throws RuntimeException {
		Ln.e(e, "SafeAsyncTask异常");
	}

	protected void onFinally() throws RuntimeException {
	}
}
