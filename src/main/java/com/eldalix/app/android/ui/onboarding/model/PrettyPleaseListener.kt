package com.eldalix.app.android.ui.onboarding.model

// marker interface
interface PrettyPleaseListener
