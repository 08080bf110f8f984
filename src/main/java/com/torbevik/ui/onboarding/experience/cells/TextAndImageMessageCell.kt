/*
 * Binds a message cell made of a looping visual asset, text and an avatar. The avatar's visibility
 * follows the model's subscription, which onRecycled releases again.
 */
package com.torbevik.ui.onboarding.experience.cells

import android.view.ViewGroup
import android.view.animation.Animation
import com.torbevik.databinding.CellTextAndImageMessageBinding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.widget.celladapter.Cell

class TextAndImageMessageCell(private val binding: CellTextAndImageMessageBinding) :
    Cell<TextAndImageModel, CellTextAndImageMessageBinding, Cell.Listener<TextAndImageModel>>(binding) {

    override fun bindView() {
        with(binding) {
            // The visual is set to loop, adjust its bounds and wrap its width before any asset is
            // given to it.
            messageUniversalVisual.animationRepeatCount = Animation.INFINITE
            messageUniversalVisual.setAdjustViewBounds(true)
            messageUniversalVisual.setVisualWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            item?.visualData?.let {data ->
                messageUniversalVisual.setAsset(data, false, false)
            }

            // An empty lookup result falls back to the raw text.
            messageTextView.text = item?.text?.let { text -> getTytoString(text).ifEmpty { text } }
            item?.subscribeOnAvatarChanged {
                avatarImageView.setVisible(it)
            }
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        item?.unsubscribeOnAvatarChanged()
    }
}
