/*
 * Renders one answer option of a questionnaire question as a list row and forwards taps to
 * listeners that the owner sets from outside. The init block wires the row and the check icon to
 * checkListener, and the remove icon to removeListener. Both pass the holder's current entry.
 * onBind reads the entry's params map: the selected flag drives the check icon and the
 * accessibility state, the selected and deletable flags together decide whether the remove icon
 * shows, and the question string fills the text. Set mode before binding, because both the icon
 * drawing and the accessibility role branch on it.
 */
package com.torbevik.ui.exam.survey.list.holder.choice_holder

import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.models.QuestionInput
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.exam.survey.list.holder.QuestionnaireHolder
import com.torbevik.ui.exam.survey.list.holder.choice_holder.ChoiceAdapter.Mode
import com.torbevik.ui.exam.survey.list.holder.loadBrandedCheckmark
import com.torbevik.ui.exam.survey.listener.RemoveListener
import com.torbevik.ui.exam.survey.listener.SingleCheckListener
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.wizard.core.ui.ext.fromResource
import com.torbevik.utils.AccessibilityUtils

class ChoiceHolder private constructor(view: View) : QuestionnaireHolder<QuestionInput>(view) {
	var checkListener: SingleCheckListener? = null
	var removeListener: RemoveListener? = null
	/**
	 * Read only during binding, so changing mode after onBind leaves the drawn icon and the
	 * announced role stale until the next bind.
	 */
	var mode: Mode = Mode.SINGLE_CHOICE

	companion object {
		fun inflate(parent: ViewGroup): ChoiceHolder {

			val view = LayoutInflater.from(parent.context)
				.inflate(
					layoutRes(), parent, false
				)
			return ChoiceHolder(view)
		}

		@LayoutRes
		private fun layoutRes(): Int = R.layout.holder_choice
	}

	init {
		// The root and the check image share this listener, so tapping either reports the same
		// entry. entry is read at click time, not captured here, so it reflects whatever was bound
		// last.
		val listener = View.OnClickListener { checkListener?.onCheck(entry) }
		view.findViewById<View>(R.id.root).setOnClickListener(listener)
		view.findViewById<ImageView>(R.id.ivCheck).setOnClickListener(listener)
		view.findViewById<View>(R.id.ivRemove).onClick {
			removeListener?.onRemove(
				entry
			)
		}
	}

	/**
	 * String.toBoolean accepts only "true", ignoring case; a missing key or any other text counts
	 * as unselected. The flag first draws the icon through check, then gates the remove icon. With
	 * selected=false and deletable=true the icon shows. With selected=true it is hidden whatever
	 * deletable says, and a missing deletable key also hides it.
	 */
	override fun onBind(entry: QuestionInput) = (entry.params["bool_ui_is_selected"]?.toBoolean() ?: false)
		.also { isSelected -> check(isSelected) }
		.let { isSelected ->
			val isDeletable = entry.params["bool_ui_is_deletable"]?.toBoolean() == true
			if (isSelected || !isDeletable) view.findViewById<View>(R.id.ivRemove).gone()
			else view.findViewById<View>(R.id.ivRemove).visible()
		}
		.let {
			// A missing question string becomes empty before fromResource resolves it.
			view.findViewById<TextView>(R.id.tvText).text =
				(entry.params["string_ui_question"].orEmpty()).fromResource()
		}.also {
			setAccessibility()
		}

	/**
	 * Reads the selected flag from the holder's entry property, not from the onBind argument. It
	 * announces the row as a RadioButton in single-choice mode and as a CheckBox otherwise.
	 */
	private fun setAccessibility()  {
		val viewType = if (mode == Mode.SINGLE_CHOICE) {
			RadioButton::class.java.name
		} else {
			CheckBox::class.java.name
		}
		val isSelected = entry?.params?.get("bool_ui_is_selected")?.toBoolean() ?: false
		AccessibilityUtils.setAccessibility(view.findViewById<View>(R.id.root), viewType, isSelected)
	}

	fun hideRemoveButton() {
		view.findViewById<View>(R.id.ivRemove).gone()
	}

	/**
	 * Applies the same rule as onBind, so callers cannot reveal the icon on a selected or
	 * non-deletable row.
	 */
	fun showRemoveButton() {
		val isSelected = entry?.params?.get("bool_ui_is_selected")?.toBoolean() == true
		val isDeletable = entry?.params?.get("bool_ui_is_deletable")?.toBoolean() == true
		if (isSelected || !isDeletable) return
		view.findViewById<View>(R.id.ivRemove).visible()
	}

	/**
	 * Handles four cases, by selection and mode. Each one resets backgrounds, tints and images, so
	 * state left on the reused views by an earlier bind does not carry over. The click action and
	 * state description are updated on every path, so the accessibility state always matches the
	 * visual state.
	 */
	private fun check(isSelected: Boolean) {
		// Falls back to the application instance when the view has no context.
		val con = view.context ?: TorbeVikApplication.instance
		val checkImage = view.findViewById<ImageView>(R.id.ivCheck)

		val root = view.findViewById<View>(R.id.root)
		if (isSelected) {
			val uiColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
				// A selected single-choice row drops its accessibility click action. Every other
				// case re-enables it.
				if (mode == Mode.SINGLE_CHOICE) {
					AccessibilityUtils.disableAccessibilityClickAction(root)
					// setStateDescription is only called on API 30 (R) and above; older versions
					// skip the spoken state.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						ViewCompat.setStateDescription(root, getTytoString(R.string.VOICE_SELECTED))
					}
					checkImage.background = null
					checkImage.imageTintList = null
					checkImage.backgroundTintList = null
					// In single-choice mode the branding or primary colour comes in through the
					// checkmark drawable. In multi-choice mode it is applied as a background tint.
					checkImage.setImageDrawable(loadBrandedCheckmark(con, uiColor))
					checkImage.setPadding(0, 0, 0, 0)
				} else {
					AccessibilityUtils.enableAccessibilityClickAction(root)
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						ViewCompat.setStateDescription(root, null)
					}
					// Clears any checkmark image a single-choice bind may have left on this view.
					checkImage.setImageBitmap(null)
					checkImage.setBackgroundResource(R.drawable.ic_checkbox_selected_filled)
					checkImage.backgroundTintList = ColorStateList.valueOf(uiColor)
				}
			} else {
			if (mode == Mode.SINGLE_CHOICE) {
				AccessibilityUtils.enableAccessibilityClickAction(root)
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					ViewCompat.setStateDescription(root, getTytoString(R.string.VOICE_UNSELECTED))
				}
				checkImage.setBackgroundResource(R.drawable.checkmark_not_selected)
				checkImage.imageTintList = null
				checkImage.backgroundTintList = null
				checkImage.setPadding(0, 0, 0, 0)
					checkImage.setImageDrawable(null)
			} else {
				AccessibilityUtils.enableAccessibilityClickAction(root)
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					ViewCompat.setStateDescription(root, null)
				}
				checkImage.setImageBitmap(null)
				checkImage.setBackgroundResource(R.drawable.ic_check_box_not_selected_background)
				checkImage.backgroundTintList = null
				checkImage.setImageDrawable(null)
			}
		}
	}
}
