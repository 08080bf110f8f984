/*
 * Shows a dialog whose body is a vertical list of buttons built from the dialog item's "buttons"
 * key, in place of the standard alert buttons. The constructor wires the adapter, the list and the
 * show listener. The list is only filled once the dialog is shown, by Base64-decoding and parsing
 * that key. Tapping a row dismisses the dialog and passes the row's decoded action URL to the
 * dispatcher.
 */
package com.torbevik.ui.base.dialog.tytodialog.button_list_dialog

import android.content.Context
import android.util.Base64
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.ui.base.dialog.negativeButton
import com.torbevik.ui.base.dialog.neutralButton
import com.torbevik.ui.base.dialog.positiveButton
import com.torbevik.ui.base.dialog.tytodialog.TytoBaseAlertDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoDialogItem
import com.torbevik.ui.helper.gone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.SpacingItemDecoration
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.utils.RingtoneHelper
import java.net.URLDecoder

class TytoButtonListDialog(context: Context,
                           item: TytoDialogItem,
                           dispatcher: IActionDispatcher,
                           ringtoneHelper: RingtoneHelper)
    : TytoBaseAlertDialog(context, item, dispatcher, ringtoneHelper) {

    private val rvButtons: RecyclerView = RecyclerView(context)
    private val adapter: CellAdapter =  CellAdapter()

    init {

        // The click callback dismisses first, so a row without an action still closes the dialog.
        // URLDecoder turns "a%2Bb" into "a+b" and a bare "+" into a space.
        adapter.registerCell(TytoButtonCellModel::class.java, TytoButtonCell::class.java) { any ->

            dismiss()

            val buttonModel = any as? TytoButtonCellModel
            val url = buttonModel?.action
            url?.let {
                val decodedUrl = URLDecoder.decode(it, "UTF-8")
                dispatcher.dispatchUrl(decodedUrl)
            }
        }

        rvButtons.adapter = adapter
        rvButtons.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvButtons.addItemDecoration(SpacingItemDecoration(context, R.dimen.spacing_small))

        setView(rvButtons)

        setOnShowListener {

            speakText()

            // The buttons arrive as Base64-encoded JSON
            item.extractedKeys["buttons"]?.let {

                val decodedString = String(Base64.decode(it, Base64.NO_WRAP))
                tytoButtonsModelsFromJsonString(decodedString)?.let {

                    // An empty or missing list leaves the adapter's items as they were.
                    if (it.isNotEmpty()) {
                        adapter.items = it
                    }
                }
            }
        }
    }

    /**
     * These three overrides hide the standard dialog buttons, so the list rows are the only
     * actions.
     */
    override fun setPositiveButton() {
        this.positiveButton()?.gone()
    }

    override fun setNegativeButton() {
        this.negativeButton()?.gone()
    }

    override fun setNeutralButton() {
        this.neutralButton()?.gone()
    }
}
