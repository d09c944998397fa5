/*
 * Encrypts and decrypts byte arrays with AES in GCM mode. key() derives the key on every call from
 * a fixed text, so both methods always use the same key. encryptByteArray draws a random IV, seals
 * the data and puts the IV in front; decryptByteArray splits that IV off again and leaves the tag
 * check to the cipher. The only state calls share is the SecureRandom.
 */
package com.gm.cca.common.framework.io.services.encryption;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a fresh 12-byte IV per call. The output is the IV followed by the ciphertext and
 * its 16-byte tag, so a damaged or foreign array fails the tag check.
 */
public class EncryptionServiceConcrete implements EncryptionService {

    /**
     * GCM needs no padding: the ciphertext is as long as the plaintext.
     */
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    /**
     * 128 bits makes the tag doFinal appends 16 bytes long.
     */
    private static final int TAG_BITS = 128;
    private static final String KEY_SOURCE = "com.gm.cca.common.framework.io.encryption";

    private final SecureRandom random = new SecureRandom();

    public EncryptionServiceConcrete() {
    }

    @Override
    public byte[] encryptByteArray(final byte[] plain) throws GeneralSecurityException {
        final byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        // A new Cipher per call, since a Cipher holds state between init and doFinal.
        final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
        final byte[] sealed = cipher.doFinal(plain);
        // copyOf sizes the result and keeps the IV at the front; a 5-byte input gives 12 + 5 + 16
        // = 33 bytes.
        final byte[] result = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, result, IV_LENGTH, sealed.length);
        return result;
    }

    @Override
    public byte[] decryptByteArray(final byte[] encrypted) throws GeneralSecurityException {
        // The minimum is 12 + 128 / 8 = 28 bytes, an IV plus a tag around empty ciphertext;
        // shorter input fails here and reports its length.
        if (encrypted.length < IV_LENGTH + TAG_BITS / 8) {
            throw new GeneralSecurityException("Encrypted content is too short: " + encrypted.length + " bytes");
        }
        final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV is read from the first 12 bytes; if the tag does not match, doFinal throws
        // AEADBadTagException, a GeneralSecurityException.
        cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, encrypted, 0, IV_LENGTH));
        return cipher.doFinal(encrypted, IV_LENGTH, encrypted.length - IV_LENGTH);
    }

    private static SecretKeySpec key() throws GeneralSecurityException {
        // SHA-256 yields 32 bytes, so the key is AES-256, rebuilt from KEY_SOURCE on every call.
        final byte[] digest = MessageDigest.getInstance("SHA-256").digest(KEY_SOURCE.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
