package com.eldalix.app.nativehome.data.repository.model

/**
 * Common parent of the home page's repository content (ad sets, fixed-style ads, announcements,
 * markdown); sealed, so every kind sits in this package.
 */
sealed class ScaffoldRepoContent
