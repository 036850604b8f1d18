/*
 * Wraps a ProcessSwitchOf so that each process call runs inside ReturnNullIfException. Every call
 * is tagged with HOME_SCREEN_DESERIALIZER and limited to four exception types:
 * NullPointerException, JsonParseException, ClassNotFoundException and
 * IsResponsibleWasNotCalledException. Exceptions of other types are not in that list.
 */
package com.eldalix.app.nativehome.presentation.deserializer

import androidx.annotation.VisibleForTesting
import com.eldalix.app.common.util.processor.Process
import com.eldalix.app.common.util.processor.switchprocessor.IsResponsibleWasNotCalledException
import com.eldalix.app.common.util.processor.switchprocessor.ProcessSwitchOf
import com.eldalix.app.exception.ReturnNullIfException
import com.google.gson.JsonParseException

class HomeScreenReturnNullIfException<INPUT, OUTPUT : Any>(
    private val returnNullIfException: ReturnNullIfException,
    private val componentSwitch: ProcessSwitchOf<INPUT, OUTPUT>,
) : Process<INPUT, OUTPUT> {
    @Suppress("ThrowsCount", "TooGenericExceptionThrown")
    override fun process(input: INPUT): OUTPUT? {
        return returnNullIfException.process(
            HOME_SCREEN_DESERIALIZER,
            arrayOf(
                NullPointerException::class.java,
                JsonParseException::class.java,
                ClassNotFoundException::class.java,
                IsResponsibleWasNotCalledException::class.java,
            ),
        ) {
            // The switch runs inside the lambda, so its exceptions are raised under the wrapper's
            // handling.
            componentSwitch.process(input)
        }
    }

    companion object {
        /**
         * Tag passed with every call; it is visible to tests so they can match it.
         */
        @VisibleForTesting
        val HOME_SCREEN_DESERIALIZER = "HomeScreenDeserializer"
    }
}
