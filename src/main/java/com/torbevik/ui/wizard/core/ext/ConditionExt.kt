/*
 * Both extensions pass their input to the app-wide conditionManager; the list is first copied into
 * a mutable list.
 */
package com.torbevik.ui.wizard.core.ext

import com.torbevik.TorbeVikApplication

fun List<String>.isValid() = TorbeVikApplication
    .instance
    .conditionManager
    .checkConditions(this.toMutableList())

fun String.isValidTytoCondition() = TorbeVikApplication
    .instance
    .conditionManager
    .checkCondition(this)
