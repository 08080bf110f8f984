package com.beldetro.chatuikit.shimmer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the placeholder rows shown while a list loads.
 */
class BeldeTroShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
