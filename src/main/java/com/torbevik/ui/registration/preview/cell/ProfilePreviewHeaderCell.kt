/*
 * Binds a section header row whose model is a plain string: the root loses its accessibility click
 * action, and the title view shows the string and is marked as an accessibility heading.
 */
package com.torbevik.ui.registration.preview.cell

import com.torbevik.databinding.ViewItemProfilePreviewHeaderBinding
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.AccessibilityUtils

class ProfilePreviewHeaderCell(private val binding: ViewItemProfilePreviewHeaderBinding) :
    Cell<String, ViewItemProfilePreviewHeaderBinding, Cell.Listener<String>>(binding) {

    override fun bindView() {
        AccessibilityUtils.disableAccessibilityClickAction(binding.root)
        binding.tvTitle.text = item

        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)
    }
}
