package com.torbevik.ui.widget.celladapter.helper

/**
 * Model of the "add item" row at the end of a list.
 */
data class AddItemHelperObject(val itemTitle: String)
