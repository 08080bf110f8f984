/*
 * Gson-mapped upload target with URL, MIME type and headers, all nullable.
 */
package com.torbevik.data.api.exam.model

import com.google.gson.annotations.SerializedName

data class GetSignedUrlForFileUploadResponse(
    val url: String? = null,
    val mime: String? = null,
    @SerializedName("url-headers")
    val urlHeaders: HashMap<String, String>? = null,
)
