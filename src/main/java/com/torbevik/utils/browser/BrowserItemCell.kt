/*
 * Renders one browser entry as a row in a selectable list. A selected row gets a translucent
 * branding color, and any other row is set to transparent. A click toggles the selection through a
 * single-selection manager, then tells the listener which descriptor is selected, or null when the
 * click cleared it.
 */
package com.torbevik.utils.browser

import com.torbevik.R
import com.torbevik.databinding.ViewItemImageviewTextviewBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.select.SelectableCell
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager
import com.torbevik.utils.getColorCompat

class BrowserItemCell(private val binding: ViewItemImageviewTextviewBinding) :
    SelectableCell<BrowserDescriptor, ViewItemImageviewTextviewBinding, Cell.Listener<BrowserDescriptor>>(binding) {

    override fun bindView() {
        binding.apply {
            // The cell must already hold an item when it binds, because a null item throws here.
            val descriptor = getItem()!!
            ivImage.setImageDrawable(descriptor.icon)
            tvText.text = descriptor.label
            // The subtext line is cleared and hidden, since browser rows show only the icon and
            // the label.
            tvSubtext.text = ""
            tvSubtext.gone()


            val brandingHelper = BrandingHelper.getInstance()
            // A row that is not selected is reset to transparent, so a recycled view never keeps
            // the highlight left by an earlier item.
            if (selectionManager.isSelected(adapterPosition)) {
                clContent.setBackgroundColor(
                    BrandingHelper.getColorWithAlpha(
                        0x40, brandingHelper.getBrandingOrPrimaryColor()
                    )
                )
            } else {
                clContent.setBackgroundColor(getColorCompat(R.color.transparent))
            }

            // The click handler is set again on every bind, so it always uses the current
            // descriptor and position.
            root.onClick {
                (selectionManager as? SingleSelectionManager)?.let { manager ->
                    manager.setSelection(adapterPosition, !manager.isSelected(adapterPosition))
                }
                // Selection is read again after the toggle. With a SingleSelectionManager, a
                // second click on the same row therefore sends null.
                listener?.onCellClicked(if (selectionManager.isSelected(adapterPosition)) descriptor else null)
            }
        }
    }
}
