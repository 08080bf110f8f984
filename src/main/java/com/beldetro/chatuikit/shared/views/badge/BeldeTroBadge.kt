package com.beldetro.chatuikit.shared.views.badge

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Count badge, e.g. of unread messages.
 */
class BeldeTroBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
