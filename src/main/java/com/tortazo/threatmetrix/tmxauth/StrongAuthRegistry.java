/*
 * Creates, looks up and deletes per-context key pairs in a KeyStore, and uses them to return
 * hex-encoded DER structures for registration and step-up authentication. Each public entry point
 * lower-cases a context name, hashes it with CryptoUtils.digestHex, and appends the hash to a
 * decoded prefix to form a KeyStore alias. register gets the user's confirmation through
 * checkAuthStatus, tries generateKeyPair with up to three argument sets, and then returns either
 * the stored certificate chain or a freshly signed TBS block. authenticate picks a path by
 * AuthMethod: one uses the stored key, the other a caller key or KeychainSigner. Both paths end in
 * buildStepUpResult, which builds a nested signed-data structure through a CertSigner.
 */
package com.tortazo.threatmetrix.tmxauth;

import android.content.Context;
import android.security.KeyChain;
import android.security.KeyPairGeneratorSpec;

import com.tortazo.threatmetrix.TMXStrongAuth;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.security.auth.x500.X500Principal;

/**
 * Holds only static members plus two nested signer types. The guard fields below are public and
 * shared by every caller in the process.
 */
public class StrongAuthRegistry {
    /**
     * Public, mutable static state. divisor starts at 2, target starts at 0, and the static
     * initializer sets step to 1 and counter to 80. Many methods below test and reassign these
     * four values.
     */
    public static int divisor = 2;
    public static int step;
    private static final String unusedTag;
    public static int counter;
    public static int target;
    private static final String auxString;
    /**
     * Built from this class by PageCache.buildTag in the static initializer, and passed as the tag
     * to every PageCache log call here.
     */
    private static final String tag;

    /**
     * Fixed-value helpers that the conditional checks in this class use in place of integer
     * literals.
     */
    public static int getZero() {
        return 0;
    }

    public static int getOne() {
        return 1;
    }

    public static int getFortyThree() {
        return 43;
    }

    public static int getTwo() {
        return 2;
    }

    /**
     * Supplies what buildStepUpResult needs from one signer: an algorithm identifier for the
     * signer entry, a subject and serial number paired inside that entry, and a signature over the
     * encoded attribute bytes.
     */
    public interface CertSigner {
        byte[] getOid();

        BigInteger getSerialNumber();

        byte[] getSubject();

        /**
         * Must sign exactly the bytes it is given. A null return makes buildStepUpResult answer
         * STEPUP_FAILED and produce no payload.
         */
        byte[] signData(byte[] inData);
    }

    /**
     * Hashes the text, builds four attribute pairs (digest, caller context bytes, content type,
     * method name), DER-encodes them and has certSigner sign those bytes. It then nests the text,
     * the encoded attributes, the signer's identifiers and the signature into lists that
     * DerEncoder.toDerBytes turns into one structure, returned as hex with STEPUP_COMPLETE.
     * Failures end early: an unknown digest gives NOT_SUPPORTED, a hashing error gives
     * MISSING_PARAMETER and a null signature gives STEPUP_FAILED.
     */
    private static TMXStrongAuth.AuthParamResult buildStepUpResult(@Nonnull String strToAuthenticate, @Nonnull byte[] contextToAuthenticate, @Nonnull TMXStrongAuth.AuthMethod authMethod, @Nonnull CertSigner certSigner) {
        byte[] bytesSignerResult;
        MessageDigest messageDigest;
        byte[] bytesStrToAuthenticate;
        byte[] bytesMessageDigestResult;
        try {
            // The digest algorithm name comes from StringDecoder.decode. If no provider offers it,
            // the step-up reports NOT_SUPPORTED before anything is hashed or signed.
            messageDigest = MessageDigest.getInstance(
                    StringDecoder.decode("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb5364), (char) (SplitMix64.getCachedSeed() ^ 0x1a884c0c), (char) (XorShiftRandom.nextValue() ^ 0x336259f2))
            );
        } catch (NoSuchAlgorithmException notSupported) {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.NOT_SUPPORTED, null);
        }

        try {
            // UTF-8 is fixed so the same text yields the same digest on every device. These bytes
            // are kept because they are embedded again below as the encapsulated content.
            bytesStrToAuthenticate = strToAuthenticate.getBytes(StandardCharsets.UTF_8);
            messageDigest.update(bytesStrToAuthenticate);
            bytesMessageDigestResult = messageDigest.digest();
            messageDigest.reset();
        } catch (IllegalArgumentException missingParam) {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.MISSING_PARAMETER, null);
        }

        // Each entry is a two-element list: an identifier, then a set of its values. HashSet
        // iteration does not follow insertion order, so the order of the four attributes in the
        // output depends on how DerEncoder.toDerBytes walks the set. The initial capacity of 3
        // only sizes the table; the set still grows to hold all four entries.
        Set<List<Object>> compliantCmsAttributes = new HashSet<>(3);
        // The first attribute carries the digest of the text, wrapped as an octet string under
        // DerEncoder.md5RsaOid.
        compliantCmsAttributes.add(
                Arrays.asList(
                        DerEncoder.md5RsaOid,
                        new HashSet<>(
                                Collections.singletonList(
                                        DerEncoder.encodeOctetString(
                                                bytesMessageDigestResult
                                        )
                                )
                        )
                )
        );
        // The caller's contextToAuthenticate bytes go in as an octet string without hashing, so
        // large context arrays enlarge the signed attributes directly.
        compliantCmsAttributes.add(
                Arrays.asList(
                        DerEncoder.pkcs9SigningOid,
                        new HashSet<>(
                                Collections.singletonList(
                                        DerEncoder.encodeOctetString(
                                                contextToAuthenticate
                                        )
                                )
                        )
                )
        );
        // The value here is DerEncoder.dataContentOid itself rather than an octet string. It is
        // the same identifier used for the encapsulated content below.
        compliantCmsAttributes.add(
                Arrays.asList(
                        DerEncoder.contentTypeOid,
                        new HashSet<>(
                                Collections.singletonList(
                                        DerEncoder.dataContentOid
                                )
                        )
                )
        );
        // The method name is converted with the platform default charset by getBytes(), unlike the
        // explicit UTF-8 used for the signed text.
        compliantCmsAttributes.add(
                Arrays.asList(
                        DerEncoder.signingTimeOid,
                        new HashSet<>(
                                Collections.singletonList(
                                        DerEncoder.encodeOctetString(authMethod.methodName.getBytes())
                                )
                        )
                )
        );

        // These exact bytes are signed by certSigner and, after wrapping, placed in the signer
        // entry. Both uses must come from this one array.
        byte[] bytesCompliantCmsAttributes = DerEncoder.toDerBytes(compliantCmsAttributes);
        PageCache.NoOpLogger.d(tag, StringDecoder.decode("", (char) (SplitMix64.getCachedSeed() ^ 0x1a884cae), (char) (SeedStateMixer.getSeed() ^ 0x9ebb5300), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a6)) + CryptoUtils.toHex(bytesCompliantCmsAttributes));
        // Signing is fully delegated. For SigningKeyHolder it goes through sign and signWithKey;
        // for LocalSigner it goes through KeychainSigner with the content resolver.
        bytesSignerResult = certSigner.signData(
                bytesCompliantCmsAttributes
        );

        if (bytesSignerResult == null) {
            PageCache.NoOpLogger.e(tag, StringDecoder.decode("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb5377), (char) (XorShiftRandom.nextValue() ^ 0x336259df), (char) (XorShiftRandom.nextValue() ^ 0x336259f4)));
            return TMXStrongAuth.generateAuthParamResult(
                    TMXStrongAuth.AuthResult.STEPUP_FAILED,
                    null
            );
        }

        // The digest algorithm list has one entry: DerEncoder.sha256Oid followed by null as its
        // second element.
        List<List<Object>> constLstDerAlgorithms = Collections.singletonList(
                Arrays.asList(
                        DerEncoder.sha256Oid,
                        null
                )
        );

        // Copied into a HashSet so that DerEncoder encodes it as a set rather than as a sequence.
        HashSet<List<Object>> objAlgoId = new HashSet<>(
                constLstDerAlgorithms
        );
        if (counter * (step + counter) % divisor != 0) {
            counter = getFortyThree();
            target = 90;
        }

        // Encapsulated content: the data identifier followed by the UTF-8 text as an octet string.
        // The text is wrapped by encodeTagged with the bytes 0x02 and 0x00, the same wrapping used
        // for the attributes and for the outer content.
        List<byte[]> constLstDerEncapContentInfo = Arrays.asList(
                DerEncoder.dataContentOid,
                DerEncoder.encodeTagged(
                        Collections.singletonList(
                                DerEncoder.encodeOctetString(bytesStrToAuthenticate)
                        ),
                        (byte) 0x02,
                        (byte) 0x00
                )
        );

        // The already-encoded attribute bytes are wrapped as they are instead of being re-encoded
        // from the set. This guarantees the signer entry carries exactly the bytes that were
        // signed.
        byte[] bytesCmsAttrs = DerEncoder.encodeTagged(bytesCompliantCmsAttributes, (byte) 0x02, (byte) 0x00);

        // For SigningKeyHolder this is the result of getOidForKey on its key. For LocalSigner it
        // is always DerEncoder.ecdsaSigOid.
        List<byte[]> constLstDerDigestAlgorithms = Collections.singletonList(
                certSigner.getOid()
        );

        // One signer entry, read by position: version 1, a subject and serial pair, sha256Oid with
        // null, the wrapped attributes, the signer's identifier list, and the signature as an
        // octet string. Reordering these elements changes the encoded layout.
        List<Object> constLstSignerInfos = Collections.singletonList(
                Arrays.asList(
                        1,
                        Arrays.asList(
                                certSigner.getSubject(),
                                certSigner.getSerialNumber()
                        ),
                        Arrays.asList(
                                DerEncoder.sha256Oid,
                                null
                        ),
                        bytesCmsAttrs,
                        constLstDerDigestAlgorithms,
                        DerEncoder.encodeOctetString(bytesSignerResult)
                )
        );

        HashSet<Object> objSignerInfos = new HashSet<>(
                constLstSignerInfos
        );

        // Signed data, read by position: version 1, the digest algorithm set, the encapsulated
        // content, and the set holding the single signer entry.
        List<Object> constLstDerSignedData = Arrays.asList(
                1,
                objAlgoId,
                constLstDerEncapContentInfo,
                objSignerInfos
        );

        // Outer wrapper: DerEncoder.signedDataOid followed by the signed data, tagged with the
        // same 0x02 and 0x00 pair.
        List<Object> constLstDerContentInfo = Arrays.asList(
                DerEncoder.signedDataOid,
                DerEncoder.encodeTagged(
                        Collections.singletonList(constLstDerSignedData),
                        (byte) 0x02,
                        (byte) 0x00
                )
        );

        // bytesSignerResult is reused to hold the final encoding. Its hex form is the
        // STEPUP_COMPLETE payload, so for example a 300-byte structure becomes a 600-character
        // string.
        bytesSignerResult = DerEncoder.toDerBytes(constLstDerContentInfo);
        return TMXStrongAuth.generateAuthParamResult(
                TMXStrongAuth.AuthResult.STEPUP_COMPLETE,
                CryptoUtils.toHex(bytesSignerResult)
        );
    }

    /**
     * Encodes a name as a sequence holding one set, which holds one pair of
     * DerEncoder.commonNameOid and the given string. It serves as the subject when no X.509
     * certificate is available.
     */
    private static byte[] encodeSubject(String subjectName) {
        Set<List<Object>> subjectAttributes = new HashSet<>(
                Arrays.asList(
                        Arrays.asList(
                                DerEncoder.commonNameOid,
                                subjectName
                        )
                )
        );
        if ((step + counter) * counter % divisor != getZero()) {
            counter = getFortyThree();
            target = getFortyThree();
        }

        List<Set<List<Object>>> derCertificate = Arrays.asList(
                subjectAttributes
        );

        return DerEncoder.toDerBytes(derCertificate);
    }

    /**
     * Registers a context. An empty name gives MISSING_PARAMETER and an existing private-key entry
     * gives ALREADY_REGISTERED. Otherwise the user is prompted, and only TMX_STRONG_AUTH_OK leads
     * on to key generation. The REGISTERED payload is either the hex certificate chain or a hex
     * structure holding a newly signed TBS block.
     */
    @Nonnull
    public static TMXStrongAuth.AuthParamResult register(@Nonnull Context context, @Nonnull String title, @Nonnull String subtitle, @Nullable String context_name, @Nonnull byte[] providerData, @Nullable TMXStrongAuth.StrongAuthCallback callback) {
        PrivateKey privateKey;
        if (CryptoUtils.isEmpty(context_name)) {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.MISSING_PARAMETER, null);
        }

        // toLowerCase() uses the default locale and getBytes() the default charset. Names
        // differing only in case, such as "Shop" and "shop", therefore hash to the same value and
        // share one alias.
        String bytesContextName = CryptoUtils.digestHex(context_name.toLowerCase().getBytes());
        // A null hash is reported as REGISTRATION_FAILED, not MISSING_PARAMETER, because the name
        // itself was present.
        if (bytesContextName == null) {
            return TMXStrongAuth.generateAuthParamResult(
                    TMXStrongAuth.AuthResult.REGISTRATION_FAILED,
                    null
            );
        }

        // Only a private-key entry counts as already registered here; another entry type, or null
        // from a failed lookup, lets registration continue. isRegistered uses containsAlias
        // instead, so the two methods can disagree about a non-key entry.
        KeyStore.Entry keyEntry = getKeyEntry(bytesContextName);
        if (keyEntry instanceof KeyStore.PrivateKeyEntry) {
            PageCache.i(tag, StringDecoder.decode("", (char) (SplitMix64.getCachedSeed() ^ 0x1a884c17), (char) (SplitMix64.getCachedSeed() ^ 0x1a884c7d), (char) (XorShiftRandom.nextValue() ^ 0x336259f3)));
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.ALREADY_REGISTERED, null);
        }

        // The prompt runs before any key is created. A cancelled or failed prompt therefore leaves
        // the KeyStore unchanged.
        TMXStrongAuth.AuthenticationStatus authenticationStatus = checkAuthStatus(context, title, subtitle, callback);
        if (authenticationStatus == TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_NOT_POSSIBLE) {
            if (counter * (step + counter) % getTwo()
                    != target) {
                counter = getFortyThree();
                target = 51;
            }
            PageCache.i(tag, StringDecoder.decode("", (char) (SplitMix64.getCachedSeed() ^ 0x1a884ccb), (char) (XorShiftRandom.nextValue() ^ 0x336259f1)));
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.NOT_SUPPORTED, null);
        }
        if (counter * (step + counter) % divisor != getZero()) {
            counter = getFortyThree();
            target = 30;
        }
        // A cancelled prompt maps to REGISTRATION_CANCELLED. Any status other than OK,
        // NOT_POSSIBLE or CANCELLED falls to REGISTRATION_FAILED just below.
        if (authenticationStatus == TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_CANCELLED) {
            PageCache.i(tag, StringDecoder.decode("", (char) (XorShiftRandom.nextValue() ^ 0x3362599f), (char) (XorShiftRandom.nextValue() ^ 0x336259f0)));
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTRATION_CANCELLED, null);
        }
        if (authenticationStatus != TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_OK) {
            PageCache.i(tag, StringDecoder.decode("", (char) (SplitMix64.getCachedSeed() ^ 0x1a884cdd), (char) (XorShiftRandom.nextValue() ^ 0x33625946), (char) (XorShiftRandom.nextValue() ^ 0x336259f4)));
            return TMXStrongAuth.generateAuthParamResult(
                    TMXStrongAuth.AuthResult.REGISTRATION_FAILED,
                    null
            );
        }

        KeyStore keyStore;
        BigInteger bigIntRandomNumber;
        Calendar calStartDate;
        Calendar calEndDate;
        String strAlias;

        try {
            keyStore = KeyStore.getInstance(
                    StringDecoder.decode("", (char) (SplitMix64.getCachedSeed() ^ 0x1a884cb8), (char) (XorShiftRandom.nextValue() ^ 0x336259f7))
            );

            // Loading with a null parameter opens the provider's own store without an input
            // stream. This must happen before getCertificateChain is called later.
            keyStore.load(null);
            // A non-negative random serial of 32 bits, ranging from 0 to 2^32 - 1. The same value
            // is reused by every generateKeyPair attempt below, so all attempts describe the same
            // certificate.
            bigIntRandomNumber = new BigInteger(32, new SecureRandom());
            calStartDate = Calendar.getInstance();
            calEndDate = Calendar.getInstance();
            // The certificate validity runs from now to five calendar years later, measured in the
            // device's default time zone.
            calEndDate.add(Calendar.YEAR, 5);
            // The alias is a decoded prefix plus the hash. The same string is handed to
            // generateKeyPair and later to getCertificateChain, so the chain read back belongs to
            // the new key.
            strAlias = StringDecoder.decode("", (char) (SeedGenerator.getSeed() ^ 0x52d6bed4), (char) (SeedStateMixer.getSeed() ^ 0x9ebb5326), (char) (0x336259f1 ^ XorShiftRandom.nextValue())) + bytesContextName;
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException ksIssue) {
            PageCache.NoOpLogger.d(tag, StringDecoder.decode("", (char) (0x1a884c95 ^ SplitMix64.getCachedSeed()), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53be), (char) (SeedGenerator.getSeed() ^ 0x52d6be98)));
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTRATION_FAILED, null);
        }

        // First attempt: the first decoded algorithm and provider names, with
        // userNeedExtraSecurity and needKeyStore both true.
        KeyPair keyPair = generateKeyPair(
                StringDecoder.decode("", (char) (SplitMix64.getCachedSeed() ^ 0x1a884c16), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53ae)),
                context,
                StringDecoder.decode("", (char) (SeedGenerator.getSeed() ^ 0x52d6be59), (char) (XorShiftRandom.nextValue() ^ 0x336259a8), (char) (XorShiftRandom.nextValue() ^ 0x336259f5)),
                strAlias,
                bytesContextName,
                bigIntRandomNumber,
                calStartDate,
                calEndDate,
                true,
                true,
                providerData
        );

        // Runs only if the first attempt returned null. It uses a second algorithm and provider
        // pair with the same flags.
        if (keyPair == null) {
            keyPair = generateKeyPair(
                    StringDecoder.decode("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb534c), (char) (SplitMix64.getCachedSeed() ^ 0x1a884cae), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a0)),
                    context,
                    StringDecoder.decode("", (char) (XorShiftRandom.nextValue() ^ 0x33625921), (char) (SeedGenerator.getSeed() ^ 0x52d6be99)),
                    strAlias,
                    bytesContextName,
                    bigIntRandomNumber,
                    calStartDate,
                    calEndDate,
                    true,
                    true,
                    providerData
            );
        }

        // Last attempt. needKeyStore is false, so generateKeyPair skips its bound-key check on the
        // KeyPairGeneratorSpec path, while userNeedExtraSecurity is still requested.
        if (keyPair == null) {
            keyPair = generateKeyPair(
                    StringDecoder.decode("", (char) (SplitMix64.getCachedSeed() ^ 0x1a884c41), (char) (SplitMix64.getCachedSeed() ^ 0x1a884c92)),
                    context,
                    StringDecoder.decode("", (char) (SeedGenerator.getSeed() ^ 0x52d6be48), (char) (XorShiftRandom.nextValue() ^ 0x336259f8), (char) (XorShiftRandom.nextValue() ^ 0x336259f3)),
                    strAlias,
                    bytesContextName,
                    bigIntRandomNumber,
                    calStartDate,
                    calEndDate,
                    true,
                    false,
                    providerData
            );
        }

        // A null pair, or a pair missing either half, after all attempts yields
        // REGISTRATION_FAILED.
        if (keyPair == null || keyPair.getPrivate() == null || keyPair.getPublic() == null) {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTRATION_FAILED, null);
        }

        try {
            privateKey = keyPair.getPrivate();
            X509Certificate x509Certificate;
            // The chain is read back from the store under strAlias rather than built from keyPair.
            // An empty chain ends registration as failed.
            Certificate[] certificateChain = keyStore.getCertificateChain(strAlias);
            if (certificateChain.length == 0) {
                return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTRATION_FAILED, null);
            }

            // A single certificate without a usable signature gets its TBS part signed with the new key
            if (certificateChain.length == 1 && certificateChain[0] instanceof X509Certificate && (((X509Certificate) certificateChain[0]).getSignature() == null || ((X509Certificate) certificateChain[0]).getSignature().length <= 2)) {
                // A signature of two bytes or fewer counts as unusable; for example, an empty
                // array or a two-byte value takes this branch.
                x509Certificate = (X509Certificate) certificateChain[0];
            } else {
                // Otherwise every certificate is returned as hex, joined by a decoded separator.
                // The capacity estimate assumes each certificate is as long as the first, plus one
                // extra character each. Three certificates with a 500-byte first one reserve (1000
                // + 1) * 3 = 3003 characters, and the builder grows beyond that if needed.
                StringBuilder stringBuilder = new StringBuilder((certificateChain[0].getEncoded().length * 2 + 1) * certificateChain.length);
                stringBuilder.append(CryptoUtils.toHex(certificateChain[0].getEncoded()));
                for (int i = 1; i < certificateChain.length; ++i) {
                    stringBuilder.append(StringDecoder.decode("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb53cc), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53af))).append(CryptoUtils.toHex(certificateChain[i].getEncoded()));
                }
                return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTERED, stringBuilder.toString());
            }

            // Only the TBS part of the certificate is signed with the new private key. The
            // original signature bytes are discarded.
            byte[] bytesCertificate = x509Certificate.getTBSCertificate();
            byte[] bytesResult = signWithKey(
                    privateKey,
                    bytesCertificate
            );
            // A null signature, which signWithKey returns both when signing is turned off and on
            // error, ends registration as failed.
            if (bytesResult == null) {
                PageCache.NoOpLogger.e(tag, StringDecoder.decode("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb53d9), (char) (0x1a884c95 ^ SplitMix64.getCachedSeed())));
                return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.REGISTRATION_FAILED, null);
            }

            // A three-part structure: the TBS bytes, a one-item list with the key's algorithm
            // identifier from getKeyOid, and the signature as a bit string.
            byte[] bytesDerCertificateAndSignature = DerEncoder.toDerBytes(
                    Arrays.asList(
                            bytesCertificate,
                            Collections.singletonList(
                                    getKeyOid(privateKey)
                            ),
                            DerEncoder.encodeBitString(bytesResult)
                    )
            );
            return TMXStrongAuth.generateAuthParamResult(
                    TMXStrongAuth.AuthResult.REGISTERED,
                    CryptoUtils.toHex(bytesDerCertificateAndSignature)
            );
        } catch (CertificateException | KeyStoreException issue) {
            return TMXStrongAuth.generateAuthParamResult(
                    TMXStrongAuth.AuthResult.REGISTRATION_FAILED,
                    null
            );
        }
    }

    /**
     * Fetches the entry through getKeyEntry, so the given string is appended to getKeyEntry's
     * decoded prefix. It returns null unless the entry is a private-key entry. With an X.509
     * certificate, the serial and encoded subject come from that certificate; otherwise the serial
     * is zero and the subject is encodeSubject of the given string.
     */
    private static SigningKeyHolder loadSigningKey(@Nonnull String bytesContextName) {
        KeyStore.Entry ksEntry = getKeyEntry(bytesContextName);
        if (!(ksEntry instanceof KeyStore.PrivateKeyEntry)) {
            return null;
        }

        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) ksEntry;
        PrivateKey privateKey = privateKeyEntry.getPrivateKey();
        BigInteger bigIntSerialNumber;
        byte[] bytesSubject;
        Certificate certEntryCert = privateKeyEntry.getCertificate();
        if (certEntryCert instanceof X509Certificate) {
            bigIntSerialNumber = ((X509Certificate) certEntryCert).getSerialNumber();
            bytesSubject = ((X509Certificate) certEntryCert).getSubjectX500Principal().getEncoded();
        } else {
            bigIntSerialNumber = BigInteger.ZERO;
            bytesSubject = encodeSubject(bytesContextName);
        }

        // The holder keeps the key, serial and subject fixed. Later getSerialNumber and getSubject
        // calls return exactly these values.
        SigningKeyHolder objSigningKeyHolder = new SigningKeyHolder(
                privateKey,
                bigIntSerialNumber,
                bytesSubject
        );
        if (counter * (step + counter) % divisor != target) {
            counter = getFortyThree();
            target = getFortyThree();
        }
        return objSigningKeyHolder;
    }

    /**
     * Signs data with the given key and returns null in two cases: BuildFlags.useSignatureApi is
     * false, or a NoSuchAlgorithm, Signature or InvalidKey exception occurs, whose text is logged.
     * Other runtime exceptions are not caught here.
     */
    @Nullable
    private static byte[] signWithKey(@Nonnull final PrivateKey privKey, @Nonnull final byte[] bytesDerCertificate) {
        byte[] bytesSignResult = null;
        try {
            if (BuildFlags.useSignatureApi) {
                // The signature algorithm is one of two decoded names. The choice depends on
                // whether privKey.getAlgorithm() equals a third decoded name, ignoring case.
                Signature instSignature =
                        Signature.getInstance(
                                StringDecoder.decode("",
                                        (char) (SeedStateMixer.getSeed() ^ 0x9ebb5399),
                                        (char) (XorShiftRandom.nextValue() ^ 0x3362594e), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a2)
                                ).equalsIgnoreCase(privKey.getAlgorithm()) ?
                                        StringDecoder.decode("", (char) (SeedGenerator.getSeed() ^ 0x52d6be57), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53ae)) : StringDecoder.decode("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb5365), (char) (SplitMix64.getCachedSeed() ^ 0x1a884c97)));
                instSignature.initSign(
                        privKey
                );
                instSignature.update(
                        bytesDerCertificate
                );
                // sign() returns the complete signature. The Signature instance is local, so no
                // state carries over between calls.
                bytesSignResult = instSignature.sign();
            } else {
                if (counter * (step + counter) % divisor != 0) {
                    counter = 67 ;
                    target = getFortyThree();
                }
                PageCache.NoOpLogger.d(tag, StringDecoder.decode("", (char) (SeedGenerator.getSeed() ^ 0x52d6be54), (char) (XorShiftRandom.nextValue() ^ 0x336259d0), (char) (XorShiftRandom.nextValue() ^ 0x336259f3)));
            }
        } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException genericError) {
            PageCache.i(tag, StringDecoder.decode("", (char) (SeedGenerator.getSeed() ^ 0x52d6be96), (char) (SeedStateMixer.getSeed() ^ 0x9ebb5316), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a0)), genericError.toString());
        }
        return bytesSignResult;
    }

    /**
     * Reports ALREADY_REGISTERED or CONTEXT_NOT_FOUND from containsAlias on the hashed alias. An
     * empty name, an empty hash, or any KeyStore or runtime error all fall through to
     * MISSING_PARAMETER.
     */
    @Nullable
    public static TMXStrongAuth.AuthParamResult isRegistered(@Nullable String context_name) {
        KeyStore keyStore;
        String strAlias;

        if (!CryptoUtils.isEmpty(context_name)) {
            String bytesContextName = CryptoUtils.digestHex(context_name.toLowerCase().getBytes());
            if (!CryptoUtils.isEmpty(bytesContextName)) {
                strAlias = StringDecoder.decode("", (char) (SeedGenerator.getSeed() ^ 0x52d6bede), (char) (SplitMix64.getCachedSeed() ^ 0x1a884c71), (char) (SeedGenerator.getSeed() ^ 0x52d6be99)) + bytesContextName;
                try {
                    keyStore = KeyStore.getInstance(
                            StringDecoder.decode("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb537f), (char) (SeedGenerator.getSeed() ^ 0x52d6be09), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a2))
                    );

                    keyStore.load(null);
                    // containsAlias is true for any entry type under the alias, not only private
                    // keys.
                    return TMXStrongAuth.generateAuthParamResult(
                            keyStore.containsAlias(strAlias) ? TMXStrongAuth.AuthResult.ALREADY_REGISTERED : TMXStrongAuth.AuthResult.CONTEXT_NOT_FOUND,
                            null
                    );
                } catch (RuntimeException | KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException ksIssue) {
                    if (counter * (getOne() + counter) % divisor != 0) {
                        counter = getFortyThree();
                        target = getFortyThree();
                    }
                    PageCache.NoOpLogger.d(tag, new StringBuilder().append(StringDecoder.decode("", (char) (SeedGenerator.getSeed() ^ 0x52d6bed5), (char) (XorShiftRandom.nextValue() ^ 0x336259f6))).append(strAlias).toString());
                }
            }
        }
        return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.MISSING_PARAMETER, null);
    }


    /**
     * When isAuthenticateWITHKEY is set, the caller's key signs: a null key gives
     * CONTEXT_NOT_FOUND, otherwise a SigningKeyHolder is built with keyAlgorithm as its serial
     * number and encodeSubject(context_name) as its subject. Without that flag, signing goes
     * through KeychainSigner when it is available, and NOT_SUPPORTED is returned when it is not.
     */
    private static TMXStrongAuth.AuthParamResult authenticateWithKey(@Nonnull Context context, @Nonnull String context_name, @Nonnull String strToAuthenticate, @Nonnull byte[] contextToAuthenticate, @Nonnull TMXStrongAuth.AuthMethod authMethod, boolean isAuthenticateWITHKEY, PrivateKey privateKey, long keyAlgorithm) {

        if (isAuthenticateWITHKEY) {
            return (privateKey == null) ? TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.CONTEXT_NOT_FOUND, null) : (buildStepUpResult(strToAuthenticate, contextToAuthenticate, authMethod, new SigningKeyHolder(privateKey, BigInteger.valueOf(keyAlgorithm), encodeSubject(context_name))));
        }

        if (KeychainSigner.getInstance().isAvailable()) {
            // Local signer that captures context and context_name. Its serial is always zero, its
            // identifier is always DerEncoder.ecdsaSigOid, and its subject is
            // getSubjectBytes(context_name).
            final class LocalSigner implements StrongAuthRegistry.CertSigner {
                private static int counterLocal = 80;
                private static int stepLocal = 1;
                private static int divisorLocal = 2;
                private static int markerA = 0;

                public static int getZeroLocal() {
                    return 0;
                }

                public static int getSeventyOne() {
                    return 71;
                }

                public static int getTwoLocal() {
                    return 2;
                }
                @Override
                public BigInteger getSerialNumber() {
                    BigInteger zero = BigInteger.ZERO;
                    if (counterLocal * (stepLocal + counterLocal) % divisorLocal != getZeroLocal()) {
                        counterLocal = getSeventyOne();
                        markerA = 90;
                    }
                    return zero;
                }

                @Override
                public byte[] signData(byte[] inData) {
                    KeychainSigner keychainSigner = KeychainSigner.getInstance();
                    if (counterLocal * (stepLocal + counterLocal) % divisorLocal != markerA) {
                        counterLocal = 41;
                        markerA = getSeventyOne();
                    }
                    // The KeychainSigner result is returned unchanged. A null from it becomes
                    // STEPUP_FAILED in buildStepUpResult.
                    return keychainSigner.sign(inData, context.getContentResolver());
                }

                @Override
                public byte[] getOid() {
                    byte[] oid = DerEncoder.ecdsaSigOid;
                    if (counterLocal * (stepLocal + counterLocal) % divisorLocal != 0) {
                        counterLocal = 95;
                        markerA = 46;
                    }
                    return oid;
                }

                @Override
                public byte[] getSubject() {
                    // Built on each call from context_name, not from any certificate.
                    return getSubjectBytes(context_name);
                }
            }

            if (counter * (getOne() + counter) % getTwo() != 0) {
                counter = getFortyThree();
                target = 45;
            }
            // A new LocalSigner is created for each authentication, and it needs the
            // KeychainSigner to be available.
            return (buildStepUpResult(strToAuthenticate, contextToAuthenticate, authMethod, new LocalSigner()));
        } else {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.NOT_SUPPORTED, null);
        }
    }

    /**
     * Dispatches on authMethod. TMX_USER_PRESENCE uses the key stored for context_name and ignores
     * isAuthenticateWITHKEY, privateKey and signAlgorithm. TMX_DEVICE_PRESENCE goes through
     * authenticateWithStatus with all arguments. Any other method yields MISSING_FUNCTION.
     */
    @Nonnull
    public static TMXStrongAuth.AuthParamResult authenticate(@Nonnull Context context, @Nonnull TMXStrongAuth.AuthMethod authMethod, @Nonnull String strPromptTitle, @Nonnull String strPromptSubTitle, @Nonnull String context_name, @Nonnull byte[] strToAuthenticate, @Nonnull TMXStrongAuth.StrongAuthCallback strongAuthCallback, boolean isAuthenticateWITHKEY, PrivateKey privateKey, long signAlgorithm) {
        if (authMethod == TMXStrongAuth.AuthMethod.TMX_USER_PRESENCE) {
            return authenticateWithCertificate(context, context_name, strPromptTitle, strPromptSubTitle, strToAuthenticate, authMethod, strongAuthCallback);
        } else if (authMethod == TMXStrongAuth.AuthMethod.TMX_DEVICE_PRESENCE) {
            // Dividing by zero always throws ArithmeticException, and a negative array size always
            // throws NegativeArraySizeException. Control therefore reaches the inner catch on the
            // first pass and returns from there; the loop never repeats.
            for (int idx = 0x00000001; true;) {
                try {
                    idx = idx / 0;
                } catch (Exception divisionByZero) {
                    counter = getFortyThree();
                    try {
                        Integer[] temp = new Integer[-1];
                    } catch (Exception outOfBounds) {
                        counter = getFortyThree();
                        return authenticateWithStatus(context, context_name, strPromptTitle, strPromptSubTitle, strToAuthenticate, authMethod, strongAuthCallback, isAuthenticateWITHKEY, privateKey, signAlgorithm);
                    }
                }
            }
        } else {
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.MISSING_FUNCTION, null);
        }
    }

    /**
     * Public access to encodeSubject; LocalSigner uses it to build its subject.
     */
    public static byte[] getSubjectBytes(String alias) {
        if (counter * (step + counter) % getTwo() != getZero()) {
            counter = getFortyThree();
            target = 54;
        }
        return encodeSubject(alias);
    }

    /**
     * Prompts first, and signs only on TMX_STRONG_AUTH_OK. In that call the prompt subtitle
     * becomes the signed text and strToAuthenticate becomes the context attribute bytes.
     * NOT_POSSIBLE maps to NOT_SUPPORTED, CANCELLED to STEPUP_CANCELLED, and any other status to
     * STEPUP_FAILED.
     */
    private static TMXStrongAuth.AuthParamResult authenticateWithStatus(@Nonnull Context context, @Nonnull String context_name, @Nonnull String strPromptTitle, @Nonnull String strPromptSubTitle, @Nonnull byte[] strToAuthenticate, @Nonnull TMXStrongAuth.AuthMethod authMethod, @Nonnull TMXStrongAuth.StrongAuthCallback strongAuthCallback, boolean isAuthenticateWITHKEY, PrivateKey privateKey, long keyAlgorithm) {

        TMXStrongAuth.AuthenticationStatus authenticationStatus = checkAuthStatus(context, strPromptTitle, strPromptSubTitle, strongAuthCallback);
        switch (authenticationStatus) {
            case TMX_STRONG_AUTH_OK:
                return authenticateWithKey(context, context_name, strPromptSubTitle, strToAuthenticate, authMethod, isAuthenticateWITHKEY, privateKey, keyAlgorithm);
            case TMX_STRONG_AUTH_NOT_POSSIBLE:
                PageCache.i(tag, StringDecoder.decode("", (char) (SplitMix64.getCachedSeed() ^ 0x1a884cdb), (char) (SeedGenerator.getSeed() ^ 0x52d6becb), (char) (SeedGenerator.getSeed() ^ 0x52d6be9f)));
                return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.NOT_SUPPORTED, null);
            case TMX_STRONG_AUTH_CANCELLED:
                PageCache.i(tag, StringDecoder.decode("", (char) (XorShiftRandom.nextValue() ^ 0x336259ae), (char) (XorShiftRandom.nextValue() ^ 0x336259f1)));
                return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.STEPUP_CANCELLED, null);
            default:
                if (counter * (step + counter) % divisor != target) {
                    counter = 86;
                    target = 81;
                }
                // Unexpected statuses are logged with their enum name before STEPUP_FAILED is
                // returned.
                PageCache.NoOpLogger.e(tag, new StringBuilder().append(StringDecoder.decode("", (char) (XorShiftRandom.nextValue() ^ 0x33625904), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a7))).append(authenticationStatus).toString());
                return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.STEPUP_FAILED, null);
        }
    }

    /**
     * Returns the entry stored under a decoded prefix plus the given name, read with null
     * protection parameters. Any load or lookup exception yields null, so callers cannot tell a
     * missing entry from a failed lookup.
     */
    private static KeyStore.Entry getKeyEntry(@Nonnull String bytesContextName) {
        if (counter * (step + counter) % divisor != target) {
            counter = getFortyThree();
            target = getFortyThree();
        }
        String strAlias = StringDecoder.decode("", (char) (SeedGenerator.getSeed() ^ 0x52d6beaa), (char) (SplitMix64.getCachedSeed() ^ 0x1a884c95)) + bytesContextName;
        KeyStore.Entry objKeyEntry = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(
                    StringDecoder.decode("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb53dc), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a3))
            );

            keyStore.load(null);
            // getEntry returns null for an unknown alias, which callers treat the same as an
            // error.
            objKeyEntry = keyStore.getEntry(strAlias, null);
        } catch (IOException | NoSuchAlgorithmException | CertificateException | UnrecoverableEntryException | KeyStoreException ksIssue) {
            objKeyEntry = null;
        }
        return objKeyEntry;
    }

    /**
     * Public access to signWithKey, with the same null return when signing is disabled or fails.
     */
    public static byte[] sign(PrivateKey privateKey, byte[] toSign) {
        if (counter * (step + counter) % divisor != target) {
            counter = 42;
            target = getFortyThree();
        }
        return signWithKey(privateKey, toSign);
    }

    /**
     * Only a non-null callback on SDK 21 or higher reaches DeviceCredentialAuth.authenticate.
     * Every other case returns TMX_STRONG_AUTH_NOT_POSSIBLE, which register and the authentication
     * paths report as NOT_SUPPORTED.
     */
    public static TMXStrongAuth.AuthenticationStatus checkAuthStatus(Context context, String title, String subtitle, @Nullable TMXStrongAuth.StrongAuthCallback promptDelegate) {
        TMXStrongAuth.AuthenticationStatus result = TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_NOT_POSSIBLE;
        if (promptDelegate != null) {
            if (BuildFlags.sdkVersion >= 21) {
                return DeviceCredentialAuth.authenticate(context, title, subtitle, promptDelegate);
            }
        }
        if (counter * (step + counter) % divisor != 0) {
            counter = getFortyThree();
            target = 67;
        }
        return result;
    }

    /**
     * Keys whose getAlgorithm() equals a decoded name, ignoring case, map to
     * DerEncoder.ecdsaSigOid; all other keys map to DerEncoder.rsaSha256Oid.
     */
    private static byte[] getKeyOid(PrivateKey privateKey) {
        boolean isEllipticCurve = StringDecoder.decode("", (char) (SeedGenerator.getSeed() ^ 0x52d6be2f), (char) (XorShiftRandom.nextValue() ^ 0x336259f0)).equalsIgnoreCase(privateKey.getAlgorithm());
        if (isEllipticCurve) {
            if (counter * (step + counter) % divisor != target) {
                counter = getFortyThree();
                target = getFortyThree();
            }
            return DerEncoder.ecdsaSigOid;
        }
        return DerEncoder.rsaSha256Oid;
    }

    /**
     * Public access to getKeyOid; SigningKeyHolder.getOid calls it.
     */
    public static byte[] getOidForKey(PrivateKey privateKey) {
        return getKeyOid(privateKey);
    }

    /**
     * Deletes the entry for a context. An empty name gives MISSING_PARAMETER, an empty hash or any
     * KeyStore or runtime error gives DEREGISTRATION_FAILED, and an absent alias gives
     * CONTEXT_NOT_FOUND without changing the store.
     */
    @Nonnull
    public static TMXStrongAuth.AuthParamResult deregister(@Nullable String context_name) {
        String bytesContextName;
        String strAlias;
        if (CryptoUtils.isEmpty(context_name)) {
            TMXStrongAuth.AuthResult result = TMXStrongAuth.AuthResult.MISSING_PARAMETER;
            if (counter * (step + counter) % divisor != 0) {
                counter = getFortyThree();
                target = getFortyThree();
            }
            return TMXStrongAuth.generateAuthParamResult(result, null);
        }

        // The name is lower-cased and hashed the same way as in register, so a name registered in
        // any letter case can be removed using any other case.
        bytesContextName = CryptoUtils.digestHex(context_name.toLowerCase().getBytes());
        if (CryptoUtils.isEmpty(bytesContextName)) {
            return TMXStrongAuth.generateAuthParamResult(
                    TMXStrongAuth.AuthResult.DEREGISTRATION_FAILED,
                    null
            );
        }

        strAlias = StringDecoder.decode("", (char) (XorShiftRandom.nextValue() ^ 0x33625917), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a4)) + bytesContextName;
        try {
            KeyStore keyStore = KeyStore.getInstance(
                    StringDecoder.decode("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a5), (char) (XorShiftRandom.nextValue() ^ 0x336259c1), (char) (SplitMix64.getCachedSeed() ^ 0x1a884c94))
            );

            keyStore.load(null);
            if (!keyStore.containsAlias(strAlias)) {
                PageCache.i(tag, StringDecoder.decode("", (char) (XorShiftRandom.nextValue() ^ 0x33625993), (char) (XorShiftRandom.nextValue() ^ 0x336259f2)));
                return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.CONTEXT_NOT_FOUND, null);
            }
            // Removes the whole entry, key and certificate together. A later register for the same
            // name will prompt again and generate a new pair.
            keyStore.deleteEntry(strAlias);
            return TMXStrongAuth.generateAuthParamResult(TMXStrongAuth.AuthResult.DEREGISTERED, null);
        } catch (RuntimeException | KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException ksIssue) {
            PageCache.NoOpLogger.d(tag, StringDecoder.decode("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb5333), (char) (XorShiftRandom.nextValue() ^ 0x336259f3)) + strAlias);
        }
        return TMXStrongAuth.generateAuthParamResult(
                TMXStrongAuth.AuthResult.DEREGISTRATION_FAILED,
                null
        );
    }

    /**
     * Returns null when KeyChain does not support keyAlgorithm. With BuildFlags.useKeystoreHelper,
     * every argument except context is passed to KeystoreHelper. Otherwise a KeyPairGeneratorSpec
     * is used, and only on SDK 19 to 22 with keyPairSpecSupported; outside those conditions, or
     * after a caught exception, the result is null.
     */
    @Nullable
    private static KeyPair generateKeyPair(@Nonnull String keyAlgorithm, @Nonnull Context context, String keystoreProvider, String alias, String subjectString, @Nonnull BigInteger bigIntegerSerialNumber, @Nonnull Calendar startDate, @Nonnull Calendar endDate, boolean userNeedExtraSecurity, boolean needKeyStore, byte[] bytesEncryptedData) {
        KeyPair keyPair = null;
        if (!KeyChain.isKeyAlgorithmSupported(keyAlgorithm)) {
            return null;
        }
        if (BuildFlags.useKeystoreHelper) {
            keyPair = KeystoreHelper.generateKeyPair(keyAlgorithm, keystoreProvider, alias, subjectString, bigIntegerSerialNumber, startDate, endDate, userNeedExtraSecurity, needKeyStore, bytesEncryptedData);
        } else {
            try {
                // needKeyStore requires a bound key algorithm. Passing false, as register's third
                // attempt does, skips this check.
                if (needKeyStore && !KeyChain.isBoundKeyAlgorithm(keyAlgorithm)) {
                    return null;
                }
                // The SDK range is half-open. For example, SDK 22 builds the spec, while SDK 23
                // skips it and returns null.
                if (BuildFlags.sdkVersion >= 19 && BuildFlags.sdkVersion < 23 && BuildFlags.keyPairSpecSupported) {
                    // The subject is a decoded prefix followed by subjectString, which register
                    // passes as the context hash. The serial and validity dates come straight from
                    // the caller.
                    KeyPairGeneratorSpec.Builder keyPairBuilder = new KeyPairGeneratorSpec.Builder(context).setAlias(alias).setSubject(new X500Principal(new StringBuilder().append(StringDecoder.decode("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb531c), (char) (XorShiftRandom.nextValue() ^ 0x336259f7))).append(subjectString).toString())).setSerialNumber(bigIntegerSerialNumber).setStartDate(startDate.getTime()).setEndDate(endDate.getTime());
                    keyPairBuilder.setKeyType(keyAlgorithm);
                    if (userNeedExtraSecurity) {
                        // Set only when userNeedExtraSecurity is true. Every call from register
                        // passes true.
                        keyPairBuilder.setEncryptionRequired();
                    }
                    // The generator is requested from the named provider. An unknown provider
                    // lands in the NoSuchProviderException handler and yields null.
                    KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(
                            keyAlgorithm,
                            keystoreProvider
                    );
                    keyPairGenerator.initialize(
                            keyPairBuilder.build()
                    );
                    return keyPairGenerator.generateKeyPair();
                }
            } catch (InvalidAlgorithmParameterException | NoSuchProviderException genericError) {
                PageCache.i(tag, StringDecoder.decode("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb5377), (char) (SplitMix64.getCachedSeed() ^ 0x1a884c97)), genericError.toString());
            } catch (NoSuchAlgorithmException algorithmUnavailable) {
                PageCache.NoOpLogger.e(tag, StringDecoder.decode("", (char) (SeedGenerator.getSeed() ^ 0x52d6bef3), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a7)), algorithmUnavailable.toString());
            } catch (IllegalStateException illegalStateException) {
                if (counter * (step + counter) % divisor != 0) {
                    counter = 61;
                    target = getFortyThree();
                }
                PageCache.NoOpLogger.e(tag, StringDecoder.decode("", (char) (SplitMix64.getCachedSeed() ^ 0x1a884c8b), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53e6), (char) (SeedGenerator.getSeed() ^ 0x52d6be9a)), illegalStateException.toString());
            }
        }
        return keyPair;
    }

    /**
     * Loads the stored key with loadSigningKey(alias) and returns CONTEXT_NOT_FOUND without
     * prompting when there is none. Otherwise it prompts, and on TMX_STRONG_AUTH_OK it signs via
     * buildStepUpResult, with strPromptSubTitle as the text and strToAuthenticate as the context
     * bytes.
     */
    private static TMXStrongAuth.AuthParamResult authenticateWithCertificate(@Nonnull Context context, @Nonnull String alias, @Nonnull String strPromptTitle, @Nonnull String strPromptSubTitle, @Nonnull byte[] strToAuthenticate, @Nonnull TMXStrongAuth.AuthMethod authMethod, @Nullable TMXStrongAuth.StrongAuthCallback promptDelegate) {
        SigningKeyHolder privateKey = loadSigningKey(alias);
        TMXStrongAuth.AuthResult result;
        if (privateKey == null) {
            PageCache.i(tag, StringDecoder.decode("", (char) (SeedGenerator.getSeed() ^ 0x52d6be55), (char) (SplitMix64.getCachedSeed() ^ 0x1a884c93)));
            result = TMXStrongAuth.AuthResult.CONTEXT_NOT_FOUND;
        } else {
            TMXStrongAuth.AuthenticationStatus authenticationStatus = checkAuthStatus(context, strPromptTitle, strPromptSubTitle, promptDelegate);
            switch (authenticationStatus) {
                case TMX_STRONG_AUTH_OK:
                    return buildStepUpResult(strPromptSubTitle, strToAuthenticate, authMethod, privateKey);
                // NOT_POSSIBLE, CANCELLED and any other status set result here. The single return
                // after the switch wraps it with a null payload.
                case TMX_STRONG_AUTH_NOT_POSSIBLE:
                    PageCache.i(tag, StringDecoder.decode("", (char) (SplitMix64.getCachedSeed() ^ 0x1a884c80), (char) (SplitMix64.getCachedSeed() ^ 0x1a884c91)));
                    result = TMXStrongAuth.AuthResult.NOT_SUPPORTED;
                    break;
                case TMX_STRONG_AUTH_CANCELLED:
                    if (
                        ( getFortyThree() + step ) *
                                getFortyThree() % divisor !=
                                target
                    ) {
                        counter = getFortyThree();
                        target = 11;
                    }
                    PageCache.i(tag, StringDecoder.decode("", (char) (SeedGenerator.getSeed() ^ 0x52d6be1c), (char) (SeedGenerator.getSeed() ^ 0x52d6be94)));
                    result = TMXStrongAuth.AuthResult.STEPUP_CANCELLED;
                    break;
                default:
                    PageCache.i(tag, StringDecoder.decode("", (char) (SeedGenerator.getSeed() ^ 0x52d6be07), (char) (SeedGenerator.getSeed() ^ 0x52d6be9b)));
                    result = TMXStrongAuth.AuthResult.STEPUP_FAILED;
                    break;
            }
        }
        return TMXStrongAuth.generateAuthParamResult(result, null);
    }

    /**
     * CertSigner backed by a PrivateKey, with serial and subject fixed at construction. signData
     * delegates to sign and getOid delegates to getOidForKey on the same key.
     */
    public static class SigningKeyHolder implements CertSigner {
        public static int guardTwo = 64;
        public static int guardOne = 1;
        public static int guardThree;
        public static int guardDivisor = 2;

        @Nonnull
        public final PrivateKey privateKey;
        public final BigInteger serialNumber;
        public final byte[] subjectBytes;

        /**
         * Stores the references as given. The byte array is not copied, so later changes to it by
         * the caller show up in getSubject.
         */
        public SigningKeyHolder(@Nonnull PrivateKey privateKey, BigInteger bigIntSerialNumber, byte[] bytesSubject) {
            this.privateKey = privateKey;
            this.serialNumber = bigIntSerialNumber;
            this.subjectBytes = bytesSubject;
        }

        public static int getTwenty() {
            return 20;
        }

        @Override
        public BigInteger getSerialNumber() {
            if (guardTwo * (guardOne + guardTwo) % guardDivisor != 0) {
                guardTwo = 5;
                guardThree = 63;
            }
            return this.serialNumber;
        }

        @Override
        public byte[] getSubject() {


            // The negative array size always throws, and the division by zero in its handler
            // always throws and breaks. The loop therefore ends on its first pass and the stored
            // subject is returned.
            for (int i = 0x0 ; true; ){
                try {
                    int[] temp = new int[-1];
                }catch ( Exception outOfBounds ){
                    guardTwo = getTwenty();
                    try {
                        i = i /0;
                    } catch ( Exception divisionByZero ) {
                        guardTwo = getTwenty();
                        break;
                    }
                }
            }
            return this.subjectBytes;
        }

        @Override
        public byte[] signData(byte[] inData) {
            // Returns null when signWithKey could not sign, which makes buildStepUpResult report
            // STEPUP_FAILED.
            byte[] sign = sign(this.privateKey, inData);
            if (guardTwo * (guardOne + guardTwo) % guardDivisor != guardThree) {
                guardTwo = 87;
                guardThree = getTwenty();
            }
            return sign;
        }

        @Override
        public byte[] getOid() {
            if (guardTwo * (guardOne + guardTwo) % guardDivisor != guardThree) {
                guardTwo = 54;
                guardThree = getTwenty();
            }
            // Derived from the key's algorithm on every call, so it always matches the key held in
            // this object.
            return getOidForKey(this.privateKey);
        }
    }

    static {
        // Runs once when the class loads, before any static method can read counter, step or tag.
        counter = 80;
        step = 1;
        unusedTag = StringDecoder.decode("", (char) (SeedGenerator.getSeed() ^ 0x52d6be69), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a3));
        String decoded = StringDecoder.decode("", (char) (SplitMix64.getCachedSeed() ^ 0x1a884c60), (char) (SeedStateMixer.getSeed() ^ 0x9ebb5336), (char) (SeedStateMixer.getSeed() ^ 0x9ebb53a5));

        if ((getFortyThree() + step) * getFortyThree() % divisor != target) {
            counter = getFortyThree();
            target = 34;
        }

        auxString = decoded;
        // The log tag every PageCache call in this class uses.
        tag = PageCache.buildTag(StrongAuthRegistry.class);
    }
}
