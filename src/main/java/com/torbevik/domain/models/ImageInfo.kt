/*
 * Holds an image as a local path, URL or Base64 text, with branding flags, and is Serializable.
 */
package com.torbevik.domain.models

import java.io.Serializable

data class ImageInfo(var localImage: String, var imageUrl: String, var imageBase64: String, var branded:Boolean?,
                     var brandedSpesified:Boolean, var partiallyBranded:Boolean):Serializable {

    companion object {
        /**
         * Nulls become empty strings or false, and brandedSpesified is true only when branded was
         * passed.
         */
        fun create(localImage: String? = null, imageUrl: String? = null, imageBase64: String? = null, branded: Boolean? = null, partiallyBranded: Boolean? = null) = ImageInfo(localImage ?: "", imageUrl ?: "", imageBase64 ?: "", branded ?: false, branded!=null, partiallyBranded ?: false)
    }
}
