/*
 * Describes one input field: its title, its unit, its decimal places and a changeable enabled
 * flag.
 */
package com.torbevik.ui.external_exam.base

data class EEInputConfig(val title: String, val unit: String, val decimalPlaces: Int, var enabled: Boolean)
