package com.beldetro.chatuikit.shared.views.formbubble

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Message bubble for a form message.
 */
class BeldeTroFormBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
