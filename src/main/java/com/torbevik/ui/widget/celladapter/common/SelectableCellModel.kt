package com.torbevik.ui.widget.celladapter.common

/**
 * Base for rows shown by SimpleSelectableCell; toggleItem defaults to doing nothing.
 */
abstract class SelectableCellModel {

    /**
     * use for displaying value in view
     */
    abstract fun getText(): String

    /**
     * toggling check value in selectable items
     */
    open fun toggleItem() {}
}
