/*
 * Runs the registration screen where the user picks a state by typing into or choosing from an
 * autocomplete field, then submits with a primary button. Each text change asks
 * ChooseStatePresenter whether the text exactly matches a known state name, and the answer enables
 * or disables the button. The presenter pushes the state list back through displayStates when it
 * takes the view. Submitting records analytics and hands the text to the presenter, and a menu
 * item asks the presenter for a help dialog. The binding is valid only between onCreateView and
 * onDestroyView, so listeners and presenter callbacks depend on that window.
 */
package com.torbevik.ui.registration.choose_state

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentChooseStateBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.RegistrationStateEntry
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.setTextMoveCursor
import com.torbevik.ui.helper.showKeyboard
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(ChooseStatePresenter::class)
class ChooseStateFragment : RegistrationStepFragment<ChooseStatePresenter, FragmentComponent>(), ChooseStatePresenter.View {

    private var _binding: FragmentChooseStateBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentChooseStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // Outside editable mode the button keeps the label from the layout; inside it, confirm
        // mode picks Confirm and otherwise Save.
        if(presenter.isEditableMode()) {
            binding.buttonHolder.primaryButton().setText(if (presenter.isConfirmMode()) R.string.KEY_CONFIRM else R.string.KEY_SAVE)
        }

        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvChooseStateTitle)

        binding.buttonHolder.primaryButton().onClick {
            presenter.trackNext()
            // The presenter checks the name again, so text that no longer matches a state does
            // nothing here.
            presenter.selectStateAndGoNext(binding.edtState.text.toString())
        }

        binding.edtState.onClick {
            binding.edtState.showDropDown()
        }

        // A threshold of 0 lets the dropdown open with no typed characters, so tapping an empty
        // field lists every state.
        binding.edtState.threshold = 0
        binding.edtState.addTextChangedListener(enableTextWatcher)

        // Sets the button state before any edit, for example disabled while the field is still
        // empty.
        validate()

        // Done only clicks an enabled button, so an unmatched name is never submitted from the
        // keyboard.
        binding.edtState.onKeyboardDoneClicked {
            binding.buttonHolder.primaryButton().apply {
                if (this.isEnabled) {
                    performClick()
                }
            }
        }
        showKeyboard(binding.edtState)
    }

    override fun onDestroyView() {
        // The watcher is removed before the binding is cleared so a late text change cannot call
        // validate against a null binding.
        binding.edtState.removeTextChangedListener(enableTextWatcher)
        _binding = null
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tutorial, menu)
        menu.applyBranding()
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.tutorials) {
            presenter.help()
        }

        // Super is still called after the help action, so the return value comes from the
        // superclass.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Kept as one property so the same instance is added in onViewCreated and removed in
     * onDestroyView.
     */
    private val enableTextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            validate()
        }
    }

    private fun validate() {
        // Matching is exact and case-sensitive: "texas" leaves the button disabled if the list
        // holds "Texas".
        binding.buttonHolder.primaryButton().isEnabled = presenter.isValid(binding.edtState.text.toString())
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun displayStates(states: List<RegistrationStateEntry>?, selectedState: String?) {
        // Returns silently when detached or when the step has no list, leaving the field without
        // an adapter.
        context ?: return
        states ?: return

        val stateNames = states.map { it.name }
        val stateAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, stateNames)
        binding.edtState.setAdapter(stateAdapter)
        // Setting the text fires the watcher, so a restored name that matches enables the button
        // at once; null gives empty text.
        binding.edtState.setTextMoveCursor(selectedState ?: "")
        binding.edtState.requestFocus()
        // Closes any dropdown that setting text or focus may have opened, so the list appears only
        // on tap.
        binding.edtState.dismissDropDown()
        // Picking an item only records analytics; the choice is committed only through the primary
        // button.
        binding.edtState.setOnItemClickListener { _, _, i, _ -> stateAdapter.getItem(i)?.let { presenter.trackSelect(it) } }
    }

    override fun getContextFromView(): Context? {
        return context
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }
}
