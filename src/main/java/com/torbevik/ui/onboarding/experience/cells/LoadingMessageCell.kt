/*
 * Shows a loading animation that repeats forever, from a fixed asset name. It reads no data from
 * its model.
 */
package com.torbevik.ui.onboarding.experience.cells

import com.airbnb.lottie.LottieDrawable
import com.torbevik.databinding.CellLoadingMessageBinding
import com.torbevik.ui.widget.celladapter.Cell

class LoadingMessageCell(
  private val binding: CellLoadingMessageBinding
) : Cell<LoadingMessageModel, CellLoadingMessageBinding, Cell.Listener<LoadingMessageModel>>(binding) {

  override fun bindView() {
    with(binding) {
      messageLoadingUniversalVisual.animationRepeatCount = LottieDrawable.INFINITE
      messageLoadingUniversalVisual.setAsset("fading_out_dots_loading", false, false)
    }
  }

}
