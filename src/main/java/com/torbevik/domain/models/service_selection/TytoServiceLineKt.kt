/*
 * A null-safe extension gives the service line's resource prefix, or null when the receiver is
 * null; JvmName fixes the class name Java callers see.
 */
@file:JvmName("TytoServiceLineKt")

package com.torbevik.domain.models.service_selection

fun TytoServiceLine?.getResourcePrefix(): String? {
    return this?.serviceLineInfo?.resourcePrefix
}
