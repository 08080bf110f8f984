/*
 * Binds a chat message that has an optional looping Lottie visual and text. While the cell is
 * bound, it shows or hides the avatar from the model's flag, and it drops that subscription when
 * recycled.
 */
package com.torbevik.ui.onboarding.experience.cells

import android.view.ViewGroup
import com.airbnb.lottie.LottieDrawable
import com.torbevik.databinding.CellImageAndTextMessageBinding
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.helper.tytoString
import com.torbevik.ui.widget.celladapter.Cell

class ImageAndTextMessageCell(
  private val binding: CellImageAndTextMessageBinding
) : Cell<ImageAndTextMessageModel, CellImageAndTextMessageBinding, Cell.Listener<ImageAndTextMessageModel>>(binding) {

  override fun bindView() {
    with(binding) {
      messageUniversalVisual.animationRepeatCount = LottieDrawable.INFINITE
      messageUniversalVisual.setAdjustViewBounds(true)
      messageUniversalVisual.setVisualWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
      // The visual is hidden when no item is bound.
      item?.visualData?.let {
        messageUniversalVisual.setAsset(it, false, false)
      } ?: messageUniversalVisual.gone()
      // If tytoString yields an empty string, the raw text is shown instead.
      messageTextView.text = item?.text?.let { text -> text.tytoString.ifEmpty { text } }
      // The callback runs at once with the current flag, and then again on each change.
      item?.subscribeOnAvatarChanged { shouldDisplayAvatar ->
        avatarImageView.setVisible(shouldDisplayAvatar)
      }
    }
  }

  override fun onRecycled() {
    super.onRecycled()
    // This keeps the old model from toggling the avatar of a reused view.
    item?.unsubscribeOnAvatarChanged()
  }

}
