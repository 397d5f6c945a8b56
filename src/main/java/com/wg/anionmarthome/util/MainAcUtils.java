/*
 * Helpers for the main screen. Two broadcast senders wrap a request or a result in a Bundle under
 * the "action" extra, and two methods swap pages in the mainFragment container.
 */
package com.wg.anionmarthome.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.ui.UIActivity;

/**
 * 主界面工具：向Service发请求、向界面发结果、切换mainFragment中的页面
 */
public class MainAcUtils {

	public static void send2Service(Context context, String name, int type) {
		// A fresh bundle, so requests without arguments carry only name and type.
		send2Service(context, new Bundle(), name, type);
	}

	/** 请求经广播交给SmartHomeService（其ActionReceiver监听UIActivity的类名） */
	public static void send2Service(Context context, Bundle bundle, String name, int type) {
		// Writes into the caller's bundle, overwriting any "name" or "type" it already held.
		bundle.putString("name", name);
		bundle.putInt("type", type);
		Intent intent = new Intent(UIActivity.class.getName());
		intent.putExtra("action", bundle);
		// setPackage keeps the broadcast inside this app.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/** 与SmartHomeServiceBase.send2Activity相同格式的结果广播 */
	public static void send2ActivityData(Context context, String name, int type, boolean result, String data) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("result", result);
		bundle.putString("name", name);
		bundle.putString("message", data);
		bundle.putInt("type", type);
		// The action is SmartHomeService's class name, which marks the broadcast as a result;
		// requests use UIActivity's name instead.
		Intent intent = new Intent(SmartHomeService.class.getName());
		intent.putExtra("action", bundle);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	public static void changeFragmentWithBack(FragmentManager fManager, Fragment fragment) {
		// addToBackStack lets Back or backFragment restore the previous page.
		fManager.beginTransaction().replace(R.id.mainFragment, fragment).addToBackStack(null).commit();
	}

	public static void backFragment(FragmentManager fManager) {
		// popBackStack is asynchronous; the page changes when the fragment manager next runs its
		// pending transactions.
		fManager.popBackStack();
	}
}
