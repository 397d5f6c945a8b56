package com.wg.anionmarthome.po.po;

import java.io.Serializable;

/**
 * 扫码得到的设备.
 */
public class DeviceScanPO implements Serializable {
}
