/*
 * Contract letting the host attach, update and release any concrete viewer.
 */
package com.torbevik.ui.widget.tyto_document_viewer

import android.view.View

interface TytoDocumentViewerViewProtocol {
    fun view(): View
    val viewerType : TytoDocumentViewerType
    fun destroy()
    fun setViewer(viewer: TytoDocumentViewer)
}
