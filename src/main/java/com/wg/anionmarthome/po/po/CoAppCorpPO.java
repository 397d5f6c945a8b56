package com.wg.anionmarthome.po.po;

/**
 * 应用所属公司.
 */
public class CoAppCorpPO {
}
