/*
 * A holder for one static decryption method. Neither class can be instantiated.
 */
package com.selvotia.songdownloadermp3downloader.ads.adsData;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/** Decryption of the ads-key config the server sends. */
public final class Decryptkey {
    private Decryptkey() {
    }

    /** AES-GCM with a PBKDF2 key: base64 of salt (16 bytes) | nonce (12 bytes) | ciphertext with tag. */
    public static final class SecureCompatibleEncryptionExamples {
        private static final int SALT_SIZE = 16;
        private static final int NONCE_SIZE = 12;
        private static final int TAG_BITS = 128;
        private static final int KEY_BITS = 128;
        private static final int ITERATIONS = 32767;

        private SecureCompatibleEncryptionExamples() {
        }

        public static String decryptString(String base64CiphertextAndNonceAndSalt, String password)
                throws InvalidKeySpecException, NoSuchAlgorithmException, BadPaddingException, InvalidKeyException,
                InvalidAlgorithmParameterException, NoSuchPaddingException, IllegalBlockSizeException {
            // The basic decoder throws IllegalArgumentException on URL-safe or line-wrapped
            // base64, and that exception is not among the declared ones.
            byte[] all = Base64.getDecoder().decode(base64CiphertextAndNonceAndSalt);
            byte[] salt = Arrays.copyOfRange(all, 0, SALT_SIZE);
            byte[] nonce = Arrays.copyOfRange(all, SALT_SIZE, SALT_SIZE + NONCE_SIZE);
            // For example, 60 decoded bytes give a salt from bytes 0 to 15 and a nonce from 16 to
            // 27. That leaves 32 bytes of ciphertext, whose last 16 are the tag, so the plaintext
            // is 16 bytes. Input under 28 bytes fails in these copies with an unchecked exception.
            byte[] ciphertext = Arrays.copyOfRange(all, SALT_SIZE + NONCE_SIZE, all.length);
            // The salt, 32767 iterations and 128-bit length must match the encrypting side, or the
            // derived key differs and decryption fails.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, KEY_BITS);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, nonce));
            // doFinal checks the GCM tag before returning anything. A wrong password or altered
            // data throws AEADBadTagException, which is a BadPaddingException.
            return new String(cipher.doFinal(ciphertext), StandardCharsets.UTF_8);
        }
    }
}
