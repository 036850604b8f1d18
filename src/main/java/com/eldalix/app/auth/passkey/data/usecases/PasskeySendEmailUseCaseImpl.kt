/*
 * Maps a passkey action to the repository call that asks for the matching notification email, and
 * returns the repository's flow unchanged.
 */
package com.eldalix.app.auth.passkey.data.usecases

import com.eldalix.app.auth.passkey.data.model.TriggerEmailResponse
import com.eldalix.app.auth.passkey.data.repository.PasskeyRepository
import com.eldalix.app.auth.passkey.data.repository.PasskeyRepositoryImpl
import com.eldalix.app.model.util.Response
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class PasskeySendEmailUseCaseImpl @Inject constructor(
    private val passkeyRepository: PasskeyRepository
) : PasskeySendEmailUseCase {
    override suspend fun invoke(type: PasskeyRepositoryImpl.ActionType): Flow<Response<TriggerEmailResponse>> {
        // The when is exhaustive over ActionType, so adding a constant stops compilation until it
        // gets a branch here.
        return when(type) {
            PasskeyRepositoryImpl.ActionType.ADD -> {
                passkeyRepository.triggerEmailOnPasskeyCreated()
            }
            PasskeyRepositoryImpl.ActionType.DELETE -> {
                passkeyRepository.triggerEmailOnPasskeyDeleted()
            }
        }
    }

}
