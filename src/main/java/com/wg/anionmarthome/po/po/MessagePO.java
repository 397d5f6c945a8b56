package com.wg.anionmarthome.po.po;

/**
 * 消息.
 */
public class MessagePO {
}
