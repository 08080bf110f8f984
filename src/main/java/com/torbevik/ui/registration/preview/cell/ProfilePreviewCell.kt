/*
 * Binds one profile field row: shows the field name and value, masking password values as
 * asterisks, and shows a branded arrow and an edit-prefixed content description only for editable
 * fields. The action type decides the value's colour and underline. Tapping the value opens the
 * dialer, opens a mail app, or passes the model to the cell listener. Dial and mail intents are
 * started from the application context with a new-task flag, and launch failures are logged
 * instead of thrown.
 */
package com.torbevik.ui.registration.preview.cell

import com.torbevik.ui.helper.setVisibleAndGone
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewItemProfilePreviewBinding
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.brandImage
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.getColorCompat

class ProfilePreviewCell(private val binding: ViewItemProfilePreviewBinding) :
    Cell<ProfilePreviewItemModel, ViewItemProfilePreviewBinding, Cell.Listener<ProfilePreviewItemModel>>(binding) {

    override fun bindView() {
        // The item is asserted non-null, so binding before a model is set throws a
        // NullPointerException.
        item!!.let { item ->
            binding.tvName.text = item.name

            // hide password value text
            if (item.key == ProfilePreviewItemType.PASSWORD) {
                // Builds one asterisk per character, so an 8-character password shows as ********
                // and an empty one shows as empty text.
                var pswNotVisible = ""
                for (i in 0 until item.value.length) {
                    pswNotVisible += "*"
                }
                binding.tvValue.text = pswNotVisible
            } else {
                binding.tvValue.text = item.value
            }


            binding.ivArrow.setVisibleAndGone(item.isEditable)
            // Checked after the arrow's visibility was set from isEditable, so only editable rows
            // get the branded arrow image.
            if (binding.ivArrow.isVisible())
                binding.ivArrow.brandImage()

            if (item.isEditable) {
                // Reads the localized edit word, the field name and the displayed text, so for a
                // password the description holds the asterisks rather than the value.
                binding.root.contentDescription =
                    "${getTytoString(R.string.KEY_EDIT)} ${item.name}, ${binding.tvValue.text}"
            } else {
                // Non-editable rows clear the description and have the accessibility click action
                // removed from the root.
                binding.root.contentDescription = null
                AccessibilityUtils.disableAccessibilityClickAction(binding.root)
            }

            applyActionStyle(item)
            // The click listener sits on the value text view, not the row root, and captures this
            // bound item.
            binding.tvValue.setOnClickListener {
                when {
                    // Mail and phone actions fire only for non-empty values; an empty value or
                    // actionType NONE falls through to onCellClicked, which does nothing when no
                    // listener is set.
                    item.value.isNotEmpty() && item.actionType == ProfileItemActionType.MAIL -> mailPatient(item.value)
                    item.value.isNotEmpty() && item.actionType == ProfileItemActionType.PHONE -> callPatient(item.value)
                    else -> listener?.onCellClicked(item)
                }
            }
        }
    }

    private fun applyActionStyle(item: ProfilePreviewItemModel) {
        // NONE values use gray_6; PHONE and MAIL values use the branding or primary colour to look
        // tappable.
        binding.tvValue.setTextColor(
            if (item.actionType == ProfileItemActionType.NONE)
                getColorCompat(R.color.gray_6)
            else
                BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        )
        // Only the underline bit is set or cleared, keeping the other paint flags; both branches
        // are needed so rebinding a view to another action type resets the underline.
        binding.tvValue.paintFlags =
            if (item.actionType == ProfileItemActionType.NONE)
                binding.tvValue.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            else
                binding.tvValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun callPatient(phone: String) {
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not
        // place the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))
        // Starting an activity from the application context rather than an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            TorbeVikApplication.instance.startActivity(intent)
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "Failed to call patient ($phone): ${e.message}"
            )
        }
    }

    private fun mailPatient(email: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a mailto: URI targets mail apps; the address is inserted without
            // encoding.
            data = Uri.parse("mailto:$email")
        }
        // Same new-task requirement as in callPatient, since the application context starts the
        // activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            TorbeVikApplication.instance.startActivity(intent)
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "Failed to send email to patient ($email): ${e.message}"
            )
        }
    }
}
