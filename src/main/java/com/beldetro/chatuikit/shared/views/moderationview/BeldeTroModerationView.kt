package com.beldetro.chatuikit.shared.views.moderationview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Notice on a message held by moderation.
 */
class BeldeTroModerationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
