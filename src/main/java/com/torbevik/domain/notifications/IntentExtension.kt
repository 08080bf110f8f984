/*
 * Extensions copy notification data onto an Intent as extras and read all extras back as a string
 * map; missing keys are skipped, not stored as null.
 */
package com.torbevik.domain.notifications

import android.content.Intent
import android.os.Build
import com.torbevik.data.api.public_api.model.NotificationAction
import com.torbevik.ui.helper.toStringMap
import kotlin.collections.emptyMap

fun Intent.addActionParams(action: NotificationAction) {
    action.identifier?.also {
        putExtra("identifier", it)
    }
    putStringArrayListExtra("actionUrls", action.actionUrls)
}

fun Intent.addCategoryParams(params: Map<String, String>) {
    params["category"]?.let {
        putExtra("category", it)
    }
    params["patient"]?.let {
        putExtra("patient", it)
    }
    params["userId"]?.let {
        putExtra("userId", it)
    }
    params["taskToken"]?.let {
        putExtra("taskToken", it)

        // On API 29+ the task token also becomes the Intent identifier, which takes part in Intent
        // equality, so PendingIntents for different tokens stay distinct.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            identifier = it
        }
    }
}

fun Intent.toStringMap() : Map<String, String> {
    // An Intent with no extras yields an empty map.
    return this.extras?.toStringMap() ?: emptyMap()
}
