/*
 * Signed-upload reply with mime type, url and header map; Gson reads the JSON key "url-headers"
 * into urlHeaders.
 */
package com.torbevik.data.api.tasks.model

import com.google.gson.annotations.SerializedName

data class CcmProgramGetSignedUrlForFileUploadResponse(
    val mimeType: String? = null,
    val url: String? = null,
    @SerializedName("url-headers")
    val urlHeaders: HashMap<String, String>? = null,
)
