/*
 * Draws one gallery thumbnail and turns taps into selection changes. The add tile is centred
 * inside its frame and is never selected. Images, videos and the add tile are loaded through
 * setEEGalleryItemIntoImageView, PDFs get a fixed icon, and videos also show a branded play
 * overlay. The background takes the branding colour when the row is selected. Each tap first
 * updates the SingleSelectionManager that ImagesGalleryAdapter supplies and then reports to the
 * listener.
 */
package com.torbevik.ui.external_exam.cell

import android.widget.ImageView
import com.torbevik.R
import com.torbevik.databinding.ViewGalleryItemBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.external_exam.base.EEGalleryItem
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setEEGalleryItemIntoImageView
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.select.SelectableCell
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager
import com.torbevik.utils.getColorCompat

class ImagesGalleryCell(private val binding: ViewGalleryItemBinding) :
    SelectableCell<EEGalleryItem, ViewGalleryItemBinding, Cell.Listener<EEGalleryItem>>(binding) {

    // Item types: 2 shows a PDF icon, 3 is a video with a play overlay, 0 is never selectable
    override fun bindView() {
        // Binding needs an item; a null item throws here.
        item!!.also { item ->
            binding.ivImage.scaleType =
                if (item.type == EEGalleryItem.TYPE_ADD_ITEM) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.CENTER_CROP
            when (item.type) {
                EEGalleryItem.TYPE_ADD_ITEM, EEGalleryItem.TYPE_IMAGE -> {
                    setEEGalleryItemIntoImageView(item, binding.ivImage, false)
                }
                EEGalleryItem.TYPE_PDF -> binding.ivImage.setImageResource(R.drawable.ic_pdf)
                EEGalleryItem.TYPE_VIDEO -> setEEGalleryItemIntoImageView(item, binding.ivImage, false)
            }
            binding.exoPlay.setVisibleAndGone(item.type == EEGalleryItem.TYPE_VIDEO)
            BrandingHelper.getInstance().applyBranding(binding.exoPlay)
            binding.clItemImage.setBackgroundColor(
                if (selectionManager.isSelected(adapterPosition) && item.type != EEGalleryItem.TYPE_ADD_ITEM)
                    BrandingHelper.getInstance().getBrandingOrPrimaryColor()
                else getColorCompat(R.color.layover)
            )
            binding.root.onClick {
                if (item.type != EEGalleryItem.TYPE_ADD_ITEM) {
                    (selectionManager as SingleSelectionManager).setSelection(adapterPosition, true)
                }
                // Every tap reaches the listener, including taps on the add tile, which change no
                // selection.
                listener.onCellClicked(item)
            }
        }
    }
}
