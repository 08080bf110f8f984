package com.beldetro.chatuikit.shared.views.suggestionlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Suggestions offered while typing, e.g. mentions.
 */
class BeldeTroSuggestionList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
