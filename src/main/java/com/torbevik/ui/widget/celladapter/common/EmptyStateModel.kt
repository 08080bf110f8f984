package com.torbevik.ui.widget.celladapter.common

/**
 * Model for [EmptyStateCell]: the row shown when a list has nothing to show.
 */
class EmptyStateModel
