package com.beldetro.chatuikit.shared.views.searchbox

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Search field above a list.
 */
class BeldeTroSearchBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
