// Plain stand-in for the SDK's missing decrypting stream (part of what it hides): it decrypts nothing.
// It hands back the bytes of the stream it wraps unchanged and ignores the cipher.
package com.tortazo.threatmetrix.devicesecurity;

import java.io.FilterInputStream;
import java.io.InputStream;

import javax.crypto.Cipher;

final class DecryptingInputStream extends FilterInputStream {
    DecryptingInputStream(InputStream in, Cipher cipher) {
        super(in);
    }
}
