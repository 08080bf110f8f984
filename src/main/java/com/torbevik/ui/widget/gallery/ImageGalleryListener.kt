package com.torbevik.ui.widget.gallery

/**
 * Told when the user deletes an image of the gallery, and when the last one is gone.
 */
interface ImageGalleryListener {
    fun onDelete(model: ImageGalleryCellModel)
    fun onLastItemRemoved()
}
