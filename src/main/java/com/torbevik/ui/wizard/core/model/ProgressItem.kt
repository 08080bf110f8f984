/*
 * One progress entry: a marked flag paired with its Title.
 */
package com.torbevik.ui.wizard.core.model

data class ProgressItem (
    val isMarked: Boolean,
    val title: Title
)
