/*
 * Shows a searchable list of users to pick for a chat, with the picked users shown as removable
 * chips above the list. Text typed in the search field goes to the presenter on each change. The
 * presenter answers through setSearchUsers and setSelectedUsers, which rebuild the list cells and
 * the chip row. Cell taps and chip remove icons call the presenter's toggleUserSelection, and the
 * primary button or the keyboard's done action confirms the selection. The view binding exists
 * only between onCreateView and onDestroyView, so deferred work has to check it again.
 */
package com.torbevik.feature.chat.ui.chat_select_users

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.CellTytoChatSearchUsersChipViewBinding
import com.torbevik.databinding.FragmentTytoChatSelectUsersBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.chat.domain.TytoChatSearchUser
import com.torbevik.feature.chat.ui.TytoChatBaseFragment
import com.torbevik.feature.chat.ui.chat_menu.TytoChatMenuProvider
import com.torbevik.feature.chat.ui.chat_select_users.cell.TytoChatSearchUserCell
import com.torbevik.feature.chat.ui.chat_select_users.cell.TytoChatSearchUserCellModel
import com.torbevik.feature.chat.ui.util.toTytoChatInflater
import com.torbevik.ui.base.TytoDividerItemDecoration
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.isVisibleAndGone
import com.torbevik.ui.widget.celladapter.DiffUtilCellAdapter
import com.torbevik.ui.wizard.core.ui.ext.enableButton
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoChatSelectUsersPresenter::class)
class TytoChatSelectUsersFragment : TytoChatBaseFragment<TytoChatSelectUsersPresenter, FragmentComponent>(),
    TytoChatSelectUsersPresenter.View {

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null getter below throws if it is
     * read outside that window.
     */
    private var _binding: FragmentTytoChatSelectUsersBinding? = null
    private val binding: FragmentTytoChatSelectUsersBinding
        get() = _binding!!
    /**
     * Diffs the cell lists passed to setItems so that only changed rows are rebound.
     */
    private val adapter = DiffUtilCellAdapter { oldItems, newItems ->
        object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldItems[oldItemPosition]
                val newItem = newItems[newItemPosition]
                // search user cells are the same item when they show the same user
                if (oldItem is TytoChatSearchUserCellModel && newItem is TytoChatSearchUserCellModel) {
                    // Matching by user id means that toggling a user's selection counts as a
                    // content change of the same row, not a removal plus an insertion.
                    return oldItem.user.id == newItem.user.id
                }
                // Any other cell type matches only when it is the very same instance.
                return oldItem === newItem
            }

            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = newItems.size

            // Relies on the cell models' equals, so a row is redrawn only when its model differs.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
    /**
     * Holds the selection last drawn as chips; setSelectedUsers compares its size with the new
     * selection's size to decide whether to scroll to the end.
     */
    private var previousSelectedUser: List<TytoChatSearchUser> = emptyList()
    /**
     * Forwards the whole field text on every change, including the empty text after the clear icon
     * is tapped.
     */
    private val searchTextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            val s = text.toString()
            getPresenter().setSearchQuery(s)
        }
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? = presenter.analyticsScreenName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTytoChatSelectUsersBinding
            .inflate(inflater.toTytoChatInflater(lifecycle), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends the header's close action to the presenter; the menu provider is bound to this
        // fragment's lifecycle.
        addMenuProvider(
            provider = TytoChatMenuProvider(
                enableClose = true,
                onClose = { presenter.onCloseFromHeader() }
            ),
            owner = this@TytoChatSelectUsersFragment
        )
        setToolbarTitle(presenter.getTitle())

        // Sends the text the field already holds once, before the watcher is attached, so the
        // presenter's query matches the field from the start.
        presenter.setSearchQuery(binding.includeSearchField.etSwEdit.text?.toString().orEmpty())
        binding.includeSearchField.etSwEdit.hint = getTytoString(R.string.PRO_CHAT_SEARCH_BY_NAME)
        binding.includeSearchField.etSwEdit.addTextChangedListener(searchTextWatcher)
        binding.includeSearchField.ivSwClearIcon.setOnClickListener {
            // Clearing goes through setText, so the watcher reports the empty query.
            binding.includeSearchField.etSwEdit.setText("")
        }

        binding.includeSearchField.etSwEdit.imeOptions = EditorInfo.IME_ACTION_DONE
        // The done key confirms only while the primary button is enabled, which happens only when
        // at least one user is selected. Otherwise the listener returns false and leaves the key
        // to default handling.
        binding.includeSearchField.etSwEdit.setOnEditorActionListener { _, _, _ ->
            if (!binding.btnHolder.primaryButton().isEnabled) return@setOnEditorActionListener false
            // The label tells the presenter which control confirmed: "ime" here and "cta_button"
            // for the button.
            presenter.confirmUserSelection("ime")
            true
        }
        binding.rvSearchUsers.adapter = adapter
        getBrandingHelperInstance().checkRecyclerViews(binding.rvSearchUsers)
        binding.rvSearchUsers.addItemDecoration(
            TytoDividerItemDecoration(binding.rvSearchUsers.context, LinearLayoutManager.VERTICAL, false)
        )
        // A tap on a search cell toggles that cell's user; taps on any other model type are
        // ignored.
        adapter.registerCell(TytoChatSearchUserCellModel::class.java, TytoChatSearchUserCell::class.java) {
            val model = (it as? TytoChatSearchUserCellModel) ?: return@registerCell
            presenter.toggleUserSelection(model.user)
        }

        binding.btnHolder.primaryButton().onClick {
            presenter.confirmUserSelection("cta_button")
        }
        // The button starts disabled, and setSearchUsers enables it once the selection is
        // non-empty.
        binding.btnHolder.primaryButton().enableButton(false)
        binding.btnHolder.primaryButton().text = presenter.getButtonText()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are detached before the binding is dropped, while the views can still be
        // reached.
        binding.includeSearchField.etSwEdit.setOnEditorActionListener(null)
        binding.includeSearchField.etSwEdit.removeTextChangedListener(searchTextWatcher)
        _binding = null
    }

    override fun setSearchUsers(searchUsersWithQuery: TytoChatSearchUsersWithQuery, selectedUsers: List<TytoChatSearchUser>) {
        // The update is deferred to the view's message queue. By the time it runs, the view may be
        // destroyed, so the binding is read again and the update is skipped if the binding is
        // gone.
        binding.root.post {
            val binding = _binding ?: return@post
            // The selected ids are built into a set once, and every cell model receives that set
            // together with the current query.
            val items = selectedUsers.map { it.id }.toSet().let { selectedId ->
                searchUsersWithQuery.users.map {
                    TytoChatSearchUserCellModel.create(it, selectedId, searchUsersWithQuery.query)
                }
            }
            // Setting the items is posted once more, onto the list's own queue.
            binding.rvSearchUsers.post { adapter.setItems(items) }
            binding.btnHolder.primaryButton().enableButton(selectedUsers.isNotEmpty())
        }
    }

    override fun setSelectedUsers(selectedUsers: List<TytoChatSearchUser>) {
        // Captures the context now; spacers between chips are added only if it was non-null.
        val context = context
        binding.scrollChips.post {
            // Any exception thrown while rebuilding the row is caught and printed instead of
            // propagating.
            try {
                // The whole chip row is rebuilt on every call. With three users it gets chip,
                // spacer, chip, spacer, chip, which is five children, with 8 dp spacers only
                // between chips.
                binding.llChips.removeAllViews()
                selectedUsers.forEachIndexed { index, user ->
                    if (index != 0 && context != null) {
                        binding.llChips.addView(View(context).apply {
                            val size = context.dpToPx(8)
                            layoutParams = ViewGroup.LayoutParams(size, size)
                        })
                    }
                    binding.llChips.addView(createChip(user))
                }
                // The row and its divider are hidden when no children remain.
                binding.scrollChips.setVisibleAndGone(binding.llChips.childCount > 0)
                binding.viewScrollDivider.setVisibleAndGone(binding.scrollChips.isVisibleAndGone())

                // Only a growing selection scrolls. Going from 2 to 3 users scrolls to the right
                // end, where the new chip sits; removing a user keeps the current position.
                if (selectedUsers.size > previousSelectedUser.size) {
                    // new item has added into scroll chips
                    binding.scrollChips.postDelayed({
                        binding.scrollChips.fullScroll(View.FOCUS_RIGHT)
                    }, 20)
                }
                // The list is copied, so later changes to the caller's list do not affect the next
                // size comparison.
                previousSelectedUser = selectedUsers.toList()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun createChip(user: TytoChatSearchUser): View {
        // Inflated with the root as parent for layout parameters but not attached; the caller adds
        // it to the chip row.
        val chipBinding = CellTytoChatSearchUsersChipViewBinding.inflate(
            LayoutInflater.from(binding.root.context),
            binding.root,
            false
        )

        chipBinding.tvUserName.text = user.name
        chipBinding.ivRemove.setOnClickListener {
            // Removing a chip toggles that user off through the presenter, tagged with the
            // chip-deselect analytics action.
            presenter.toggleUserSelection(user, AnalyticsActionNames.TYTO_CHAT_DESELECT_USER_FROM_CHIP)
        }

        return chipBinding.root
    }

    companion object {
        fun newInstance() = TytoChatSelectUsersFragment()
    }
}
