package com.torbevik.ui.widget.gallery

/**
 * Told when the user changes the tag of an image in the gallery.
 */
interface TagListener {
    fun onTagChanged(id: String, tag: String)
}
