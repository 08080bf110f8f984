/*
 * Kinds of document viewer, compared to decide when a child view is rebuilt.
 */
package com.torbevik.ui.widget.tyto_document_viewer

enum class TytoDocumentViewerType {
    IMAGE,
    PDF,
}
