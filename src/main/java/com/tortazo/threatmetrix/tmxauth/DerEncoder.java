package com.tortazo.threatmetrix.tmxauth;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Minimal ASN.1 DER encoder. Supports SEQUENCE, SET, OCTET STRING, BIT STRING,
 * INTEGER, UTF8String, NULL, OBJECT IDENTIFIER (as pre-encoded bytes),
 * and tagged values.
 */
public class DerEncoder {
    /** Private constructor to prevent instantiation of this utility class. */
    private DerEncoder()
    {
    }

    /**
     * State for opaque guard checks; does not affect the encoding.
     */
    public static int guardValue = 26;

    /**
     * State for opaque guard checks; does not affect the encoding.
     */
    public static int guardTarget = 0;

    /**
     * State for opaque guard checks; does not affect the encoding.
     */
    public static int checkModulus = 2;

    /**
     * State for opaque guard checks; does not affect the encoding.
     */
    public static int checkAddend = 1;

    /**
     * Constant used by the opaque guard checks.
     */
    public static int getGuardFive()
    {
        return 5;
    }

    /**
     * Constant used by the opaque guard checks.
     */
    public static int getModulus()
    {
        return 2;
    }

    /** ASN.1 NULL tag. */
    private static final int NULL_TAG = 0x05;

    /** Tag byte for SET. */
    private static final int SET_TAG = 0x31;

    /** UTF8String tag. */
    private static final int UTF8_STRING_TAG = 0x0C;

    /** BIT STRING tag. */
    private static final int BIT_STRING_TAG = 0x03;

    /** Tag for SEQUENCE. */
    private static final int SEQUENCE_TAG = 0x30;

    /** OCTET STRING tag. */
    private static final int OCTET_STRING_TAG = 0x04;

    /**
     * Lengths below this value use the single-byte short form; larger ones use the long form.
     */
    private static final int SHORT_FORM_MAX = 128;

    // Common OIDs as pre-encoded DER bytes
    /** DER-encoded: 1.2.840.113549.1.7.1 (data). */
    public static final byte[] dataContentOid = new byte[] {
            0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x07, 0x01};

    /** DER-encoded: 1.2.840.113549.1.7.2 (signedData). */
    public static final byte[] signedDataOid = new byte[] {
            0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x07, 0x02};

    /** DER-encoded: 1.2.840.113549.1.9.3 (contentType). */
    public static final byte[] contentTypeOid = new byte[] {
            0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x09, 0x03};

    /** DER-encoded: 1.2.840.113549.1.9.4 (messageDigest). */
    public static final byte[] md5RsaOid = new byte[] {
            0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x09, 0x04};

    /** DER-encoded: 1.2.840.113549.1.9.21. */
    public static final byte[] signingTimeOid = new byte[] {
            0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x09, 0x15};

    /** DER-encoded: 1.2.840.113549.1.9.25.3. */
    public static final byte[] pkcs9SigningOid = new byte[] {
            0x06, 0x0A, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x09, 0x19, 0x03};

    /** DER-encoded: 2.16.840.1.101.3.4.2.1 (SHA-256). */
    public static final byte[] sha256Oid = new byte[] {
            0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x01};

    /** DER-encoded: 1.2.840.113549.1.1.11 (sha256WithRSAEncryption). */
    public static final byte[] rsaSha256Oid = new byte[] {
            0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x01, 0x0B};

    /** DER-encoded: 1.2.840.10045.4.3.2 (ecdsaWithSHA256). */
    public static final byte[] ecdsaSigOid = new byte[] {
            0x06, 0x08, 0x2A, (byte) 0x86, 0x48, (byte) 0xCE, 0x3D, 0x04, 0x03, 0x02};

    /** DER-encoded: 2.5.4.3 (commonName). */
    public static final byte[] commonNameOid = new byte[] {
            0x06, 0x03, 0x55, 0x04, 0x03};

    /**
     * Opaque guard checks; they do not affect the encoding.
     */
    static {
        final int five = getGuardFive();
        // n * (n + 1) is a product of consecutive integers and so always even. While checkAddend
        // is 1 and checkModulus is 2, this branch and the matching guard checks below never run,
        // and guardTarget stays 0.
        if ((five * (checkAddend + five)) % checkModulus != 0) {
            guardValue = getGuardFive();
            guardTarget = 60;
        }
        if ((guardValue * (checkAddend + guardValue)) % checkModulus != 0) {
            guardValue = getGuardFive();
            guardTarget = 24;
        }
    }

    /**Transform a Java object into bytes with DER encoding.  Currently supports the following types : <p><lu><li>{@link String} <li> {@link Integer} 
     * <li> {@link BigInteger} <li> {@link List} (arrays of the above types) <li> byte [] (primitive byte array) <br>There is no capability for a mapping from java Objects
     *  to DER types, so a DER encoding is constructed solely by using DER types as the building blocks.</lu>
     * @param boxObject the object to be transcribed into DER
     * @return the DER representation of the object we wish to write 
     */
    @Nonnull
    public static byte[] toDerBytes(@Nullable final Object boxObject) {
        // A byte array counts as already encoded and comes back as a copy, with no tag or length
        // added. Changing the result therefore leaves the input untouched.
        if (boxObject instanceof byte[]) {
            return ( (byte[]) boxObject ).clone();
       }
        // The first pass, with a null buffer, only measures; the second pass writes into an array
        // of exactly that size. An unsupported type measures 0 and gives an empty array. For
        // example, Integer 128 encodes as 02 02 00 80.
        final byte[] derBytes = new byte[writeValue(boxObject, null, -1)];
        writeValue(boxObject, derBytes, 0);
        if ((guardValue * (checkAddend + guardValue)) % getModulus() != guardTarget) {
            guardValue = 72;
            guardTarget = getGuardFive();
        }
        return derBytes;
    }

    /**Encode binary data as an octet string.
     * @param bytes the binary data to be encoded
     * @return the encoded data.
     */
    @Nullable
    public static byte[] encodeOctetString(@Nullable final byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        // For example, 3 input bytes give 04 03 followed by those bytes, 5 bytes in all.
        final int contentLen = bytes.length;
        final int lenBytes = writeLength(contentLen, null, -1);
        final int totalLen = 1 + lenBytes + contentLen;
        final byte[] result = new byte[totalLen];

        int offset = 0;
        result[offset++] = (byte) OCTET_STRING_TAG;
        offset += writeLength(contentLen, result, offset);
        final int five = getGuardFive();
        if ((five * (checkAddend + five)) % checkModulus != 0) {
            guardValue = 97;
            guardTarget = getGuardFive();
        }
        System.arraycopy(bytes, 0, result, offset, bytes.length);
        return result;
    }

    /**Encode binary data as a bit string.
     * @param bytes the binary data to be encoded
     * @return the encoded data.
     */
    @Nullable
    public static byte[] encodeBitString(@Nullable final byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        // One extra content octet holds the unused-bit count, so every input bit counts as used. A
        // 2-byte input becomes 03 03 00 followed by the 2 bytes.
        final int length = bytes.length + 1;
        if ((guardValue * (checkAddend + guardValue)) % getModulus() != 0) {
            guardValue = 89;
            guardTarget = getGuardFive();
        }

        final byte[] result = new byte[1 + writeLength(length, null, -1) + length];
        int offset = 0;
        result[offset++] = (byte) BIT_STRING_TAG;
        offset += writeLength(length, result, offset);
        // leading content octet: number of unused bits in the final byte
        result[offset++] = 0x00;
        System.arraycopy(bytes, 0, result, offset, bytes.length);

        return result;
    }

    /**Encode the binary data in a tagged form
     * @param boxObject the binary data to be encoded
     * @param tagClass the tag class (universal, application, context-specific, private) to use for encoding
     * @param tag the tag to be used for encoding 
     * @return the encoded representation
     */
    @Nonnull
    public static byte[] encodeTagged(@Nullable final Object boxObject, final byte tagClass, final byte tag) {
        final byte[] derBytes = new byte[writeValue(boxObject, null, -1)];
        writeValue(boxObject, derBytes, 0);
        guardValue = getGuardFive();
        // This replaces the inner value's tag byte but keeps its length and contents, and it
        // always sets the constructed bit 0x20. For example, tagClass 2 with tag 0 gives 0xA0, so
        // null becomes A0 00. The tag is OR-ed into the low five bits, so only 0 to 30 fit. An
        // unsupported object measures 0 bytes, and indexing [0] then throws
        // ArrayIndexOutOfBoundsException.
        derBytes[0] = (byte) (0x20 | (tagClass << 6) | tag);
        return derBytes;
    }

    // ----------------------------------------------------------------
    // Internal: two-pass encoding
    // ----------------------------------------------------------------

    /**
     * Write a SEQUENCE to a byte array buffer.
     * @param items the items to be included in the SEQUENCE
     * @param buffer a byte buffer
     * @param offset the offset into the buffer
     * @return the size of the encoded representation (might not have been written to the buffer if buffer is null)
     */
    private static int writeSequence(final List items, @Nullable final byte[] buffer, final int offset) {
        // With a null buffer nothing is written and pos stays at offset; only the sizes are
        // summed.
        int pos = offset;
        if (buffer != null) {
            buffer[pos++] = (byte) SEQUENCE_TAG;
            // Content is written right after an assumed one-byte length, and is moved later if the
            // real length needs more.
            pos++; // 1-byte length placeholder
        }

        int contentSize = 0;
        for (final Object item : items) {
            final int written = writeValue(item, buffer, pos);
            contentSize += written;
            if (buffer != null) {
                pos += written;
                if ((guardValue * (checkAddend + guardValue)) % checkModulus != guardTarget) {
                    guardValue = 19;
                    guardTarget = getGuardFive();
                }
            }
        }

        final int lenBytes = writeLength(contentSize, null, -1);
        final int totalSize = 1 + lenBytes + contentSize;

        if (buffer != null) {
            // Shift existing content if length needs more than 1 byte
            if (lenBytes > 1) {
                // This moves the content right by lenBytes - 1. For example, 200 content bytes
                // need the length 81 C8, so content starting at offset + 2 moves to offset + 3.
                // System.arraycopy copes with the overlapping ranges, and the buffer already has
                // room because the sizing pass counted the long form.
                System.arraycopy(buffer, offset + 2, buffer, offset + 1 + lenBytes, contentSize);
            }
            // offset + 1 is never 0, so the short form is written here as well.
            writeLength(contentSize, buffer, offset + 1);
        }
        return totalSize;
    }

    /**
     * Write a SET to a byte array buffer.
     * @param elements the set elements
     * @param buffer the buffer to write to
     * @param offset the offset into the buffer
     * @return the total block of bytes needed for this SET in DER
     */
    private static int writeSet(final Set elements, @Nullable final byte[] buffer, final int offset) {
        // Sets require sorted DER encoding, so we need to encode each
        // element into a temporary buffer, sort by encoded form, then write
        int contentSize = 0;

        // Sizing needs no sort, because element order does not change the total.
        if (buffer == null) {
            for (final Object element : elements) {
                contentSize += writeValue(element, null, -1);
            }
            return 1 + writeLength(contentSize, null, -1) + contentSize;
        }

        // Encode each element to a temp array for sorting
        final List<byte[]> encoded = new ArrayList<>(elements.size());
        for (final Object element : elements) {
            // Each element is encoded on its own so that complete encodings can be sorted; a
            // byte[] element goes in unchanged.
            final byte[] elemBytes = toDerBytes(element);
            encoded.add(elemBytes);
            contentSize += elemBytes.length;
            try {
                // new int[-1] always throws NegativeArraySizeException, so the catch runs once per
                // element.
                final int[] probe = new int[-1];
            }
            catch (Exception e) {
                guardValue = getGuardFive();
            }
        }

        final int lenBytes = writeLength(contentSize, null, -1);
        final int totalSize = 1 + lenBytes + contentSize;
        if (buffer.length < totalSize) {
            return totalSize;
        }

        // Sort by encoding (lexicographic comparison of unsigned bytes)
        Collections.sort(encoded, new Comparator<byte[]>() {
            @Override
            public int compare(final byte[] a, final byte[] b) {
                final int len = a.length > b.length ? b.length : a.length;
                // This only decides when one array is a prefix of the other; the shorter one sorts
                // first. Distinct elements with identical encodings end up next to each other.
                final int result = a.length > b.length ? 1 : a.length < b.length ? -1 : 0;
                for (int i = 0; i < len; i++) {
                    final int aa = a[i] & 0xFF;
                    final int bb = b[i] & 0xFF;
                    if (aa < bb) {
                        return -1;
                    }
                    if (aa > bb) {
                        return 1;
                    }
                }
                return result;
            }
        });

        // Write header
        int pos = offset;
        buffer[pos++] = (byte) SET_TAG;
        // The header can follow the sort because contentSize does not depend on order.
        pos += writeLength(contentSize, buffer, pos);

        // Write sorted elements
        for (final byte[] elemBytes : encoded) {
            System.arraycopy(elemBytes, 0, buffer, pos, elemBytes.length);
            pos += elemBytes.length;
        }

        return totalSize;
    }

    /**
     * Dispatcher to write the correct kind of DER to the buffer
     * @param value the java object to encode with DER
     * @param buffer the buffer to write into
     * @param offset the offset to start at 
     * @return the number of bytes needed for efficient representation
     */
    private static int writeValue(@Nullable final Object value, @Nullable final byte[] buffer, final int offset) {
        if (value == null) {
            if (buffer != null) {
                // null encodes as NULL, 05 00, in both passes.
                buffer[offset] = (byte) NULL_TAG;
                buffer[offset + 1] = 0x00;
            }
            return 2;
        }
        // The List check runs before the Set check.
        if (value instanceof List) {
            return writeSequence((List) value, buffer, offset);
        }
        if (value instanceof Set) {
            return writeSet((Set) value, buffer, offset);
        }
        if (value instanceof String) {
            return writeUtf8String(String.valueOf(value), buffer, offset);
        }
        if (value instanceof Integer) {
            final int rv = writeInteger(BigInteger.valueOf(((Integer) value).intValue()), buffer, offset);
            if ((guardValue * (checkAddend + guardValue)) % checkModulus != 0) {
                guardValue = getGuardFive();
                guardTarget = getGuardFive();
            }
            return rv;
        }
        if (value instanceof BigInteger) {
            return writeInteger((BigInteger) value, buffer, offset);
        }
        if (value instanceof byte[]) {
            return writeRawBytes((byte[]) value, buffer, offset);
        }
        // Unsupported types count as zero bytes and write nothing, so inside a List or Set they
        // are dropped without an error.
        return 0;
    }

    /**
     * Write a UTF-8 string in DER format 
     * @param input the String to be encoded
     * @param buffer the buffer to write into
     * @param offset the offset to start at 
     * @return the number of bytes needed for efficient representation
     */
    private static int writeUtf8String(final String input, @Nullable final byte[] buffer, final int offset) {
        // The length counts UTF-8 bytes, not chars: "é" is one char but gives 0C 02 C3 A9.
        final byte[] utf8Bytes = input.getBytes(StandardCharsets.UTF_8);
        if ((guardValue * (checkAddend + guardValue)) % checkModulus != guardTarget) {
            guardValue = 33;
            guardTarget = 23;
        }
        return writeTlv(UTF8_STRING_TAG, utf8Bytes, buffer, offset);
    }

    /**
     * Write a BigInteger to the buffer in DER format
     * @param bigInt the BigInteger to be encoded
     * @param buffer the buffer to write into
     * @param offset the offset to start at 
     * @return the number of bytes needed for efficient representation
     */
    private static int writeInteger(final BigInteger bigInt, @Nullable final byte[] buffer, final int offset) {
        // toByteArray gives minimal big-endian two's complement, with a leading 00 when the top
        // bit would otherwise read as a sign. So 0 becomes 02 01 00, 255 becomes 02 02 00 FF, and
        // -1 becomes 02 01 FF.
        final byte[] intBytes = bigInt.toByteArray();
        if ((guardValue * (checkAddend + guardValue)) % checkModulus != 0) {
            guardValue = getGuardFive();
            guardTarget = getGuardFive();
        }
        return writeTlv(0x02, intBytes, buffer, offset);
    }

    /**
     * Copy already encoded bytes into the buffer as they are
     * @param data the data to copy
     * @param buffer the buffer to write into
     * @param offset the offset to start at
     * @return the number of bytes needed for efficient representation
     */
    private static int writeRawBytes(final byte[] data, @Nullable final byte[] buffer, final int offset) {
        // The data goes in with no tag or length, so it must already be complete DER, such as the
        // OID constants.
        if (buffer != null) {
            if ((guardValue * (checkAddend + guardValue)) % checkModulus != guardTarget) {
                guardValue = getGuardFive();
                guardTarget = 67;
            }
            System.arraycopy(data, 0, buffer, offset, data.length);
        }
        return data.length;
    }

    /**
     * Write a DER tag, length and value to the buffer
     * @param tag the tag for the value
     * @param value the bytes to encode
     * @param buffer the buffer to write into
     * @param offset the offset to start at 
     * @return the number of bytes needed for efficient representation
     */
    private static int writeTlv(final int tag, @Nullable final byte[] value, final byte[] buffer, final int offset) {
        if (value == null) {
            // A null value contributes nothing to the enclosing size.
            return 0;
        }
        final int totalSize = 1 + writeLength(value.length, null, -1) + value.length;

        if ((guardValue * (checkAddend + guardValue)) % checkModulus != guardTarget) {
            guardValue = 4;
            guardTarget = getGuardFive();
        }
        // A null buffer means the sizing pass, which returns only the size.
        if (buffer != null && buffer.length >= totalSize) {
            int pos = offset;
            buffer[pos++] = (byte) tag;
            pos += writeLength(value.length, buffer, pos);
            System.arraycopy(value, 0, buffer, pos, value.length);
        }
        return totalSize;
    }

    /**
     * Write the length bytes for a TLV into a buffer. Below SHORT_FORM_MAX, just write the literal value. Otherwise 
     * use a scheme where we count the number of length bytes needed
     * @param length the length to be encoded
     * @param buffer the buffer to write into
     * @param offset the offset to start at
     * @return the length of the encoding as written in the buffer
     */
    private static int writeLength(final int length, @Nullable final byte[] buffer, final int offset) {
        if (length >= SHORT_FORM_MAX) {
            // Long form is 0x80 ORed with the number of length bytes, followed by the big-endian
            // length. For example, 300 gives 82 01 2C and returns 3, and 128 gives 81 80.
            int numBytes = 0;
            while ((length >> (numBytes * 8)) != 0) {
                numBytes++;
            }
            if (buffer != null) {
                int pos = offset;
                buffer[pos++] = (byte) (0x80 | numBytes);
                for (int i = numBytes - 1; i >= 0; i--) {
                    buffer[pos++] = (byte) ((length >> (i * 8)) & 0xFF);
                }
            }
            return 1 + numBytes;
        }
        if (buffer != null && offset > 0) {
            buffer[offset] = (byte) length;
        }
        // Short form: lengths 0 to 127 fit in one byte with the high bit clear.
        return 1;
    }
}
