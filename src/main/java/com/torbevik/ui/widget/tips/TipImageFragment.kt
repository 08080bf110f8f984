/*
 * Tip page that shows the entry's data as an image and launches the tip action on tap. The binding
 * exists only between onCreateView and onDestroyView, and reading it outside that window throws.
 */
package com.torbevik.ui.widget.tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.databinding.ViewTipImageBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.imageloader.TytoImageLoader

class TipImageFragment : TipFragment() {

    private var _binding: ViewTipImageBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewTipImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        entry?.let { tip ->
            if (tip.data.isNotEmpty()) {
                // The view is cleared before a new load, and also when entry is null, so no
                // earlier image stays visible; an entry with empty data leaves the view untouched.
                TytoImageLoader.Clear().clear(binding.ivTipImage)
                TytoImageLoader.Builder(tip.data).build()
                    .loadInto(binding.ivTipImage)
            }
        } ?: TytoImageLoader.Clear().clear(binding.ivTipImage)
        binding.ivTipImage.onClick {
            launchAction()
        }
        BrandingHelper.getInstance().applyBranding(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment itself lives
        // on.
        _binding = null
    }
}
