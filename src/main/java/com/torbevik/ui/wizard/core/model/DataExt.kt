/*
 * Builds a Dimension from a dp count, leaving name and px null.
 */
package com.torbevik.ui.wizard.core.model

fun dimension(dp: Int) = Dimension(scalable = dp)
