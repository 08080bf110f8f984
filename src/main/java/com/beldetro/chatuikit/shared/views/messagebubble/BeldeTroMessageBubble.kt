package com.beldetro.chatuikit.shared.views.messagebubble

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * One message row's bubble; holds the bubble of the message's kind.
 */
class BeldeTroMessageBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
