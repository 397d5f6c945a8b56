package com.wg.anionmarthome.util;

/**
 * 日志，同com.wg.util.Ln
 */
public class Ln extends com.wg.util.Ln {
}
