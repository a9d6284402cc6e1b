package com.jalvoza.util;

import android.annotation.SuppressLint;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

public class DesEncryptor {
    @SuppressLint("TrulyRandom")
	public static String encryptDes(String source, String keyStr) {

        SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(), "DES");

        String strs = "";
        try {
            Cipher cp = Cipher.getInstance("DES/ECB/PKCS5Padding");//算法/模式/补码方式
            cp.init(Cipher.ENCRYPT_MODE, key);

            byte[] encryption = cp.doFinal(source.getBytes("UTF-8"));
            
            strs = Base64.encodeToString(encryption, Base64.DEFAULT);
            strs=encodeHex(strs);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return strs;
    }
    
    private static String encodeHex(String input) {

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < input.length(); i++) {

            char ch = input.charAt(i);

            if (ch != '\n' && ch != '\r')
                sb.append(Integer.toHexString(ch));
        }

        return sb.toString();

    }

}
