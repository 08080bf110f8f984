package com.beldetro.chatuikit.extensions.polls.bubble.chipviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Voter avatars and a vote count of a poll answer.
 */
class ImageAndCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
