/*
 * Maps each wizard to two strings: its name in JSON and the key the server uses, which may be
 * spelled differently.
 */
package com.torbevik.flows.steps.wizard

enum class WizardKey(val jsonName: String, val serverKey: String) {
    PAIRING_WIZARD("pairing_wizard", "pairing"),
    FIRST_TIME_USE_HOW_TO("first_time_use_how_to", "FIRST_TIME_USE_HOW_TO"),
    PRE_PAIRING_WIZARD("prepairing_wizard", "PREPAIRING_WIZARD"),
    TRAINING_VISIT_VIDEO_WIZARD("training_video", "TRAINING_VIDEO"),
    CCM_FIRST_TIME_WIZARD("ccm_first_time", "CCM_FIRST_TIME_WIZARD")
}
