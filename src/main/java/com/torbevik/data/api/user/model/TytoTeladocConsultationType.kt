/*
 * String constants that name the two consultation types, phone and video.
 */
package com.torbevik.data.api.user.model

object TytoTeladocConsultationType {
    const val PHONE = "PHONE"
    const val VIDEO = "VIDEO"
}
