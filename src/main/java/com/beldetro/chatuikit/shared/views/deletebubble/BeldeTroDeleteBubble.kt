package com.beldetro.chatuikit.shared.views.deletebubble

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Stands in a message row for a deleted message.
 */
class BeldeTroDeleteBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
