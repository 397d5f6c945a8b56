package com.wg.anionmarthome.po.po;

import java.io.Serializable;

/**
 * 联动.
 */
public class LinkagePO implements Serializable {
}
