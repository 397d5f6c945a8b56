package com.wg.anionmarthome.po.po;

import java.io.Serializable;

/**
 * 联动触发器.
 */
public class LinkageTriggerPO implements Serializable {
}
