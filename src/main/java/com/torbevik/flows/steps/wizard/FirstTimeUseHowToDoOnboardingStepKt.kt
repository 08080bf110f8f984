package com.torbevik.flows.steps.wizard

/** ID of the first time use experience wizard training. */
internal const val FIRST_TIME_USE_HOW_TO_DO_ONBOARDING_WIZARD_TRAINING_CODE = "HowToWizard"
