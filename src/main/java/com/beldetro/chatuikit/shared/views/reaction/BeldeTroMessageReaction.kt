package com.beldetro.chatuikit.shared.views.reaction

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Reactions shown under a message.
 */
class BeldeTroMessageReaction @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
