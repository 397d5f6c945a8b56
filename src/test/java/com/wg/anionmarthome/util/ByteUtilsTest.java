package com.wg.anionmarthome.util;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class ByteUtilsTest {

	/** Sign and magnitude over three and four bytes: the top bit is the sign. */
	@Test
	public void signedValuesOfThreeAndFourBytes() {
		byte[] b = {(byte) 0x80, 0x00, 0x01, 0x02, 0x03};
		assertEquals("-1", ByteUtils.getBinWithSymbol(b, 0, 3));
		assertEquals("-258", ByteUtils.getBinWithSymbol(b, 0, 4));
		assertEquals("66051", ByteUtils.getBinWithSymbol(b, 1, 4));
	}

	/** A text longer than its field is cut to the field. */
	@Test
	public void fillAscIICutsToTheField() {
		assertArrayEquals(new byte[] {'A', 'B'}, ByteUtils.fillAscII("ABC", 2));
	}
}
