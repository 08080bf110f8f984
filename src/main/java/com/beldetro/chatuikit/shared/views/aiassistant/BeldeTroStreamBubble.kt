package com.beldetro.chatuikit.shared.views.aiassistant

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Message bubble for an AI assistant reply that is still streaming.
 */
class BeldeTroStreamBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
