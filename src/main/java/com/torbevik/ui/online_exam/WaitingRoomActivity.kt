package com.torbevik.ui.online_exam

/**
 * Three seconds, in milliseconds, for the back-press toast.
 */
private const val BACK_TOAST_SHOW_DELAY = 3000L
