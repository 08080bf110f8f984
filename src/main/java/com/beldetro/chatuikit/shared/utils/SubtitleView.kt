package com.beldetro.chatuikit.shared.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Subtitle line of a list item.
 */
class SubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
