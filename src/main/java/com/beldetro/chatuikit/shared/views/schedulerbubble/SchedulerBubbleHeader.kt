package com.beldetro.chatuikit.shared.views.schedulerbubble

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Header of the meeting scheduler bubble.
 */
class SchedulerBubbleHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
