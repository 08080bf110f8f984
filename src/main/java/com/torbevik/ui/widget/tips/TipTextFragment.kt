/*
 * Tip page that shows the entry's data as text and launches the tip action, not as a video, on
 * tap.
 */
package com.torbevik.ui.widget.tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.databinding.ViewTipTextBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick

class TipTextFragment : TipFragment() {

    private var _binding: ViewTipTextBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewTipTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When entry is null the text is set to null, which leaves the view empty.
        binding.tvTipTextData.text = entry?.data
        binding.tvTipTextData.onClick {
            launchAction()
        }
        BrandingHelper.getInstance().applyBranding(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no view after destruction; binding's !! throws if it is
        // used later.
        _binding = null
    }
}
