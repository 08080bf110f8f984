package com.beldetro.chatuikit.shared.views.imagebubble

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Message bubble for an image message.
 */
class BeldeTroImageBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
