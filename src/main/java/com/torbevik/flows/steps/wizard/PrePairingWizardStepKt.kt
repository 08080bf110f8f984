package com.torbevik.flows.steps.wizard

/** The [WizardStep]'s training code that indicates if the user started the pre pairing wizard. */
internal const val PRE_PAIRING_WIZARD_TRAINING_CODE = "PrePairingWizard"
