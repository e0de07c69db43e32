/*
 * Encrypts a string with a string key and returns the cipher bytes as one line of Base64.
 */
package cmj.baselibrary.network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Algorithm {
    /**
     * DES (ECB, PKCS5 padding) of text with the key's first 8 bytes, as Base64.
     */
    public static String DesEncrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec takes the first 8 bytes of the key's UTF-8 form and throws when there are
        // fewer than 8.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        // PKCS5 padding rounds up to whole 8-byte blocks, so 5 bytes of text give 8 bytes and 8
        // give 16; NO_WRAP keeps the Base64 free of line breaks.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
