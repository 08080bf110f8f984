/*
 * Renders one service-line card in a list. bindView either hides the info block or fills in its
 * title, description, underlined help link and image. It then fills a nested RecyclerView with the
 * card's service options, whether or not the info block is hidden. Option, availability and help
 * clicks are passed on to the cell's listener. The companion's showHelpDialog does not depend on
 * binding: for a selected service-line id it builds a status dialog from prefixed string keys, and
 * its neutral button opens the line's how-to URL in an external app.
 */
package com.torbevik.ui.service_selection.service_line_card

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ItemTytoServiceLineCardBinding
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.models.service_selection.TytoServiceLine
import com.torbevik.domain.models.service_selection.getResourcePrefix
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.TytoDividerItemDecoration
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getTytoStringWithPrefix
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.openLinkInExternalApp
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.service_selection.service_option.TytoServiceOption
import com.torbevik.ui.service_selection.service_option.TytoServiceOptionCell
import com.torbevik.ui.service_selection.service_option.TytoServiceOptionCellListener
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter

class TytoServiceLineCardCell(
    private val binding: ItemTytoServiceLineCardBinding
) : Cell<TytoServiceLineData, ItemTytoServiceLineCardBinding, TytoServiceLineCardCellListener<TytoServiceLineData>>(binding) {

    /**
     * One adapter per cell, kept across binds; setServiceOptions replaces its items each time the
     * cell is bound.
     */
    private val adapter = CellAdapter()

    override fun bindView() {

        // With a null item nothing is bound, so the views keep the state left by the previous
        // bind.
        item?.let { serviceLineData ->
            if (serviceLineData.shouldHideServiceLineInfo) {
                binding.clServiceInfo.gone()
            } else {
                binding.clServiceInfo.visibility = View.VISIBLE
                setTitle(serviceLineData.title)
                setDesc(serviceLineData.desc)
                setHelpText(serviceLineData)
                setImage(serviceLineData.imageAsset)
            }
            setServiceOptions(serviceLineData)

            // Branding is applied after every view above has been set, over the whole card root.
            BrandingHelper.getInstance().applyBranding(binding.root)
        }
    }

    private fun setTitle(title: String?) {
        // A null or blank title leaves the text view as it was; unlike the description, its
        // visibility is not changed here.
        if (!title.isNullOrBlank()) {
            binding.tvServiceTitle.setText(title)
        }
    }

    private fun setDesc(desc: String?) {
        if (!desc.isNullOrBlank()) {
            binding.tvServiceDesc.visibility = View.VISIBLE
            binding.tvServiceDesc.setText(desc)
        } else {
            binding.tvServiceDesc.gone()
        }
    }

    private fun setServiceOptions(serviceLineData: TytoServiceLineData) {
        // Bridges clicks from the nested option cells to this cell's listener; option clicks that
        // carry a null item are dropped.
        adapter.registerCell(TytoServiceOption::class.java, TytoServiceOptionCell::class.java, object : TytoServiceOptionCellListener<TytoServiceOption> {
            override fun onCellClicked(item: TytoServiceOption?) {
                item?.let {
                    listener?.onServiceLineOptionSelected(item)
                }
            }

            override fun onAvailabilityClicked(option: TytoServiceOption) {
                listener?.onAvailabilityClicked(option)
            }
        })
        adapter.setItems(serviceLineData.serviceOptions)
        binding.rvServiceOptions.adapter = adapter
        binding.rvServiceOptions.setHasFixedSize(true)
        binding.rvServiceOptions.addItemDecoration(
            TytoDividerItemDecoration(
                binding.rvServiceOptions.context,
                RecyclerView.VERTICAL,
                false
            )
        )
    }

    private fun setHelpText(tytoServiceLineData: TytoServiceLineData) {
        val helpText = tytoServiceLineData.helpText
        // The data factory sets helpText to an empty string when no help dialog text exists, so
        // that case hides the link as well.
        if (helpText != null && helpText.isNotEmpty()) {

            val mySpannableString = SpannableString(helpText)
            // Underlines the whole text, from index 0 to its length, with no span flags.
            mySpannableString.setSpan(UnderlineSpan(), 0, helpText.length, 0)
            binding.tvServiceHelp.visibility = View.VISIBLE
            binding.tvServiceHelp.text = mySpannableString

            // Passes the whole card data to the listener rather than just the option.
            binding.tvServiceHelp.onClick {
                listener?.onHelpClicked(tytoServiceLineData)
            }
        } else {
            binding.tvServiceHelp.gone()
        }
    }

    private fun setImage(imageUrl: String?) {
        if (!imageUrl.isNullOrBlank()) {
            binding.ivServiceImage.visibility = View.VISIBLE
            binding.ivServiceImage.setAsset(imageUrl, false, false)
        } else {
            binding.ivServiceImage.gone()
        }
    }

    companion object {
        /**
         * Returns without showing anything when no service line is selected.
         */
        fun showHelpDialog(
                dispatcher: IActionDispatcher,
                settingsManager: SettingsManager,
                dialogRegistry: DialogStepRegistry,
                serviceLines: List<TytoServiceLine>,
                selectedServiceLineId: Int?
        ) {

            if (selectedServiceLineId == null) {
                return
            }

            // first throws NoSuchElementException when no entry has the selected id, so the id
            // must come from this same list.
            val serviceLine = serviceLines.first{ it ->
                val serviceLineId: Int? = it.serviceLineInfo.serviceLineId
                if (serviceLineId == selectedServiceLineId) {
                    return@first true
                }
                false
            }

            // These are the same keys that TytoServiceLineData.getHelpText checks, so the help
            // link only appears when this title and description resolve to nonempty text.
            val title = getTytoStringWithPrefix(serviceLine.getResourcePrefix(), "SERVICE_SELECTION_HOW_TO_DO_A_VISIT_POPUP_TITLE", isPrefixForced = true)
            val desc = getTytoStringWithPrefix(serviceLine.getResourcePrefix(), "SERVICE_SELECTION_HOW_TO_DO_A_VISIT_POPUP_SUB_TITLE", isPrefixForced = true)
            // An empty confirmation string falls back to the generic OK key.
            val positiveButtonTitle = getTytoStringWithPrefix(serviceLine.getResourcePrefix(), "SERVICE_SELECTION_HOW_TO_DO_A_VISIT_POPUP_CONFIRMATION_KEY", isPrefixForced = true).let {
                if (it.isEmpty()) {
                    getTytoString(R.string.KEY_OK)
                }
                else {
                    it
                }
            }
            val neutralButtonTitle = getTytoStringWithPrefix(serviceLine.getResourcePrefix(), "SERVICE_SELECTION_HOW_TO_DO_A_VISIT_BUTTON_TITLE", isPrefixForced = false)

            dialogRegistry.show(DialogUrlBuilder("tyto://general/status") {
                fullTextTitle(title)
                fullTextMessage(desc)
                positiveButton(positiveButtonTitle)
                // The neutral button is only added when the line has a how-to URL, so the NEUTRAL
                // branch below only runs with a nonempty URL.
                if (!serviceLine.serviceLineSettings.userParams.howToDoAVisitUrl.isNullOrEmpty()) {
                    neutralButton(neutralButtonTitle)
                }
                // A null serviceLineId is sent as the string "null".
                analyticsDialogExtraParams(
                        mapOf(
                                AnalyticsExtraParamNames.SERVICE_LINE_ID to serviceLine.serviceLineInfo.serviceLineId.toString(),
                                AnalyticsExtraParamNames.SERVICE_LINE_NAME to serviceLine.serviceLineInfo.name)
                )
            }) {
                // Only NEUTRAL is handled; the positive button and any other action do nothing in
                // this callback.
                when (it) {
                    DialogStepAction.NEUTRAL -> {
                        // Failures while opening the link are logged and not rethrown.
                        try {
                            TorbeVikApplication.instance.openLinkInExternalApp(serviceLine.serviceLineSettings.userParams.howToDoAVisitUrl ?: "", true)
                            TytoLogger.i(TytoModule.TytoModuleGeneral, "TytoServiceLineCardCell processUrl Success")
                        } catch (e: Exception) {
                            TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoServiceLineCardCell processUrl Error $e")
                        }
                    }
                    else -> {}
                }
            }

        }

    }

}
