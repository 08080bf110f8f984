/*
 * Builds one login instruction row from a ViewItemLoginInstructionUiModel and appends it to a
 * LinearLayout. A tap on the row hands its model back to the caller.
 */
package com.torbevik.ui.login.view

import android.view.LayoutInflater
import android.widget.LinearLayout

import com.torbevik.databinding.ViewItemLoginInstructionBinding
import com.torbevik.ui.helper.setVisibleAndGone

object ViewItemLoginInstructionUiHelper {
    fun renderInstruction(
        containerLayout : LinearLayout,
        data: ViewItemLoginInstructionUiModel,
        showSeparator: Boolean,
        clickAction: (ViewItemLoginInstructionUiModel) -> Unit
    ) {
        // The row is inflated without a parent, and addView then attaches it to the container.
        val view = ViewItemLoginInstructionBinding.inflate(LayoutInflater.from(containerLayout.context), null, false)
        view.separator.setVisibleAndGone(showSeparator)
        view.ivImage.setImageResource(data.imageRes)
        view.tvText.text = data.text
        view.root.setOnClickListener { clickAction(data) }
        containerLayout.addView(view.root)
    }
}
