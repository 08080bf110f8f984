/*
 * A screen for the LLM FAQ: a vertical list of question categories supplied by the presenter, plus
 * a free-text box with a send button. A tapped FAQ question goes to the presenter through
 * userSelected, and typed text goes through userSent. The send button is enabled and tinted with
 * the branding color only while the box holds text. While the keyboard is open the category list
 * is hidden. The view binding exists only between onCreateView and onDestroyView, and the
 * activity-level keyboard listener is released in onDestroyView.
 */
package com.torbevik.ui.llm_chat

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentLlmFaqBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.ccm.dashboard.cell.LLMCategoryCell
import com.torbevik.ui.ccm.dashboard.cell.LLMCategoryCellModel
import com.torbevik.ui.ccm.dashboard.cell.LLMFaqCellModel
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.CellAdapter

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import nucleus.factory.RequiresPresenter

@RequiresPresenter(LLMFaqPresenter::class)
open class LLMFaqFragment : NavigationStepFragment<LLMFaqPresenter, FragmentComponent>(), LLMFaqPresenter.View,
    MenuProvider {

    private var _binding: FragmentLlmFaqBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so all view access must stay
     * inside the view lifecycle.
     */
    private val binding get() = _binding!!
    /**
     * Held so onDestroyView can release a listener that is registered on the activity, not the
     * view.
     */
    private var keyboardListenerUnregistrar: Unregistrar? = null
    private var toolbarMenu: Menu? = null

    private val adapter = CellAdapter()

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.LLMCHAT_FAQ_SCREEN

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent
            .plus()
            .plus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLlmFaqBinding.inflate(inflater, container, false)
        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMFaqFragment - onCreateView")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        // Passing viewLifecycleOwner removes the menu provider automatically when the view is
        // destroyed.
        addMenuProvider(this, viewLifecycleOwner)

        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMFaqFragment - onViewCreated")
        initializeUI()
        initializeData()

    }

    private fun initializeUI() {
        // The box starts empty, so the button starts disabled to match what the text watcher would
        // set.
        disableSendButton()
        val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

        // Outline the footer with the branding color and wire up the input controls
        with(binding) {
            footerContainer.setStrokeColor(color)
            imgBtnSend.onClick {
                sendCLicked()
            }
            inputTextBox.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Only emptiness is checked, so typing "a" enables the button and deleting it
                // disables it; a space alone also enables it.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isNotEmpty()) {
                        enableSendButton()
                    } else {
                        disableSendButton()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            // Register keyboard visibility listener
            keyboardListenerUnregistrar = KeyboardVisibilityEvent.registerEventListener(requireActivity()) { isOpen ->
                if (isOpen) {
                    // Keyboard is open - hide the RecyclerView
                    rvLlmCategories.gone()
                } else {
                    // Keyboard is closed - show the RecyclerView
                    rvLlmCategories.visible()
                }
            }
        }

        // Tapping the background drops focus and closes the keyboard, which makes the keyboard
        // listener show the category list again.
        binding.rootLayout.setOnClickListener {
            binding.inputTextBox.clearFocus()
            hideKeyboard()
        }

    }

    private fun enableSendButton() {
        binding.imgBtnSend.apply {
            isEnabled = true
            imageTintList = android.content.res.ColorStateList.valueOf(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
        }
    }

    private fun disableSendButton() {
        binding.imgBtnSend.apply {
            isEnabled = false
            // With no attached context the tint becomes null instead of the gray color.
            imageTintList = this@LLMFaqFragment.context?.getColor(R.color.gray_4)?.let { android.content.res.ColorStateList.valueOf(it) }
        }
    }

    private fun sendCLicked() {
        // Covers whitespace-only text such as "   ", which the text watcher still lets enable the
        // button.
        if (binding.inputTextBox.text.isNullOrBlank()) return // Do not send empty message
        // The box is not cleared here.
        getPresenter().userSent(binding.inputTextBox.text.toString())
    }

    /**
     * Width and corner radius are raw pixel values, not dp; the default draws a 2 px border with
     * 16 px corners on a white fill.
     */
    private fun ConstraintLayout.setStrokeColor(color: Int, width: Int = 2) {
        this.background = android.graphics.drawable.GradientDrawable().apply {
            setColor(Color.WHITE) // Optional: Add fill
            setStroke(width, color) // Border width and branding color
            cornerRadius = 16f // Optional: Rounded corners
        }
    }

    private fun initializeData() {
        // Categories are read synchronously from the presenter each time the view is created.
        val items = getPresenter().getLLMCategories()
        createAdapter(items)
    }

    private fun createAdapter(items: List<LLMCategoryCellModel>) {
        // Only FAQ selections are forwarded to the presenter; whole-cell clicks are ignored.
        adapter.registerCell(
            LLMCategoryCellModel::class.java,
            LLMCategoryCell::class.java,
            object : LLMCategoryCell.LLMCategoryCellListener {
                override fun onFaqSelected(ques: String, model: LLMFaqCellModel) {
                    TytoLogger.i(TytoModule.TytoModuleGeneral, "${this::class.simpleName} onFaqSelected: $ques")
                    getPresenter().userSelected(ques, model)
                }

                override fun onCellClicked(item: LLMCategoryCellModel?) {}
            })

        binding.rvLlmCategories.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvLlmCategories.adapter = adapter
        adapter.setItems(items)
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvLlmCategories)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMFaqFragment - onDestroyView")
        // The listener lambda holds the binding captured in initializeUI, so releasing it stops
        // the activity from keeping the destroyed views.
        keyboardListenerUnregistrar?.unregister()
        _binding = null
    }


    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_llm_chat_header, menu)
        this.toolbarMenu = menu
        // The header item is made visible explicitly after inflation.
        menu.findItem(R.id.menu_header_llm)?.apply {
            isVisible = true
        }
    }

    /**
     * Returns true for every item, consuming each selection without further action.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = true

}
