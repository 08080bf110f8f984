package com.beldetro.chatuikit.extensions.polls.bubble

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Message bubble for a poll.
 */
class BeldeTroPollBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
