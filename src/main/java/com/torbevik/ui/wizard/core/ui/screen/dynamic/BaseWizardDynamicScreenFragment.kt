/*
 * Base fragment for wizard screens described by data. display renders a WizardDynamicScreen: it
 * turns its items into list cells by data class and sets up the progress bar, both buttons and a
 * background video against the current flow model. User input goes back to the presenter through
 * the adapter callbacks (value changes, actions). The presenter pushes values, button states and
 * UI properties into the view methods. Subclasses choose the presenter type P and the component
 * type.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.R
import com.torbevik.databinding.FragmentBaseWizardDynamicScreenBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.wizard.core.ext.shouldUse
import com.torbevik.ui.wizard.core.model.UIProperties
import com.torbevik.ui.wizard.core.model.WizardBigButtonData
import com.torbevik.ui.wizard.core.model.WizardButtonData
import com.torbevik.ui.wizard.core.model.WizardDynamicScreen
import com.torbevik.ui.wizard.core.model.WizardFlowIndicationData
import com.torbevik.ui.wizard.core.model.WizardImageData
import com.torbevik.ui.wizard.core.model.WizardQRData
import com.torbevik.ui.wizard.core.model.WizardSeparatorData
import com.torbevik.ui.wizard.core.model.WizardTextInputData
import com.torbevik.ui.wizard.core.model.WizardTitleData
import com.torbevik.ui.wizard.core.ui.ext.applyBackgroundColor
import com.torbevik.ui.wizard.core.ui.ext.applyToolbarBackgroundColor
import com.torbevik.ui.wizard.core.ui.ext.setupButton
import com.torbevik.ui.wizard.core.ui.ext.setupPlayer
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenFragment
import com.torbevik.ui.wizard.core.ui.screen.dynamic.list.WizardDynamicCellAdapter
import com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell.WizardBigButtonCell
import com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell.WizardButtonCell
import com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell.WizardFlowIndicationCell
import com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell.WizardImageCell
import com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell.WizardQRCell
import com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell.WizardSeparatorCell
import com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell.WizardTextInputCell
import com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell.WizardTitleCell
import com.torbevik.utils.getColorCompat

/**
 * Draws a dynamic wizard screen: its items as a list, a progress indication, an optional
 * background video and the next / skip buttons.
 */
abstract class BaseWizardDynamicScreenFragment<P : BaseWizardDynamicScreenPresenter<*>, Component> :
    WizardScreenFragment<P, Component>(),
    BaseWizardDynamicScreenPresenter.View {

    private var _binding: FragmentBaseWizardDynamicScreenBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    protected val binding get() = _binding!!

    /**
     * Created with the fragment, not the view, so it outlives a destroyed view; its callbacks
     * reach the view only through _binding or the presenter.
     */
    private val adapter = WizardDynamicCellAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentBaseWizardDynamicScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BrandingHelper.getInstance().applyBranding(view)
        initList()
        binding.buttonHolder.primaryButton().onClick { presenter.next() }
        binding.buttonHolder.secondaryButton().onClick { presenter.skip() }
    }

    override fun onDestroyView() {
        // The player is released while its view still exists, before the binding is cleared.
        binding.exoPlayerView.onDestroy()
        super.onDestroyView()
        _binding = null
    }

    private fun initList() {
        binding.rvItems.layoutManager = LinearLayoutManager(requireContext())
        binding.rvItems.adapter = adapter
        // Each screen-item data class is paired with the cell class that draws it.
        adapter.registerCell(WizardTitleData::class.java, WizardTitleCell::class.java)
        adapter.registerCell(WizardImageData::class.java, WizardImageCell::class.java)
        adapter.registerCell(WizardButtonData::class.java, WizardButtonCell::class.java)
        adapter.registerCell(WizardBigButtonData::class.java, WizardBigButtonCell::class.java)
        adapter.registerCell(WizardTextInputData::class.java, WizardTextInputCell::class.java)
        adapter.registerCell(WizardSeparatorData::class.java, WizardSeparatorCell::class.java)
        adapter.registerCell(WizardQRData::class.java, WizardQRCell::class.java)
        adapter.registerCell(WizardFlowIndicationData::class.java, WizardFlowIndicationCell::class.java)
        // These lambdas connect the cells to the presenter: actions to run, edited values by key,
        // and reads of stored values.
        adapter.executeActions = { presenter.executeActions(it) }
        adapter.valueChangedListener = { key, value -> presenter.updateValue(key, value) }
        adapter.onGetValue = { presenter.getValue(it) }
        // Posts through the list view. After onDestroyView _binding is null, so the callback is
        // dropped.
        adapter.post = { callback -> _binding?.rvItems?.post { callback() } }
        // Read at call time, so cells get whatever activity the fragment is attached to then,
        // possibly null.
        adapter.activity = { activity }
    }

    override fun display(data: WizardDynamicScreen) {
        // May be null when the presenter has no flow controller; it is passed on to each check
        // below.
        val flowModel = presenter.wizardFlowController?.flowModel()
        // A screen without data shows an empty list.
        adapter.setWizardItems(data.screenData.orEmpty())

        // The bar appears only when the screen defines it and its shouldUse check passes for this
        // flow model; otherwise it is hidden.
        val progressIndication = data.progressIndication?.takeIf { it.shouldUse(flowModel) }
        if (progressIndication != null) {
            binding.progressIndication.setProgress(progressIndication.progress)
            binding.progressIndication.visible()
        } else {
            binding.progressIndication.gone()
        }

        // The primary button is given white and the colour BrandingHelper returns; the skip button
        // below gets null for both colours.
        setupButton(
            binding.buttonHolder.primaryButton(),
            data.nextButton,
            flowModel,
            presenter.actionExecutor,
            getColorCompat(R.color.white_100),
            BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        )
        setupButton(
            binding.buttonHolder.secondaryButton(),
            data.skipButton,
            flowModel,
            presenter.actionExecutor,
            null,
            null
        )

        val videoBg = data.getVideoBackground(flowModel)
        if (videoBg != null) {
            // When the video finishes, its optional finishing actions run through the presenter.
            videoBg.setupPlayer(binding.exoPlayerView, listOf(binding.clBottom), false) {
                videoBg.actionsToExecuteWhenVideoFinish?.let { presenter.executeActions(it) }
            }
        } else {
            // Without a video for this flow model the player view is hidden.
            binding.exoPlayerView.gone()
        }
    }

    override fun updateValue(key: String, value: Any?) {
        // Forwards a value the presenter holds for key to the adapter.
        adapter.updateValue(key, value)
    }

    override fun enableNextButton(enabled: Boolean) {
        binding.buttonHolder.primaryButton().isEnabled = enabled
    }

    override fun enableSkipButton(enabled: Boolean) {
        binding.buttonHolder.secondaryButton().isEnabled = enabled
    }

    override fun showNextButton(show: Boolean) {
        binding.buttonHolder.primaryButton().setVisibleAndGone(show)
    }

    override fun showSkipButton(show: Boolean) {
        binding.buttonHolder.secondaryButton().setVisibleAndGone(show)
    }

    override fun updateScreenProps(uiProperties: UIProperties?) {
        // The toolbar colour is applied even when the properties are null, while the background is
        // set only when they exist.
        uiProperties.applyToolbarBackgroundColor()
        uiProperties?.applyBackgroundColor(binding.root)
    }
}
