package com.eldalix.app.core.network.error

import java.io.IOException

/**
 * Throws when there is no Internet connectivity is available/found
 */
class NoInternetException(name: String) : IOException(name)
