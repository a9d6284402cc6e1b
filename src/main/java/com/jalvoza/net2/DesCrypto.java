package com.jalvoza.net2;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// 接口 msg 字段的加密：DES/ECB/PKCS5，Base64 后逐字符转十六进制（与 util.DesEncryptor 相同）
public class DesCrypto {

	// 与服务端约定的8字节密钥
	static final String DES_KEY = "q7Wm2xRt";

	public static String encryptDes(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes("UTF-8"), "DES"));
		String base64 = Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < base64.length(); i++) {
			sb.append(Integer.toHexString(base64.charAt(i)));
		}
		return sb.toString();
	}

	public static String decryptDes(String hex) throws Exception {
		StringBuffer base64 = new StringBuffer();
		for (int i = 0; i + 1 < hex.length(); i += 2) {
			base64.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
		}
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes("UTF-8"), "DES"));
		return new String(cipher.doFinal(Base64.decode(base64.toString(), Base64.DEFAULT)), "UTF-8");
	}
}
