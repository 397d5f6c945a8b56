package com.wg.anionmarthome.po.po;

import java.io.Serializable;

/**
 * 方案校验.
 */
public class SoluChkSumPO implements Serializable {
}
