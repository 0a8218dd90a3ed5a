package com.evmemex.urenox.activity

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AESDecryptor {

    fun decrypt(encryptedValue: String, secretKey: String, iv: String): String {
        val decoded = Base64.decode(encryptedValue, Base64.DEFAULT)

        // Ensure secretKey is exactly 32 bytes (256 bits)
        val keyBytes = ByteArray(32) // Fill with zeros initially

        // Copy the first 32 bytes of secretKey into keyBytes
        val secretKeyBytes = secretKey.toByteArray(Charsets.UTF_8)
        // Keys over 32 UTF-8 bytes are cut off, and shorter ones keep trailing zero bytes, so
        // AES-256 is always used.
        System.arraycopy(secretKeyBytes, 0, keyBytes, 0, minOf(secretKeyBytes.size, keyBytes.size))

        val secretKeySpec = SecretKeySpec(keyBytes, "AES")
        // The IV must encode to exactly 16 UTF-8 bytes, or init throws.
        val ivParameterSpec = IvParameterSpec(iv.toByteArray(Charsets.UTF_8))

        // Use CTR mode with NoPadding
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)

        // Decrypt the encrypted data
        val decrypted = cipher.doFinal(decoded)
        return String(decrypted, Charsets.UTF_8)
    }
}
