/*
 * Encrypts a string as a compact JWE for an RSA public key, using RSA-OAEP-256 to wrap a fresh
 * AES-256-GCM content key, and tags the result with a key ID and an ENC_[ ] wrapper.
 */
package com.eldalix.app.dmc.utils

import androidx.compose.runtime.internal.StabilityInferred
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.RSAEncrypter
import java.io.StringReader
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.KeyGenerator
import org.bouncycastle.util.io.pem.PemReader

@StabilityInferred(parameters = 1)
class JWEEncryptor {

    fun getEncryptedJWEString(publicKeyDERBase64: String, keyId: String, plainText: String): String {
        val jweAlgorithm = JWEAlgorithm.RSA_OAEP_256
        val encryptionMethod =  EncryptionMethod.A256GCM

        // Armoring the bare Base64 lets PemReader decode it to DER bytes, which X509EncodedKeySpec
        // then reads as a SubjectPublicKeyInfo structure.
        val publicKeyPEM = "-----BEGIN PUBLIC KEY-----\n" +  publicKeyDERBase64 +  "\n-----END PUBLIC KEY-----"
        val pemReader = PemReader(StringReader(publicKeyPEM))
        val pemObject = pemReader.readPemObject()
        val contentDER = pemObject.content

        val kf = KeyFactory.getInstance("RSA")
        val es = X509EncodedKeySpec(contentDER)
        val publicKey = kf.generatePublic(es)
        val rsaPublicKey = publicKey as RSAPublicKey

        // A new 256-bit key is generated on every call, so encrypting the same text twice gives
        // different output.
        val keyGen = KeyGenerator.getInstance("AES");
        keyGen.init(encryptionMethod.cekBitLength());
        val key = keyGen.generateKey();
        val jweObject = JWEObject(JWEHeader.Builder(jweAlgorithm, encryptionMethod).keyID(keyId).build(), Payload(plainText))
        val encrypter = RSAEncrypter(rsaPublicKey, key);
        jweObject.encrypt(encrypter);
        return "ENC_[" + jweObject.serialize() + "]"
    }
}
