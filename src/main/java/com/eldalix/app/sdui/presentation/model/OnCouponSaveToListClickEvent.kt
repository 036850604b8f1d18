package com.eldalix.app.sdui.presentation.model

import com.couponcard.placeholder.unused as _unused_removed
