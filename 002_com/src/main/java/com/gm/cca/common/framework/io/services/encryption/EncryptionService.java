package com.gm.cca.common.framework.io.services.encryption;

import java.security.GeneralSecurityException;

/**
 * Symmetric encryption of whole byte arrays; what encryptByteArray returns, decryptByteArray
 * gives back.
 */
public interface EncryptionService {

    byte[] encryptByteArray(byte[] plain) throws GeneralSecurityException;

    /**
     * Bytes that were not made by encryptByteArray, or were changed since, fail with
     * GeneralSecurityException.
     */
    byte[] decryptByteArray(byte[] encrypted) throws GeneralSecurityException;
}
