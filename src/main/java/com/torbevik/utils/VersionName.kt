package com.torbevik.utils

/**
 * A dotted numeric version such as "8.4.0.12354"; compare with [sameOrBiggerThan].
 */
data class VersionName(val version: String)
