/*
 * Converts between byte arrays and standard Base64 text using the A–Z, a–z, 0–9, '+', '/' alphabet
 * with '=' padding. The static block fills ENCODE_TABLE (6-bit value to char) and DECODE_TABLE
 * (ASCII code to 6-bit value, -1 otherwise) before either public method runs. encode works through
 * 3-byte groups and then pads the tail. decode strips whitespace in place, checks every group with
 * isData, and allows padding only in the final group; it returns null for null or malformed input.
 */
package com.jalvoza.andong.home;

public final class Base64 {
	private static char PAD = '=';
	private static byte[] DECODE_TABLE = new byte[128];// 存放Base64解码表的数组。
	private static char[] ENCODE_TABLE = new char[64];// 存放Base64编码表的数组。
	static {
		for (int i = 0; i < 128; i++)
			DECODE_TABLE[i] = -1;
		for (int i = (int) 'Z'; i >= (int) 'A'; i--)
			DECODE_TABLE[i] = (byte) (i - (int) 'A');
		for (int i = (int) 'z'; i >= (int) 'a'; i--)
			DECODE_TABLE[i] = (byte) (i - (int) 'a' + 26);
		// 数字'0'-'9'对应52-61
		for (int i = (int) '9'; i >= (int) '0'; i--)
			DECODE_TABLE[i] = (byte) (i + 4);
		DECODE_TABLE[((int) '+')] = 62;
		DECODE_TABLE[((int) '/')] = 63;
		// 生成编码表
		for (int i = 0; i <= 25; i++)
			ENCODE_TABLE[i] = (char) ('A' + i);
		for (int i = 0, j = 26; i + j <= 51; i++)
			ENCODE_TABLE[i + j] = (char) ('a' + i);
		for (int i = 0, j = 52; i + j <= 61; i++)
			ENCODE_TABLE[i + j] = (char) ('0' + i);
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	// 基本规则:将每3个字节编码为4个字节。因3个字节有24=3*8位，正好可以用四个正好有6位的字节表示。
	// 当剩下1或2个字节时，需要将剩下的字节高位前移，低位补0，成为1个或2个6位字节。然后根据前面的规则处理。
	// 由内置的64个ascii字符表示。当数据字节长度不是3的倍数，在编码结果后加等号，表示加的数据字节。

	private static boolean isWhiteSpace(char octect) {
		return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
	}

	private static boolean isPad(char octect) {
		return (octect == PAD);
	}

	/**
	 * The char < 128 test runs first, so chars outside ASCII never index the 128-entry table.
	 */
	private static boolean isData(char octect) {
		return (octect < 128 && DECODE_TABLE[octect] != -1);
	}

	/**
	 * Moves the non-whitespace chars to the front of the same array and returns how many there
	 * are; slots from that count onward keep stale chars, so callers must read only up to it.
	 */
	private static int removeWhiteSpace(char[] data) {
		if (data == null)
			return 0;
		int newSize = 0;
		int len = data.length;
		for (int i = 0; i < len; i++) {
			if (!isWhiteSpace(data[i]))
				data[newSize++] = data[i];
		}
		return newSize;
	}

	// encode
	public static String encode(byte[] data) {
		if (data == null)
			return null;
		int len_bits = data.length * 8;
		if (len_bits == 0)
			return "";
		int left_bit = len_bits;
		int fewBits = len_bits % 24;
		int times = len_bits / 24;
		if (fewBits != 0)
			times++;
		char[] out = new char[times * 4];
		int indexIn = 0;
		int indexOut = 0;
		// 编码所有3个字节组成的数据
		for (int i = 0; i < len_bits / 24; i++, left_bit -= 24) {
			byte digt1 = data[indexIn++];
			byte digt2 = data[indexIn++];
			byte digt3 = data[indexIn++];
			// digtf keeps the low 4 bits of the second byte and digts the low 2 bits of the first;
			// both are shifted up into the next 6-bit index.
			byte digtf = (byte) (digt2 & 0xf);
			byte digts = (byte) (digt1 & 0x3);
			byte a, b, c, d;
			// Java bytes are signed, so >> copies the sign bit; the XOR clears those copies to
			// leave 0–63. For example, 0xFF >> 2 is -1, and -1 ^ 0xC0 cast to byte is 63.
			a = (digt1 & 0x80) == 0 ? (byte) (digt1 >> 2)
					: (byte) ((digt1 >> 2) ^ 0xC0);
			b = (digt2 & 0x80) == 0 ? (byte) (digt2 >> 4)
					: (byte) ((digt2 >> 4) ^ 0xF0);
			c = (digt3 & 0x80) == 0 ? (byte) (digt3 >> 6)
					: (byte) ((digt3 >> 6) ^ 0xFC);
			d = (byte) (digt3 & 0x3f);
			// For "Man" (77, 97, 110), the indexes are 19, 6 | 1<<4 = 22, 1 | 1<<2 = 5 and 46,
			// giving "TWFu".
			out[indexOut++] = ENCODE_TABLE[a];
			out[indexOut++] = ENCODE_TABLE[b | (digts << 4)];
			out[indexOut++] = ENCODE_TABLE[c | (digtf << 2)];
			out[indexOut++] = ENCODE_TABLE[d];
		}
		// 编码剩下的数据
		if (left_bit == 8) {
			byte digt1 = data[indexIn];
			byte digts = (byte) (digt1 & 0x3);
			byte a;
			a = (digt1 & 0x80) == 0 ? (byte) (digt1 >> 2)
					: (byte) ((digt1 >> 2) ^ 0xC0);
			out[indexOut++] = ENCODE_TABLE[a];
			out[indexOut++] = ENCODE_TABLE[digts << 4];
			out[indexOut++] = PAD;
			out[indexOut++] = PAD;
		} else if (left_bit == 16) {
			byte digt1 = data[indexIn++];
			byte digt2 = data[indexIn];
			byte digtf = (byte) (digt2 & 0xf);
			byte digts = (byte) (digt1 & 0x3);
			byte a, b;
			a = (digt1 & 0x80) == 0 ? (byte) (digt1 >> 2)
					: (byte) ((digt1 >> 2) ^ 0xC0);
			b = (digt2 & 0x80) == 0 ? (byte) (digt2 >> 4)
					: (byte) ((digt2 >> 4) ^ 0xF0);
			out[indexOut++] = ENCODE_TABLE[a];
			out[indexOut++] = ENCODE_TABLE[b | (digts << 4)];
			out[indexOut++] = ENCODE_TABLE[digtf << 2];
			out[indexOut++] = PAD;
		}
		return new String(out);
	}

	// decode
	public static byte[] decode(String encodeStr) {
		if (encodeStr == null) {
			return null;
		}
		char[] data = encodeStr.toCharArray();
		int len = removeWhiteSpace(data);
		// The check runs after whitespace removal, so wrapped input passes; a length such as 5
		// returns null.
		if (len % 4 != 0) {
			return null;// 长度不是4的倍数
		}
		int times = len / 4;
		if (times == 0)
			return new byte[0];

		byte[] decodeData = new byte[times * 3];
		// 转换前面的 times-1 组
		char char1, char2, char3, char4;
		byte digt1, digt2, digt3, digt4;
		int i = 0;
		int index = 0;
		int indexOut = 0;
		for (i = 0; i < times - 1; i++) {
			char1 = data[index++];
			if (!isData(char1))
				return null;
			char2 = data[index++];
			if (!isData(char2))
				return null;
			char3 = data[index++];
			if (!isData(char3))
				return null;
			char4 = data[index++];
			if (!isData(char4))
				return null;
			digt1 = DECODE_TABLE[char1];
			digt2 = DECODE_TABLE[char2];
			digt3 = DECODE_TABLE[char3];
			digt4 = DECODE_TABLE[char4];
			// Rebuilds 24 bits from four 6-bit values; the byte cast drops bits shifted past 8.
			decodeData[indexOut++] = (byte) ((digt1 << 2) | (digt2 >> 4));
			decodeData[indexOut++] = (byte) (((digt2 & 0xf) << 4) | ((digt3 >> 2) & 0xf));
			decodeData[indexOut++] = (byte) ((digt3 << 6) | digt4);

		}
		char1 = data[index++];
		if (!isData(char1))
			return null;
		char2 = data[index++];
		if (!isData(char2))
			return null;
		digt1 = DECODE_TABLE[char1];
		digt2 = DECODE_TABLE[char2];
		char3 = data[index++];
		char4 = data[index++];
		// 判断尾部填充字符情况
		if (isData(char3) && isData(char4)) {// 最后一组没有填充字符
			digt3 = DECODE_TABLE[char3];
			digt4 = DECODE_TABLE[char4];
			decodeData[indexOut++] = (byte) ((digt1 << 2) | (digt2 >> 4));
			decodeData[indexOut++] = (byte) (((digt2 & 0xf) << 4) | ((digt3 >> 2) & 0xf));
			decodeData[indexOut++] = (byte) ((digt3 << 6) | digt4);
			return decodeData;
		}
		// "TQ==" gives digt1 19 and digt2 16; 16 & 0xf is 0, so the single byte 76 | 1 = 77 is
		// kept. A nonzero low nibble returns null.
		if (isPad(char3) && isPad(char4)) {// 形如 XX==
			if ((digt2 & 0xf) != 0)// XX后四位必须为0
				return null;
			// After the loop, i equals times - 1, so i * 3 equals indexOut, the number of bytes
			// already decoded.
			byte[] tmp = new byte[i * 3 + 1];
			System.arraycopy(decodeData, 0, tmp, 0, i * 3);
			tmp[indexOut] = (byte) ((digt1 << 2) | (digt2 >> 4));
			return tmp;
		}
		if (!isPad(char3) && isPad(char4)) {// 形如 XXX=
			digt3 = DECODE_TABLE[char3];
			if ((digt3 & 0x3) != 0)
				return null;
			byte[] tmp = new byte[i * 3 + 2];
			System.arraycopy(decodeData, 0, tmp, 0, i * 3);
			tmp[indexOut] = (byte) ((digt1 << 2) | (digt2 >> 4));
			tmp[indexOut + 1] = (byte) (((digt2 & 0xf) << 4) | ((digt3 >> 2) & 0xf));
			return tmp;
		}
		// Reached for other layouts, such as '=' third with a data char fourth.
		return null;
	}
}
