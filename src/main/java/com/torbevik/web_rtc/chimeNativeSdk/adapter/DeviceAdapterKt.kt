/*
 * Declares a single top-level integer constant in the adapter package.
 */
package com.torbevik.web_rtc.chimeNativeSdk.adapter

const val AUDIO_RECORDING_CONFIG_API_LEVEL = 24
