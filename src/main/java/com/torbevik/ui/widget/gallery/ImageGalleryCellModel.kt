/*
 * Holds the data for one gallery tile and builds tiles from attachment upload entries.
 */
package com.torbevik.ui.widget.gallery

import com.torbevik.domain.models.AttachmentUploadStateEntry

import java.util.ArrayList
import java.util.Date

data class ImageGalleryCellModel(
    val id: String,
    val url: String,
    var tag: String = "",
    val showTag: Boolean = false,
    val editTag: Boolean = false,
    val date: Date? = null
) {
    companion object {
        /**
         * Only a checkupType of exactly "SKIN" turns on both tag display and tag editing. Any
         * other value, e.g. "skin", leaves both false.
         */
        fun fromAttachmentUploadStateEntry(entry: AttachmentUploadStateEntry) : ImageGalleryCellModel =
            ImageGalleryCellModel(id = entry.id, url = entry.url, tag = entry.tag, showTag = entry.checkupType == "SKIN", editTag = entry.checkupType == "SKIN")

        fun fromAttachmentsUploadStateEntries(
            entries: ArrayList<AttachmentUploadStateEntry>
        ): ArrayList<ImageGalleryCellModel> {
            // Builds one model per entry in the same order, returned in a new list.
            return ArrayList(entries.map { fromAttachmentUploadStateEntry(it) })
        }
    }
}
