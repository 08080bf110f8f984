/*
 * Describes a dialog that exposes its TytoDialogItem, can be updated in place, and can be ranked
 * and deduplicated in a PriorityUniqueList.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.DialogInterface
import com.torbevik.utils.PriorityUniqueList

interface TytoDialog : DialogInterface, PriorityUniqueList.ComparableItem<TytoDialog> {
    fun item(): TytoDialogItem

    fun show()

    fun update(item: TytoDialogItem)

    fun isShowing(): Boolean

}
