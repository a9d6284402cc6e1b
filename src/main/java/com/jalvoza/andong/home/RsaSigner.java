/*
 * Produces a SHA1withRSA signature of a string's UTF-8 bytes. The private key is given as text,
 * decoded by the package's Base64 class into PKCS#8 bytes, and the signature is returned through
 * the same Base64 class. Any failure, such as a malformed key, prints the stack trace and returns
 * null, so callers must check for null.
 */
package com.jalvoza.andong.home;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    public static String signWithPrivateKey(String data, String privateKey) {
        try {
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey privateK = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(privateK);
            signature.update(data.getBytes("UTF-8"));
            byte[] signed = signature.sign();

            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
