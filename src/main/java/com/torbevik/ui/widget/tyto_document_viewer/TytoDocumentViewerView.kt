/*
 * Hosts one document viewer child inside a container from an inflated layout and swaps it as the
 * requested viewer changes. setViewer takes one of three paths. Null tears the child down, a
 * different viewerType builds a fresh child through createViewerView, and the same type hands the
 * new data to the existing child. The child is held as currentViewer through
 * TytoDocumentViewerViewProtocol, so the host relies only on that contract. Every constructor runs
 * init, so binding is set before any other call.
 */
package com.torbevik.ui.widget.tyto_document_viewer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.torbevik.databinding.ViewTytoDocumentViewerBinding

class TytoDocumentViewerView : FrameLayout {

    private lateinit var binding: ViewTytoDocumentViewerBinding

    private var currentViewer: TytoDocumentViewerViewProtocol? = null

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

    fun setViewer(viewer: TytoDocumentViewer?) {
        when {
            viewer == null -> {
                binding.frameViewerContainer.removeAllViews()
                currentViewer?.destroy()
                currentViewer = null
            }

            // When currentViewer is null the left side is null, which never equals the non-null
            // type on the right, so the first viewer always goes through createViewerView.
            currentViewer?.viewerType != viewer.viewerType -> {
                createViewerView(viewer)
            }

            else -> {
                currentViewer?.setViewer(viewer)
            }
        }
    }

    /**
     * Releases the current view and empties the container. currentViewer is cleared.
     */
    fun destroy() {
        currentViewer?.destroy()
        currentViewer = null
        binding.frameViewerContainer.removeAllViews()
    }

    private fun init(context: Context) {
        binding = ViewTytoDocumentViewerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun createViewerView(viewer: TytoDocumentViewer) {
        val newViewer =  when (viewer) {
            is TytoDocumentViewer.TytoDocumentImageViewer -> {
                TytoImageViewerView(context)
            }
            is TytoDocumentViewer.TytoDocumentPdfViewer -> {
                TytoPdfViewerView(context)
            }
        }
        // The old child is destroyed only after the replacement exists, and the new one receives
        // its data before it is attached to the container.
        currentViewer?.destroy()
        currentViewer = newViewer

        newViewer.setViewer(viewer)

        binding.frameViewerContainer.removeAllViews()
        binding.frameViewerContainer.addView(newViewer.view())
    }
}
