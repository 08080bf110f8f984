/*
 * Shared key for the connected-block step's device-state listener slot.
 */
@file:JvmName("TytoDeviceConnectedBlockStepKt")

package com.torbevik.flows.steps.device

const val DEVICE_STATE_LISTENER_KEY = "dialog_device_state_listener"
