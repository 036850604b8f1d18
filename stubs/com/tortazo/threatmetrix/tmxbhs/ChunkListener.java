// Plain stand-in for the SDK's missing chunk listener of the behaviour wrapper (the SDK is not served by any
// registry): the collector stand-in sends no chunks to it.
package com.tortazo.threatmetrix.tmxbhs;

final class ChunkListener {
    ChunkListener(SessionOptions options) {
    }
}
