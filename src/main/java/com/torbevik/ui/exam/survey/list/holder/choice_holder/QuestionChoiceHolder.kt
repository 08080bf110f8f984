/*
 * Displays one choice question: an optional title and question text above a nested list of options
 * driven by a ChoiceAdapter. At inflation the holder's adapter is handed to the shared
 * ListAdapterDependencyManager. The holder registers itself as that adapter's check listener and
 * removed-all listener. onBind configures the adapter and loads the entry, collapsing the whole
 * row when there are no options. Selection changes come back through onCheckChanged, which reports
 * validity for this adapter position.
 */
package com.torbevik.ui.exam.survey.list.holder.choice_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.models.QuestionEntry
import com.torbevik.domain.models.QuestionType
import com.torbevik.ui.exam.survey.list.holder.ListAdapterDependencyManager
import com.torbevik.ui.exam.survey.list.holder.QuestionnaireHolder
import com.torbevik.ui.exam.survey.list.holder.choice_holder.ChoiceAdapter.Mode
import com.torbevik.ui.exam.survey.listener.MultyCheckListener
import com.torbevik.ui.exam.survey.listener.RemovedAllListener
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.wizard.core.ui.ext.fromResource
import com.torbevik.utils.setHeight
import com.torbevik.utils.setMargin

class QuestionChoiceHolder private constructor(
	view: View,
	listAdapterDependencyManager: ListAdapterDependencyManager
) : QuestionnaireHolder<QuestionEntry>(view), MultyCheckListener, RemovedAllListener {

	companion object {
		fun inflate(
			parent: ViewGroup,
			listAdapterDependencyManager: ListAdapterDependencyManager
		): QuestionChoiceHolder {
			val view = LayoutInflater.from(parent.context).inflate(
				layoutRes(), parent, false
			)
			val holder = QuestionChoiceHolder(view, listAdapterDependencyManager)
			listAdapterDependencyManager.addAptersToUpdate(holder.adapter)
			return holder
		}

		/**
		 * A question that is not required is always valid. A required one needs at least one input
		 * whose selected flag is "true". For example, required with inputs [false, true] gives
		 * true, and required with no inputs gives false.
		 */
		fun isValid(entry: QuestionEntry): Boolean {
			if ((entry.params["bool_ui_is_required"]?.toBoolean() ?: false).not()) return true
			entry.inputs.forEach {
				if (it.params["bool_ui_is_selected"]?.toBoolean() == true) return true
			}
			return false
		}

		@LayoutRes
		private fun layoutRes(): Int = R.layout.holder_question
	}

	/**
	 * Declared above the init block, so it is already built when init assigns its listeners and
	 * attaches it to the RecyclerView.
	 */
	private val adapter = ChoiceAdapter(listAdapterDependencyManager)

	override fun onBind(entry: QuestionEntry) {
		view.findViewById<TextView>(R.id.tvQuestion)
			.text = (entry.params["string_ui_question"].orEmpty()).fromResource()
		// Hides the whole question container when the resolved text is empty, not just the
		// TextView.
		if (view.findViewById<TextView>(R.id.tvQuestion).text.isEmpty())
			view.findViewById<View>(R.id.layoutQuestion).gone()
		else
			view.findViewById<View>(R.id.layoutQuestion).visible()

		val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
		tvTitle.text = (entry.params["string_ui_title"].orEmpty()).fromResource()
		if (tvTitle.text.isEmpty()) tvTitle.gone() else tvTitle.visible()
		// Every type other than SINGLE_CHOICE_QUESTION gets multi-choice mode.
		adapter.mode = when (entry.type) {
			QuestionType.SINGLE_CHOICE_QUESTION -> Mode.SINGLE_CHOICE
			else -> Mode.MULTY_CHOICE
		}
		adapter.canDeleteAll = entry.params["bool_ui_can_delete_all"]?.toBoolean() == true
		adapter.setItems(entry)
		// With zero items the row is hidden and its margin and height are set to 0, so it takes no
		// space in the parent list. The early return keeps the spacing below from undoing that.
		if (adapter.itemCount > 0) view.visible() else {
			view.gone()
			view.setMargin(0)
			view.setHeight(0)
			view.requestLayout()
			return
		}

		// Restores the normal spacing and wrap-content height, which an earlier empty bind of this
		// recycled view may have zeroed. The margin is 0 if no context is available.
		view.setMargin(
			view.context?.resources?.getDimension(R.dimen.spacing_normal)?.toInt() ?: 0
		)
		view.setHeight(RecyclerView.LayoutParams.WRAP_CONTENT)
		view.requestLayout()
	}

	/**
	 * Counts the true flags. For example, required with [false, true, false] gives a count of 1
	 * and is valid, while required with all false is invalid. A question that is not required
	 * always reports valid.
	 */
	override fun onCheckChanged(selectedPositions: List<Boolean>) {
		val isRequired = entry?.params?.get("bool_ui_is_required")?.toBoolean() == true
		val selectedCount = selectedPositions.filter { it }.size
		validationListener?.onValid(if (isRequired) selectedCount > 0 else true, adapterPosition)
	}

	/**
	 * Dispatches the configured route only when the entry defines one; otherwise nothing happens.
	 */
	override fun onAllItemsRemoved() {
		entry?.params?.get("string_ui_all_items_deleted_dispatch_route")?.let {
			TorbeVikApplication.instance.dispatcher.dispatchUrl(it)
		}
	}

	init {
		adapter.checkListener = this
		adapter.removedAllListener =
			this

		view.findViewById<RecyclerView>(R.id.rvChoices).apply {
			// Disabling the item animator means a selection change redraws rows immediately
			// without change animations.
			itemAnimator = null
			addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
			adapter = this@QuestionChoiceHolder.adapter
		}

	}
}
