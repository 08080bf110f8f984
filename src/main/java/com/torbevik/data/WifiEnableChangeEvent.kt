/*
 * Immutable value object holding one boolean flag, compared by value.
 */
package com.torbevik.data

data class WifiEnableChangeEvent(val isEnabled: Boolean)
