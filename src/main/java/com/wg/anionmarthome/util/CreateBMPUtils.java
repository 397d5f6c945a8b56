/*
 * Turns a raw pixel buffer into a scaled, upside-down, grey bitmap made only of black and white
 * pixels. creatbmp2 first changes the buffer in place. The last padHeight % 3 rows are set to
 * white. Then each full 3×3 block is sorted by brightness, and its brightest pixels become 0xFF
 * and the rest 0, with the white count chosen from the block's average. After that it draws the
 * buffer, using each pixel's first byte as its grey level, enlarged zoom times. If the buffer
 * length is not width × height × bytes per pixel, the buffer is left untouched and null is
 * returned.
 */
package com.wg.anionmarthome.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class CreateBMPUtils {

	public class T_Point_Yuzhi {
		public int tanchong;
		public byte yuzhi;
	}

	/**
	 * 方法功能说明：  根据图片数据信息生成BMP图片 
	 * @return 生成或指定的BMP图片 
	 * @param buffer 图片像素原始数据 
	 * @param padWidth 图片宽度
	 * @param padHeight 图片高度
	 * @param zoom 图片放大倍数
	 * @param bitPerPixel 每像素位数
	 */
	public static Bitmap creatbmp2(byte[] buffer, int padWidth,
                                   int padHeight, int zoom, int bitPerPixel) {
		// bitPerPixel / 8 is the number of bytes per pixel, for example 3 for 24 bits. Only the
		// first byte of each pixel is read, both for sorting and for drawing.
		if (buffer.length == padWidth * padHeight * (bitPerPixel / 8)) {
			// --虚拟点生成图片处理方法----------------------
			int ilianxupointMAXcount_X = 3;
			int ilianxupointMAXcount_Y = 3;

			// 指定连续像素个数
			try {
				// Both block sizes are fixed at 3, so a block holds 9 pixels. This matches the
				// fixed divisor 9 used for the block average below.
				String Et_X = "3";
				if (Et_X == "") {
					Ln.d("联连续最大像素-X：不能为空！");
					return null;
				}
				if (Integer.valueOf(Et_X) < 2) {
					Ln.d("联连续最大像素-X：不能小于2！");
					return null;
				}
				ilianxupointMAXcount_X = Integer.valueOf(Et_X);
			} catch (Exception ex) {
				Ln.d("联连续最大像素-X：", ex);
				return null;
			}

			try {
				String Et_Y = "3";
				if (Et_Y == "") {
					Ln.d("联连续最大像素-Y：不能为空！");
					return null;
				}
				if (Integer.valueOf(Et_Y) < 2) {
					Ln.d("联连续最大像素-Y：不能小于2！");
					return null;
				}
				ilianxupointMAXcount_Y = Integer.valueOf(Et_Y);
			} catch (Exception ex) {
				Ln.d("联连续最大像素-X：", ex);
				return null;
			}

			int irectpointlen = ilianxupointMAXcount_X * ilianxupointMAXcount_Y;
			// --划分矩形 begin------
			try {
				int iH = padHeight / ilianxupointMAXcount_Y;
				int iW = padWidth / ilianxupointMAXcount_X;

				// The leftover rows are set to white. The check cx != 3 stops before a fourth
				// byte, so with 32-bit pixels that byte keeps its value.
				if ((padHeight % ilianxupointMAXcount_Y) != 0) {
					for (int ix = 0; ix < (padHeight % ilianxupointMAXcount_Y); ix++) {
						int irow = iH * ilianxupointMAXcount_Y + ix;
						for (int jx = 0; jx < padWidth; jx++) {
							for (int cx = 0; (cx < (bitPerPixel / 8))
									&& (cx != 3); cx++) {
								int ihangzong = irow * padWidth + jx;
								buffer[ihangzong * (bitPerPixel / 8) + cx] = (byte) 0xff;
							}
						}
					}
				}

				// Only full blocks are visited. Columns past the last full 3-wide block keep their
				// original values.
				for (int i = 0; i < iH; i++) {
					for (int j = 0; j < iW; j++) {
						int isumrectpoint = 0;
						int[] ls_index = new int[irectpointlen];
						byte[] ls_value = new byte[irectpointlen];
						int iIndexpointcount = 0;
						for (int m = 0; m < (ilianxupointMAXcount_Y); m++) {
							for (int n = 0; n < (ilianxupointMAXcount_X); n++) {
								int index_buffer = (i * ilianxupointMAXcount_Y + m)
										* padWidth + j * ilianxupointMAXcount_X + n;
								// index_buffer is the byte offset of the pixel's first byte.
								index_buffer = (index_buffer) * (bitPerPixel / 8);
								isumrectpoint += buffer[index_buffer] & 0xff;
								ls_index[iIndexpointcount] = index_buffer;
								ls_value[iIndexpointcount] = buffer[index_buffer];
								iIndexpointcount++;
							}
						}

						// 升序排序，同时记录原始位置
						for (int s = 1; s < irectpointlen; s++) {
							for (int d = irectpointlen - 1; d >= s; d--) {
								if ((ls_value[d] & 0xff) < (ls_value[d - 1] & 0xff)) {
									byte temp = ls_value[d - 1];
									ls_value[d - 1] = ls_value[d];
									ls_value[d] = temp;

									int temp2 = ls_index[d - 1];
									ls_index[d - 1] = ls_index[d];
									ls_index[d] = temp2;
								}
							}
						}

						// 根据平均值决定矩形内置白的点数
						int iavgrectpoint = (isumrectpoint) / 9;
						int itangchong = 0;
						byte ptss = 1;
						if (iavgrectpoint > 240) {
							itangchong = 8 + ptss;
						} else if (iavgrectpoint > 224) {
							itangchong = 7 + ptss;
						} else if (iavgrectpoint > 208) {
							itangchong = 6 + ptss;
						} else if (iavgrectpoint > 192) {
							itangchong = 6 + ptss;
						} else if (iavgrectpoint > 160) {
							itangchong = 5 + ptss;
						} else if (iavgrectpoint > 144) {
							itangchong = 4 + ptss;
						} else if (iavgrectpoint > 128) {
							itangchong = 3 + ptss;
						} else if (iavgrectpoint > 70) {
							itangchong = 2 + ptss;
						} else if (iavgrectpoint > 1) {
							itangchong = 1 + ptss;
						}
						int k = 0;
						// The white loop takes the top itangchong sorted entries and the black
						// loop takes the rest, so each of the 9 pixels is set exactly once, in
						// every one of its bytes.
						for (k = 0; k < (itangchong); k++) {
							int iIndexxx = irectpointlen - 1;
							int iselindex = iIndexxx - k;
							for (int mn = 0; mn < (bitPerPixel / 8); mn++) {
								buffer[ls_index[iselindex] + mn] = (byte) 0xff;
							}
						}
						for (k = 0; k < ((irectpointlen) - itangchong); k++) {
							int iselindex = k;
							for (int mn = 0; mn < (bitPerPixel / 8); mn++) {
								buffer[ls_index[iselindex] + mn] = 0;
							}
						}
					}
				}
			} catch (Exception ex) {
				Ln.d("生成图片2：", ex);
				return null;
			}
			// --划分矩形 end------

			// 取前 irealpoint 个数据 为阈值处理的数据
			int irealpoint = buffer.length / (bitPerPixel / 8);
			int iindexpiaoyi = bitPerPixel / 8;
			{
				List<Byte> ls_gray_data = new ArrayList<Byte>();
				for (int i = 0; i < irealpoint; i++) {
					ls_gray_data.add(buffer[iindexpiaoyi * i]);
				}
			}
		}

		Bitmap bmp = null;
		if (buffer.length == padWidth * padHeight * (bitPerPixel / 8)) {
			// Nearest-neighbour scaling: output pixel (j, i) reads source pixel (j / zoom, i /
			// zoom), so each source pixel fills a zoom × zoom square.
			int iw = padWidth * zoom;
			int ih = padHeight * zoom;
			bmp = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
			for (int i = 0; i < padHeight * zoom; i++) {
				for (int j = 0; j < padWidth * zoom; j++) {
					try {
						int iIndex = (i / zoom * padWidth + j / zoom);
						int rn = buffer[iIndex * (bitPerPixel / 8)] & 0xff;
						int gn = buffer[iIndex * (bitPerPixel / 8)] & 0xff;
						int bn = buffer[iIndex * (bitPerPixel / 8)] & 0xff;
						// Row i is written to row height − i − 1, so the first row of the buffer
						// ends up at the bottom of the image.
						bmp.setPixel(j, padHeight * zoom - i - 1, Color.argb(255,
								rn, gn, bn)); // --将画面上下颠倒
					} catch (Exception ex) {
						// Any failure while drawing returns null instead of a partly drawn bitmap.
						Ln.d("生成图片：", ex);
						return null;
					}
				}
			}
		}

		return bmp;
	}
	
}
