/*
 * Shows one page of the pre-pairing welcome pager by binding a WizardCardsPresenter.PageData to
 * the page layout: an animated visual, a title announced as an accessibility heading, and a
 * message, with both texts looked up from resource names carried in the item.
 */
package com.torbevik.ui.pre_pairing_welcome.adapter

import androidx.recyclerview.widget.RecyclerView

import com.torbevik.databinding.ItemPrePairingPageBinding
import com.torbevik.ui.helper.getStringByResourceName
import com.torbevik.ui.wizard.cards.WizardCardsPresenter
import com.torbevik.utils.AccessibilityUtils

class PrePairingWelcomeViewHolder(val binding: ItemPrePairingPageBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: WizardCardsPresenter.PageData) {

        // -1 repeats forever, 0 plays once
        binding.visual.animationRepeatCount = if (item.loop) -1 else 0
        // A null or empty lottieUrl falls back to the bundled image asset; any other value loads
        // the remote Lottie animation, with the same branding flags either way.
        if (item.lottieUrl.isNullOrEmpty()) {
            binding.visual.setAsset(item.image, item.branded, item.partlyBranded)
        } else {
            binding.visual.setRemoteLottie(item.lottieUrl, item.branded, item.partlyBranded)
        }

        binding.title.text = binding.root.context.getStringByResourceName(item.title)
        AccessibilityUtils.setAsHeadingForAccessibility(binding.title)
        binding.message.text = binding.root.context.getStringByResourceName(item.subtitle)
    }
}
