/*
 * Shows an image document by loading its URL with Glide into a zoomable image view inflated from a
 * layout. setViewer accepts any TytoDocumentViewer but reads only the image case. Any other case
 * yields a null URL, which clears and hides the image. destroy cancels the Glide request and hides
 * the view.
 */
package com.torbevik.ui.widget.tyto_document_viewer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.torbevik.databinding.ViewTytoImageViewerBinding
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible

class TytoImageViewerView : ConstraintLayout, TytoDocumentViewerViewProtocol {

    private lateinit var binding: ViewTytoImageViewerBinding

    override val viewerType: TytoDocumentViewerType
        get() = TytoDocumentViewerType.IMAGE

    override fun view(): View = this

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes) {
        init(context)
    }

    private fun init(context: Context) {
        binding = ViewTytoImageViewerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun destroy() {
        // Failures from Glide while clearing are swallowed so that hiding the image below still
        // runs.
        try {
            Glide.with(context).clear(binding.ivImage)
        } catch (e: Exception) {
            //do nothing
        }
        binding.ivImage.gone()
    }

    override fun setViewer(viewer: TytoDocumentViewer) {

        val imageViewer = viewer as? TytoDocumentViewer.TytoDocumentImageViewer
        val imageUrl = imageViewer?.url
        // Preview mode passes false to setZoomable. A viewer that is not the image case counts as
        // preview, since the flag falls back to true.
        setupIsPreview(imageViewer?.previewOnly ?: true)

        if (imageUrl == null) {
            Glide.with(context).clear(binding.ivImage)
            binding.ivImage.setImageURI(null)
            binding.ivImage.gone()
            return
        } else {
            // Made visible again here because destroy or an earlier null URL may have hidden it.
            binding.ivImage.visible()
        }

        Glide.with(context).load(imageUrl).into(binding.ivImage)
    }

    private fun setupIsPreview(isPreview: Boolean) {
        binding.ivImage.setZoomable(!isPreview)
    }
}
