/*
 * Callback that receives a result string on success or an IOException on failure.
 */
package com.lxj.okhttpengine;

import java.io.IOException;

public interface OkHttpCallback {
	abstract void onSuccess(String resultContent);
	abstract void onFail(IOException e);
}
