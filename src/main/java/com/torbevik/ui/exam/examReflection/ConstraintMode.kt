/*
 * Closed set of two modes, WRAP and RATIO_4_3, passed to ConstraintChangedListener callbacks.
 */
package com.torbevik.ui.exam.examReflection

enum class ConstraintMode { WRAP, RATIO_4_3 }
