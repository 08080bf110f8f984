package com.torbevik.domain.models

import androidx.annotation.Keep
import java.io.Serializable

/***
 * [BackgroundEntry] - Get a background color or image, if exists.
 */
@Keep
data class BackgroundEntry(

    /**
     * [color] : Background color.
     */
    var color: String?,

    /**
     * [image]: Background image info object.
     */
    var image: ImageInfo?,

    ) : Serializable
