/*
 * Converts between bytes, hex strings, decimal strings and text for a byte protocol. Several
 * readers first build an uppercase big-endian hex string from a slice of a byte array with
 * getBinHexStrs, then parse it with Integer or Long, so the slice must fit the target type.
 * format0 and formatAfter0 pad strings with zeros for most of the other helpers. trans18B20Data
 * turns a raw 16-bit reading into a signed string with two decimals.
 */
package com.wg.anionmarthome.util;

import java.nio.charset.Charset;

public class ByteUtils {
	
	/**
	 * Sign bit and magnitude mask of the top byte; getBinWithSymbol shifts them up to the width of
	 * the slice.
	 */
	private static final int CONTENT_SYMBOL_INDEX = 128;
	private static final int CONTENT_VALUE_INDEX = 127;	
	
	private static Charset charset = Charset.forName("US-ASCII");
	private static Charset charsetUtf8 = Charset.forName("UTF-8");
	
	/**
	* 函数功能说明  
	* 格式化含有小数字符串
	* @param str
	* @param dotCount 数据小数点后的位数
	* @return
	*/
	public static String formatPoint(String str , int dotCount){
		// With no decimals the input comes back unchanged, even when it is null.
		if(dotCount == 0){
			return str ;
		}
		
		if(str != null){
			boolean iscontains = false ;
			// Every minus sign is removed here, and one is put back at the end.
			if(str.contains("-")){
				str = str.replace("-", "") ;
				iscontains = true ;
			}
			
			// Example: "5" with dotCount 3 gives "0." plus 3 − 1 = 2 zeros plus "5", which is
			// "0.005".
			if(dotCount >= str.length()){
				StringBuilder builder = new StringBuilder("0.") ;
				for(int i = 0 ; i < dotCount - str.length() ; i++){
					builder.append("0") ;
				}
				
				builder.append(str) ;
				str = builder.toString() ;
			}else{
				// The dot starts at the front, and each swap moves it one place to the right.
				// "12345" with dotCount 2 takes 5 − 2 = 3 swaps: "1.2345", "12.345", "123.45".
				char[] cArray = ("." + str).toCharArray() ;
				for(int i = 0 ; i < str.length() - dotCount ;i++){
					char tempC = cArray[i + 1] ;
					cArray[i + 1] = cArray[i] ;
					cArray[i] = tempC ;
				}
				
				str = new String(cArray) ;
			}
			
			if(iscontains){
				str = "-" + str ;
			}
		}
		
		return str ;
	}
	
	/**
	* 十进制数字转换成  不足N位 前面补零的	十进制 字符串
	* @param i  
	* @param maxFillLength 需要补零后的长度位
	* @return	返回补零后的字符串
	 */
	public static String getBinTenWithFill(int i, int maxFillLength) {
		String str = i+"";
		return format0(str, maxFillLength);
	}
	
	/**
	 * 十进制字符串转换成  不足N位 前面补零的	十进制 字符串
	 * @param str  
	 * @param maxFillLength 需要补零后的长度位
	 * @return	返回补零后的字符串
	 */
	public static String getBinTenWithFill(String str, int maxFillLength) {
		return format0(str, maxFillLength);
	}
	
	/**
	 * 十六进制字符补零
	 */
	public static String getHexWithFill(int i, int maxFillLength) {
		String hexStr = Integer.toHexString(i);
		return format0(hexStr, maxFillLength).toUpperCase();
	}

	/**
	 * @description 获取带正负的二进制 内容，例一字节。 -127-0-+127 补零算法： 最大值 - 正负号 - 对应值
	 */
	public static String getBinWithSymbol(byte[] b, int pos, int byteSize) {
		String contentStr = getBinHexStrs(b, pos, byteSize);
		
		// For byteSize 2, the sign mask is 0x100 × 128 = 0x8000, shifted down 15 bits to give 0 or
		// 1. The value mask is 0x100 × 127 + 0xFF = 0x7FFF. So bytes 0x80 0x05 read as "-5": sign
		// and magnitude, not two's complement.
		long symbolMask = (1L << ((byteSize - 1) * 8))
				* CONTENT_SYMBOL_INDEX;

		long symbolIndex = (Long.valueOf(contentStr, 16) & symbolMask)
				>> (((byteSize - 1) * 8)+7);

		String symbolStr = (symbolIndex == 1) ? "-" : "";

		long contentMask = (1L << ((byteSize - 1) * 8))
				* CONTENT_VALUE_INDEX + ((1L << ((byteSize - 1) * 8)) - 1);
		contentStr = "" + (Long.valueOf(contentStr, 16) & contentMask);
		contentStr = symbolStr + contentStr;
		return contentStr;
	}

	/*
	 * @通信协议类型转换
	 */
	public static int getBin(byte[] b, int pos) {
		String s = getBinHexStrs(b, pos, 1);
		// Gives the unsigned value, 0 to 255.
		return Integer.valueOf(s, 16);
	}

	public static long getBins(byte[] b, int pos, int length) {
		String s = getBinHexStrs(b, pos, length);
		// An 8-byte slice with its top bit set is out of range for Long.valueOf, which then throws
		// NumberFormatException.
		return Long.valueOf(s, 16);
	}

	public static String getBinStr(int i) {
		return format0(toHEXStr(i), 2).toUpperCase();
	}

	public static String getBinStr(byte[] b, int buf) {
		// Uses the signed decimal value, not hex: byte 7 gives "07", and byte −5 gives "-5".
		return format0(b[buf] + "", 2);
	}

	public static String getBinHexStrs(byte[] inBuf, int index, int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = index; i < index + length; i++) {
			sb.append(format0(toHEXStr(inBuf[i]), 2));
		}
		return sb.toString().toUpperCase();
	}

	public static String getBinHexStr(byte[] inBuf, int pos) {
		StringBuilder sb = new StringBuilder();
		for (int i = pos; i < pos + 1; i++) {
			sb.append(format0(toHEXStr(inBuf[i]), 2));
		}
		return sb.toString().toUpperCase();
	}

	public static int getReverseBins(byte[] b, int index, int length) {
		// The result must fit a signed int, so length is at most 4, and 4 bytes with the top bit
		// set throw.
		return Integer.valueOf(getReverseHexBins(b, index, length), 16);
	}

	/*
	 * 获取反向 十六进制的值, 相当于　
	 * 0x01,0x02,0x03   转换为  0x030201;
	 */
	public static String getReverseHexBins(byte[] b, int index, int length) {
		StringBuilder sb = new StringBuilder();

		for (int i = index; i < index + length; i++) {
			// 2 × index + length − i − 1 walks the same slice backwards. For index 1 and length 3,
			// i runs from 1 to 3 and reads positions 3, 2 and 1.
			sb.append(format0(toHEXStr(b[2 * index + length - i - 1]), 2));
		}
		return sb.toString().toUpperCase();
	}

	/*
	 * @描述:将0x01020304 转换为  0x04030201
	 */
	public static byte[] reverseBins(byte[] b) {
		byte[] nb = new byte[b.length];
		for (int i = 0; i < nb.length; i++) {
			nb[i] = b[nb.length - i - 1];
		}
		return nb;
	}

	/**
	 * Pads on the right with '0' up to maxFillLength. Longer strings are kept whole, and null
	 * gives maxFillLength zeros.
	 */
	public static String formatAfter0(String str, int maxFillLength) {
		StringBuilder sb = new StringBuilder();
		if (str != null) {
			sb.append(str);
			for (int i = 0; i < maxFillLength - str.length(); i++) {
				sb.append(0);
			}
		} else {
			for (int i = 0; i < maxFillLength; i++) {
				sb.append(0);
			}
		}
		return sb.toString();
	}

	/**
	 * Pads on the left in the same way: "A" with length 2 gives "0A".
	 */
	public static String format0(String str, int maxFillLength) {
		StringBuilder sb = new StringBuilder();
		if (str != null) {
			for (int i = 0; i < maxFillLength - str.length(); i++) {
				sb.append(0);
			}
			sb.append(str);
		} else {
			for (int i = 0; i < maxFillLength; i++) {
				sb.append(0);
			}
		}
		return sb.toString();
	}

	public static byte getByte(int i) {
		return (byte) (i & 0xff);
	}

	public static String toHEXStr(int i) {
		// Keeps only the low 8 bits, so −1 gives "ff". The output is lowercase and not padded.
		return Integer.toHexString(i & 0xff);
	}

	public static String toHEXStr(byte b) {
		return format0(toHEXStr(b & 0xff), 2).toUpperCase();
	}

	public static int toHex(byte b) {
		String hex = toHEXStr(b);
		return Integer.valueOf(hex, 16);
	}

	public static byte toByteFromHex(String hex) {
		// Values above 0xFF keep only their low byte.
		return getByte(Integer.valueOf(hex, 16));
	}

	public static String fromHex(String hex) {
		// new String(byte[]) decodes with the platform default charset.
		return new String(toBytes(hex));
	}

	public static byte[] toBytesFromTen(String num) {
		// Example: "300" becomes hex "12c", which becomes the bytes 0x01 0x2C.
		String hex = Integer.toHexString(Integer.valueOf(num));
		return toBytes(hex);
	}

	public static byte[] toBytes(String src) {
		byte[] valBuf = null;
		if (src != null && src.length() > 0) {
			int len = 0;
			if (src.length() == 1) {
				len = 1;
			} else {
				len = src.length() / 2;
			}

			// An odd length gets a leading '0' so each byte has two digits: "ABC" becomes "0ABC"
			// and gives 0x0A 0xBC. One or two characters are parsed whole into a single byte. Null
			// or empty input returns null.
			if (len < Float.valueOf(src.length()) / 2) {
				len++;
				src = "0" + src;
			}

			valBuf = new byte[len];

			if (len > 1) {
				for (int i = 0; i < len; i++) {
					valBuf[i] = Integer.valueOf(
							src.substring(i * 2, i * 2 + 2), 16).byteValue();
				}
			} else {
				valBuf[0] = Integer.valueOf(src, 16).byteValue();
			}
		}

		return valBuf;
	}

	public static String toHex(Byte[] buf) {
		String hex = "";
		if (buf == null) {
			return hex;
		}
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		hex = result.toString().toUpperCase();
		return hex;
	}

	public static String toHex(byte[] buf) {
		String hex = "";
		if (buf == null) {
			return hex;
		}
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		hex = result.toString().toUpperCase();
		return hex;
	}

	public static void appendHex(StringBuffer sb, byte b) {
		String HEX = "0123456789ABCDEF";
		// High nibble first. The & 0x0f after the shift drops the sign-extension bits of negative
		// bytes, so 0xF3 gives "F3".
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

	public static byte[] setUtf8(String str) {
		return str.getBytes(charsetUtf8);
	}

	public static String getUtf8(byte[] data, int pos, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(data, pos, bytes, 0, length);
		return new String(bytes, charsetUtf8);
	}

	public static String getAscII(byte[] data, int pos, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(data, pos, bytes, 0, length);
		return new String(bytes, charset);
	}

	public static byte[] toAscII(String str) {
		return str.getBytes(charset);
	}

	public static byte[] fillAscII(String str, int len) {
		byte[] temp = toAscII(str);
		// Cuts the encoded bytes to len, or pads them with zero bytes. A string that already
		// encodes to len bytes is returned as is.
		if (len != temp.length) {
			byte[] bytes = new byte[len];
			System.arraycopy(temp, 0, bytes, 0, Math.min(len, temp.length));
			temp = bytes;
		}
		return temp;
	}
	
	public static void main(String[] args) {
		// 0x0191 = 401, which trans18B20Data turns into "25.06".
		int temp = Integer.valueOf("0191",16);
		System.out.println(trans18B20Data(temp));
	}
	/***
	 * 
	 * 函数功能说明 对18b20 的16原始数据转换为 摄氏温度值 例如25.06 等
	 * 
	 * @return 摄氏温度
	 */
	public static String trans18B20Data(int in) {
		String binaryStr = Integer.toBinaryString(in);// 溢出的话 负数,前面的前5位（有符号位）
		boolean isPlus = false;
		// Only a binary string exactly 16 characters long counts as negative, which means bit 15
		// is set and nothing above it. Any other input, including values wider than 16 bits, is
		// treated as positive.
		if (binaryStr.length() == 16) {
			isPlus = false;
		} else {// 正数位
			isPlus = true;
		}
		
		String num2 = ""; // 00000110 0000 原始码
		if (isPlus) {
			num2 = binaryStr;
		} else {
			// Drops the top 5 bits, then inverts and adds 1 to get the magnitude. For 0xFFF8 this
			// leaves "11111111000"; inverted it is 7, and 7 + 1 = 8 = "1000".
			num2 = binaryStr.substring(5, binaryStr.length());
			num2 = num2.replace("1", "x").replace("0", "1").replace("x", "0");// 原码
																			  // 异或
																			  // 0xFF
																			  // 得反码
			num2 = Integer.toBinaryString(Integer.valueOf(num2, 2) + 1);// 补余移码
																 // 数值部分+1
																 // 反码+1
																 // 补码
		}

		String num1 = num2; // 纯整数部分

		// The last 4 bits are the fraction and the rest is the integer part. For "1000" the
		// integer part is empty and becomes "0" below, so 0xFFF8 gives "-0.50".
		if (num1.length() >= 4) {
			num1 = num1.substring(0, num1.length() - 4);
		} else {
			num1 = "0";
		}
		if (num2.length() >= 4) {
			num2 = num2.substring(num2.length() - 4, num2.length());
		} else {
			num2 = "0";
		}

		char[] cc = num2.toCharArray();
		float sum = 0;
		if (cc == null || num2 == null) {
			sum = 0;
		} else {
			// Fraction bit i is worth 2^−(i+1): "0001" adds 0.0625, and "1000" adds 0.5.
			for (int i = 0; i < cc.length; i++) {
				if ('1' == cc[i]) {
					sum = (float) (sum + Math.pow(2, -(i + 1)));
				}
			}
		}
		if (num1 == null || "".equals(num1)) {
			num1 = "0";
		}
		sum += Integer.valueOf(num1, 2);

		// Rounds to two places, so 401 gives 25 + 0.0625 = 25.0625, which prints as 25.06.
		String temp = String.format("%.2f", sum);

		return (isPlus ? "" : "-") + temp;
	}
	
}
