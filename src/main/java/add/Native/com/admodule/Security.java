/*
 * Both directions build their Cipher through cipher, which uses the key's UTF-8 bytes and the
 * UTF-8 bytes of Constants.IV. The key must come to 16, 24 or 32 bytes, as a key from
 * newSessionKey does. Otherwise init throws and the caller gets the empty string.
 */
package add.Native.com.admodule;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// AES/CBC with the 16-character session key and the fixed IV; "" on any failure.
public class Security {

    public static String encrypt(String text, String key) {
        try {
            // PKCS5 padding rounds up to whole 16-byte blocks, so a 5-byte text gives 16 bytes of
            // ciphertext and 24 Base64 characters; NO_WRAP keeps them on one line.
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String text, String key) {
        try {
            // The input must be unwrapped Base64; a wrong key or altered text mostly fails the
            // padding check and ends in the catch.
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(Constants.IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
