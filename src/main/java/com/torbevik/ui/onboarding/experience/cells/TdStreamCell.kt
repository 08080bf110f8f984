/*
 * Shows a message text above the live conference view taken from the listener, and it follows the
 * model's avatar flag while bound.
 */
package com.torbevik.ui.onboarding.experience.cells

import android.view.ViewGroup
import com.torbevik.databinding.CellTdStreamBinding
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.helper.tytoString
import com.torbevik.ui.widget.celladapter.Cell

class TdStreamCell(
  private val binding: CellTdStreamBinding
) :
  Cell<TdStreamModel, CellTdStreamBinding, TdStreamCellListener>(binding) {

  override fun bindView() {
    binding.messageTextView.text =
      item?.text?.let { text -> text.tytoString.ifEmpty { text } }

    // Clears views left over from an earlier bind before the container is attached.
    binding.liveStreamLayout.removeAllViews()
    val viewContainer = listener.getConferenceViewContainer()
    // Detach the shared conference view from its previous parent
    (viewContainer?.parent as? ViewGroup)?.removeView(viewContainer)
    viewContainer?.let { binding.liveStreamLayout.addView(it) }
    item?.subscribeOnAvatarChanged { shouldDisplayAvatar ->
      binding.avatarImageView.setVisible(shouldDisplayAvatar)
    }
  }

  override fun onRecycled() {
    super.onRecycled()
    item?.unsubscribeOnAvatarChanged()
  }

}
