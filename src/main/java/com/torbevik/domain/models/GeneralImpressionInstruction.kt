/*
 * Holds one instruction's code, icon and text as mutable strings.
 */
package com.torbevik.domain.models

data class GeneralImpressionInstruction(var code: String, var icon: String, var instruction: String)
