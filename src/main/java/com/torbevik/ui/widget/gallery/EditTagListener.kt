package com.torbevik.ui.widget.gallery

/**
 * Told when the gallery enters (true) or leaves (false) tag editing.
 */
interface EditTagListener {
    fun onStateChanged(editMode: Boolean)
}
