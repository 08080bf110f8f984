package com.beldetro.chatuikit.shared.views.statusindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Marks a user's presence or a conversation's type next to an avatar.
 */
class BeldeTroStatusIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
