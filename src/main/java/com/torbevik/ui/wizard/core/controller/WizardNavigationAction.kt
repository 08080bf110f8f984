/*
 * Actions whose value strings are matched against restrictNavigationTo lists.
 */
package com.torbevik.ui.wizard.core.controller

enum class WizardNavigationAction(val value: String) {
    NEXT("next"),
    BACK("back"),
    BACK_TO("backTo"),
    GOTO("goTo"),
    SKIP("skip")
}
