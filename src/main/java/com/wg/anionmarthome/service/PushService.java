/*
 * Declares a JPush common service subclass with no behavior of its own.
 */
package com.wg.anionmarthome.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService{
}
