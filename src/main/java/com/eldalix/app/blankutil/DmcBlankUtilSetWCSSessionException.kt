package com.eldalix.app.blankutil

/*
 * The DmcBlankUtilSetWCSSessionException class extends Throwable it is used to show error message
 * for setWCSSession api
 */
class DmcBlankUtilSetWCSSessionException(
    message: String,
    cause: Throwable? = null
) : Throwable(message, cause)
