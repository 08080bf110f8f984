/*
 * Holds a private constant for the pre-pairing welcome training code.
 */
package com.torbevik.flows.feature.pre_pairing_welcome

private const val PRE_PAIRING_WELCOME_TRAINING_CODE = "PrePairingWelcome"
