package com.dravotia.msp.mspproxy.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void toASCIIEscapesEveryCharacterInFourHexDigitsThatParseASCIIReads() {
		// Every character is escaped, ASCII letters too, always with four lowercase hex digits.
		assertEquals("\\u0061\\u00e9\\u4e2d", StringUtil.toASCII("aé中"));
		assertEquals("aé中", StringUtil.parseASCII(new StringBuilder(StringUtil.toASCII("aé中"))));
	}
}
