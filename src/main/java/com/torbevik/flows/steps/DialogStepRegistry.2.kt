package com.torbevik.flows.steps

/**
 * Shorthand checks on the action passed to a dialog listener.
 */
fun DialogStepAction.isPositive(): Boolean = this == DialogStepAction.POSITIVE

fun DialogStepAction.isNegative(): Boolean = this == DialogStepAction.NEGATIVE

fun DialogStepAction.isNeutral(): Boolean = this == DialogStepAction.NEUTRAL
