/*
 * Builds a dialog from the shared custom template, with the all-issues layout placed in its
 * content container. On each render, after the base rendering runs, it fills the description from
 * the item's extracted keys.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torbevik.R
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper

class AllIssuesDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper,
) : TytoBaseCustomDialog(
    context,
    item,
    dispatcher,
    ringtoneHelper
) {
    init {
        val view = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        val rootArticle = view.findViewById<ViewGroup>(R.id.tytoContent)
        // Attaching to rootArticle nests the all-issues views inside the template before the whole
        // view is handed to setView.
        layoutInflater.inflate(R.layout.dialog_all_issues, rootArticle, true)
        setView(view)
    }
    override fun render() {
        super.render()
        // A missing key gives null text.
        val description = item.extractedKeys["issues_description"]
        findViewById<TextView>(R.id.description)?.text = description
    }
}
