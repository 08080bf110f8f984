package com.beldetro.chatuikit.shared.views.audiobubble

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Message bubble for an audio message.
 */
class BeldeTroAudioBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
