package com.beldetro.chatuikit.shared.views.quickview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Short preview of a quoted message.
 */
class BeldeTroQuickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
