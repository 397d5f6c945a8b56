package com.wg.anionmarthome.po.po;

import java.io.Serializable;

/**
 * 登录用户.
 */
public class AppUserPO implements Serializable {
}
