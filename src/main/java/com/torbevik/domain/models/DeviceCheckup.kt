/*
 * Immutable value holding a checkup's name plus done and suggested flags.
 */
package com.torbevik.domain.models

data class DeviceCheckup(val name: String, val isDone:Boolean, val isSuggested: Boolean)
