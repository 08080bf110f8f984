/*
 * Keeps the external exam attachment gallery on a SingleSelectionManager and converts between
 * position-based selection and EEGalleryItem values. Every accessor casts to EEGalleryItem, so the
 * item list must hold only that type.
 */
package com.torbevik.ui.external_exam.cell

import com.torbevik.ui.external_exam.base.EEGalleryItem
import com.torbevik.ui.widget.celladapter.select.SelectableCellAdapter
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager

class ImagesGalleryAdapter : SelectableCellAdapter(SingleSelectionManager()) {

    /**
     * Needs at least one selected position, because first() throws when there is none.
     */
    fun getSelectedItem(): EEGalleryItem =
        items[selectedPositions.first()] as EEGalleryItem

    fun setSelectedItems(selectedItem: EEGalleryItem) {
        clearSelections(false)
        // Position of the first item matching the given one, or -1
        val itemToSelectPosition = items.indexOfFirst { item: Any? ->
            with(item as EEGalleryItem) {
                selectedItem.run {
                    // Inside run, unqualified names refer to selectedItem. Bitmaps are compared by
                    // reference and the other fields by equality, so an item holding an equal but
                    // separate bitmap does not match.
                    item.uri == uri && item.localFileSrc == localFileSrc && item.bitmap === bitmap && item.type == type
                }
            }
        }
        // With no match, the selection stays empty after the clear above.
        if (itemToSelectPosition != -1) selectedPositions.add(itemToSelectPosition)
    }

    /**
     * The cast returns the adapter's own list, so changes made through the result change the
     * adapter's items.
     */
    fun getAllItems(): MutableList<EEGalleryItem> = items as MutableList<EEGalleryItem>
}
