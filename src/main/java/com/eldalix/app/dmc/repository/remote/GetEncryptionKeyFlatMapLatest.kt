package com.eldalix.app.dmc.repository.remote

import kotlinx.coroutines.flow.emitAll

/**
 * Emits the encryption key flow built for the given token.
 */
internal class GetEncryptionKeyFlatMapLatest(
    private val repository: DmcWalletRemoteRepositoryImpl
) {
    suspend operator fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
        token: String?
    ) {
        val encryptionKeyFlow = getEncryptionKeyFlow(token, repository)

        // Forwards every value of the key flow for this token into the caller's collector.
        collector.emitAll(encryptionKeyFlow)
    }
}
