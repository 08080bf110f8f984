package com.torbevik.data

/**
 * Event signaling the destruction or closure of the Pairing Wizard.
 */
class DestroyPairingWizardEvent
