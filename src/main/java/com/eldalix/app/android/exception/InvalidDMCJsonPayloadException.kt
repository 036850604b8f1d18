package com.eldalix.app.android.exception

import com.eldalix.app.android.ui.error.InvalidDMCJsonPayloadErrorDialogDisplayable

/**
 * The membership card content passed from the web page could not be read as JSON. Written from its
 * caller (EcommWebInterface.passMembershipCard, which reports it through its listener): the message
 * and the cause go to DMCException, which keeps its default reporting; its dialog is the tree's
 * InvalidDMCJsonPayloadErrorDialogDisplayable.
 */
class InvalidDMCJsonPayloadException(
    msg: String,
    t: Throwable? = null,
) : DMCException(
        msg = msg,
        t = t,
        errorDialogDisplayable = InvalidDMCJsonPayloadErrorDialogDisplayable(),
    )
