/*
 * Symmetric encryption for request and reply bodies: encrypt turns UTF-8 text into Base64 of the
 * AES output, and decrypt reverses it. Both build a fresh Cipher on every call from the fixed key
 * and IV, so an instance holds no state and any number can be created. Text encrypted here
 * decrypts only with the same key and IV.
 */
package in.syvavia.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the protocol's fixed key and IV. Requests are encrypted into Base64
 * text and reply bodies are decrypted from it.
 */
public class CryptoHelper {

    /**
     * Each string is 16 ASCII characters, that is 16 UTF-8 bytes. That selects AES-128 and matches
     * the 16-byte IV that CBC requires.
     */
    private static final String KEY = "k7Qm2Xv9Lp4Rt8Wz";
    private static final String IV = "Hc3Nf6Jb1Ds5Gy0U";

    /**
     * Returns "" when encryption fails; callers send nothing in that case.
     */
    public String encrypt(String plain) {
        try {
            // A null argument also ends in the empty string, because the NullPointerException is
            // caught along with the cipher errors.
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    public String decrypt(String cipherText) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // Unlike encrypt, failures propagate. A wrong key or corrupted text gives
        // BadPaddingException, and text that is not Base64 makes the basic decoder throw
        // IllegalArgumentException, which also happens for line breaks inside the text.
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(cipherText)), "UTF-8");
    }

    private Cipher cipher(int mode) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // A new Cipher on every call, because a Cipher object carries state between calls and is
        // not meant to be shared across threads.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(IV.getBytes("UTF-8")));
        return cipher;
    }
}
