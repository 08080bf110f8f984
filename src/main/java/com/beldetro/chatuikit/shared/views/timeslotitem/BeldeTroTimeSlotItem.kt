package com.beldetro.chatuikit.shared.views.timeslotitem

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * One time slot of the meeting scheduler.
 */
class BeldeTroTimeSlotItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
