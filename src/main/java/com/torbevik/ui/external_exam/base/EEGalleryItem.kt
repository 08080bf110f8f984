/*
 * Models one gallery entry and converts it to and from JSON and into an upload descriptor. The
 * bitmap stays in memory only and is never written to JSON. Entries of type TYPE_ADD_ITEM
 * serialize to null, so callers can skip them.
 */
package com.torbevik.ui.external_exam.base

import android.graphics.Bitmap
import android.net.Uri
import com.torbevik.domain.models.FileUploadUrl
import com.torbevik.ui.external_exam.interfaces.JSONSerializable
import org.json.JSONException
import org.json.JSONObject

data class EEGalleryItem(
    var uri: Uri?,
    var localFileSrc: String?,
    var bitmap: Bitmap?,
    var type: Int,
    var comment: String?,
) : JSONSerializable {

    /**
     * Starts from nulls and type 0, then overwrites the fields from the JSON; optional keys that
     * are absent leave their field null.
     */
    constructor(jsonObject: JSONObject) : this(null, null, null, 0, null) {
        fromJSON(jsonObject)
    }

    @Throws(JSONException::class)
    override fun toJSON() : JSONObject? {
        if (type == TYPE_ADD_ITEM) return null
        return JSONObject().apply {
            put(KEY_URI, uri?.toString())
            put(KEY_LOCAL_FILE_SRC, localFileSrc)
            put(KEY_TYPE, type)
            put(KEY_COMMENT, comment)
        }
    }

    @Throws(JSONException::class)
    override fun fromJSON(jsonObject: JSONObject) {
        if (jsonObject.has(KEY_URI)) uri = Uri.parse(jsonObject.getString(KEY_URI))
        if (jsonObject.has(KEY_LOCAL_FILE_SRC)) localFileSrc = jsonObject.getString(KEY_LOCAL_FILE_SRC)
        // Type is required: a missing key makes getInt throw JSONException.
        type = jsonObject.getInt(KEY_TYPE)
        if (jsonObject.has(KEY_COMMENT)) comment = jsonObject.getString(KEY_COMMENT)
    }

    fun toFileUploadUrl(): FileUploadUrl {
        // For example, type 2 gives application/pdf, while image, add-item and unknown codes all
        // fall back to image/jpeg.
        val contentType = when (type) {
            TYPE_PDF -> "application/pdf"
            TYPE_VIDEO -> "video/*"
            else -> "image/jpeg"
        }
        // A null local path is sent as an empty string.
        return FileUploadUrl(localFileSrc ?: "", contentType)
    }

    companion object {
        const val TYPE_ADD_ITEM = 0
        const val TYPE_IMAGE = 1
        const val TYPE_PDF = 2
        const val TYPE_VIDEO = 3

        const val KEY_URI = "uri"
        const val KEY_LOCAL_FILE_SRC = "localFileSrc"
        const val KEY_TYPE = "type"
        const val KEY_COMMENT = "comment"
    }
}
