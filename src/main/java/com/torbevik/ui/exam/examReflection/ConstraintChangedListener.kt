/*
 * Single-method callback interface whose implementers receive the new ConstraintMode value
 * whenever notified.
 */
package com.torbevik.ui.exam.examReflection

interface ConstraintChangedListener {
    fun constraintModeChanged(mode: ConstraintMode)

}
