/*
 * Binds one image tile of a selectable gallery list. Each bind resets the backgrounds and click
 * handler, and for a non-empty url loads a thumbnail sized to 120×90 dp and installs a click that
 * selects the tile in single-selection mode before notifying the listener. The selection border
 * and the tag dot are set only from the load callbacks, so they follow the state when the load
 * finishes. Both take the branding-or-primary color from BrandingHelper.
 */
package com.torbevik.ui.widget.gallery

import com.torbevik.R
import com.torbevik.databinding.ViewImageGalleryItemBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.select.SelectableCell
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager
import com.torbevik.utils.imageloader.ImageModifier
import com.torbevik.utils.imageloader.TytoImageListener
import com.torbevik.utils.imageloader.TytoImageLoader

class ImageGalleryCell(
    private val binding: ViewImageGalleryItemBinding
) : SelectableCell<ImageGalleryCellModel, ViewImageGalleryItemBinding, Cell.Listener<ImageGalleryCellModel>>(binding) {

    /**
     * Backgrounds and the click are reset first so that a reused cell does not keep the previous
     * item's border or handler.
     */
    override fun bindView() {
        binding.ivImage.apply {
            background = null
            binding.clIvContainer.background = null
            itemView.onClick { listener?.onCellClicked(item) }
            TytoImageLoader.Clear().clear(this)

            // A null or empty url leaves the image cleared and keeps only the base click, which
            // notifies the listener without selecting.
            if(item != null && !item?.url.isNullOrEmpty()) {
                // On success the selection border and tag are redrawn; on error the image
                // background is cleared and the tag is still shown.
                TytoImageLoader.Builder(item?.url)
                    .addModifiers(ImageModifier.OnlyScaleDown, ImageModifier.CenterInside)
                    .resize(dpToPx(itemView.context, 120), dpToPx(itemView.context, 90))
                    .build()
                    .loadInto(this, TytoImageListener.Base(
                        onSuccess = {
                            setSelectedUi()
                            showTag()
                        },
                        onError = {
                            background = null
                            showTag()
                        }
                    ))
                // Replaces the base click set above, so only tiles with a url become selected when
                // tapped. The cast skips selection when the manager is not a
                // SingleSelectionManager.
                itemView.onClick {
                    (selectionManager as? SingleSelectionManager)?.setSelection(getAdapterPosition(), true)
                    listener.onCellClicked(item)
                }
            }
        }
    }

    private fun showTag() {
        // The dot appears only when the model asks for it and has a tag, e.g. showTag true with
        // tag "" keeps it gone.
        if (item == null || !item!!.showTag || item!!.tag.isEmpty()) {
            binding.itemTagImage.gone()
        } else {
            val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            binding.itemTagImage.background =
                itemView.context.getTintedDrawable(R.drawable.ic_dot_primary, color)
            binding.itemTagImage.visible()
        }
    }

    private fun setSelectedUi() {
        // A selected tile gets a tinted rectangle behind its container as a border, and an
        // unselected one loses it.
        if (selectionManager.isSelected(adapterPosition)) {
            val context = itemView.context
            val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            binding.clIvContainer.run {
                background = context.getTintedDrawable(R.drawable.rectangle, color)
            }
        } else {
            binding.clIvContainer.run {
                background = null
            }
        }
    }
}
