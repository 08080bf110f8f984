/*
 * Holds one button as read from JSON by Gson. textId and textParams build its label, and action is
 * the URL-encoded link the dialog dispatches on tap.
 */
package com.torbevik.ui.base.dialog.tytodialog.button_list_dialog

import com.google.gson.annotations.SerializedName

data class TytoButtonCellModel(@SerializedName("id") val id: String,
                               @SerializedName("textId") val textId: Int,
                               @SerializedName("buttonType") val buttonType: String,
                               @SerializedName("textParams") val textParams: String?,
                               @SerializedName("action") val action: String?)
