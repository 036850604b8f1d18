package com.eldalix.app.model.util

/**
 * The exception reported for a failed API call, in the form the app logs elsewhere:
 * "ResponseCode: <code> :: Message: <message>" (a missing code or message reads "null").
 */
fun buildAPICallException(code: Int?, message: String?): APICallException =
    APICallException("ResponseCode: $code :: Message: $message")
