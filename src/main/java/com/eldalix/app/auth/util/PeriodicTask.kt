package com.eldalix.app.auth.util

interface PeriodicTask {

    fun start(withTask: suspend () -> Unit)

    fun stop()
}
