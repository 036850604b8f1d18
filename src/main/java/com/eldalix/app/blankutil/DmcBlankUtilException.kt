package com.eldalix.app.blankutil

/*
 * The DmcBlankUtilException class extends Throwable; it carries the error of the blank util web view
 * (page load, SSL, token read from JS) to the logger
 */
class DmcBlankUtilException(
    message: String,
    cause: Throwable? = null
) : Throwable(message, cause)
