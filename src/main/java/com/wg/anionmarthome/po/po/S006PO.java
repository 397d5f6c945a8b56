package com.wg.anionmarthome.po.po;

/**
 * S006记录.
 */
public class S006PO {
}
