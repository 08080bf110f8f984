/*
 * A size given by name, scalable units or pixels; each part defaults to null.
 */
package com.torbevik.ui.wizard.core.model

data class Dimension(
    val name: String? = null,
    val scalable: Int? = null,
    val px: Int? = null,
)
