package com.beldetro.chatuikit.shared.views.videobubble

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Message bubble for a video message.
 */
class BeldeTroVideoBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
