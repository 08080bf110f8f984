@file:JvmName("HotspotUtilsKt")

package com.torbevik.utils

import android.content.Context

// Intentionally does nothing
fun checkAndTurnHotspot(context: Context){

}
