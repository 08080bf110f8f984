/*
 * Applies a solid color tint to a drawable through the color filter API available on the running
 * Android version.
 */
package com.torbevik.ui.base.branding

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build

class MyDrawableCompat {
    companion object {
        fun setColorFilter(
            drawable: Drawable,
            color: Int
        ) {
            // BlendModeColorFilter needs API 29; older versions use the PorterDuff overload
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
            } else {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }
}
