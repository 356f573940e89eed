/*
 * Each call builds a new Cipher. The output length is the input rounded up to the next 16-byte
 * multiple, with a full extra block when the input is already aligned: 20 bytes become 32, and 16
 * become 32. Any crypto failure is rethrown as an unchecked IllegalStateException.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request body cipher: AES/ECB/PKCS5Padding with the app's 16-byte key.
 */
public class ByteEncryptor {

    private static final byte[] KEY = "redcard-request!".getBytes(Charset.forName("US-ASCII"));

    public static byte[] encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
