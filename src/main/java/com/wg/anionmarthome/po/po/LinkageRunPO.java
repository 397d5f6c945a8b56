package com.wg.anionmarthome.po.po;

import java.io.Serializable;

/**
 * 联动控制器.
 */
public class LinkageRunPO implements Serializable {
}
