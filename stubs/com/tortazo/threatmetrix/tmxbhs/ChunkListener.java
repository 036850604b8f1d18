// Plain stand-in for the SDK's missing chunk listener of the behaviour wrapper (the SDK is not served by any
// registry): it keeps the session options it was made for; the collector stand-in sends no chunks to it.
package com.tortazo.threatmetrix.tmxbhs;

final class ChunkListener {
    final SessionOptions options;

    ChunkListener(SessionOptions options) {
        this.options = options;
    }
}
