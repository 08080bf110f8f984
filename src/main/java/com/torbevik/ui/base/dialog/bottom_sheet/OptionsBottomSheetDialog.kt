/*
 * Shows a bottom sheet with a title read from its arguments, a close button and a vertical list of
 * option rows, and reports dialog analytics. A caller builds it with newInstance, then sets the
 * analytics fields, the two callbacks and the options through setOptions. The analytics fields
 * must be set before onCreate runs, or no impression is sent. Tapping a row calls
 * onOptionSelected, reports a click and dismisses; the close button calls onCloseBtnClicked and
 * dismisses. The view binding exists only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.base.dialog.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.DialogBottomSheetOptionsBinding
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.flows.core.presentation.bottom_sheet.TytoBottomSheetDialogFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.CellAdapter
import javax.inject.Inject

class OptionsBottomSheetDialog : TytoBottomSheetDialogFragment() {

    /**
     * Filled by the injection in the init block, so it is ready before any lifecycle callback uses
     * it.
     */
    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager
    /**
     * Held as nullable so it can be released in onDestroyView; reading binding outside
     * onCreateView to onDestroyView throws.
     */
    private var _binding: DialogBottomSheetOptionsBinding? = null
    private val binding get() = _binding!!
    /**
     * Created together with the fragment, so setOptions may be called before the view exists; the
     * adapter is attached to the list later in setupOptionsRv.
     */
    private val optionsAdapter = CellAdapter()

    /**
     * While this is null, neither the impression in onCreate nor click events are reported.
     */
    var analyticsDialogName: IAnalyticsScreenNames? = null
    var analyticsExtraParams: Map<IAnalyticsExtraParamNames, String>? = null
    var parentAnalyticsScreenName: IAnalyticsScreenNames? = null

    /**
     * Injection runs in the constructor, so analyticsReporter is usable as soon as onCreate runs.
     */
    init {
        TorbeVikApplication.appComponent.plus().inject(this)
        isWrapContent = true
        isDraggable = false
    }

    /**
     * No-op defaults let a caller set only the callbacks it needs.
     */
    var onOptionSelected: (option: BottomSheetOptionEntry) -> Unit = {}
    var onCloseBtnClicked: () -> Unit = {}

    companion object {
        const val TITLE_RES_KEY = "TITLE_RES_KEY"

        /**
         * The title resource id goes into the arguments Bundle so that setupTitle can read it back
         * after the view is created.
         */
        fun newInstance(titleRes: Int): OptionsBottomSheetDialog {
            return OptionsBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putInt(TITLE_RES_KEY, titleRes)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent once per onCreate, and only when analyticsDialogName was assigned before the
        // fragment was created.
        analyticsDialogName?.let {
            analyticsReporter.analyticsDialogImpression(
                dialogName = it,
                parentScreenName = parentAnalyticsScreenName,
                extraParams = analyticsExtraParams
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogBottomSheetOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.onClick {
            // The callback runs before dismiss, while the dialog is still attached.
            onCloseBtnClicked()
            dismiss()
        }

        setupTitle()
        setupOptionsRv()
    }

    private fun setupOptionsRv() {
        optionsAdapter.apply {
            registerCell(
                BottomSheetOptionEntry::class.java,
                BottomSheetOptionCell::class.java,
                object : BottomSheetOptionCell.BottomSheetOptionCellListener {
                    // Null items are ignored; for a real item the selection callback runs first,
                    // then the analytics report, then dismiss.
                    override fun onCellClicked(item: BottomSheetOptionEntry?) {
                        item?.let {
                            onOptionSelected(it)
                            reportAnalyticsOnOptionSelected(it)
                            dismiss()
                        }
                    }
                }
            )
        }
        binding.rvOptions.apply {
            // Uses the fragment's context rather than the RecyclerView's own.
            layoutManager = LinearLayoutManager(this@OptionsBottomSheetDialog.context, LinearLayoutManager.VERTICAL, false)
            adapter = optionsAdapter
            addItemDecoration(DividerItemDecoration(this@OptionsBottomSheetDialog.context, DividerItemDecoration.VERTICAL))
        }
    }

    private fun reportAnalyticsOnOptionSelected(option: BottomSheetOptionEntry) {
        // If the option carries no action name, one is built from its resolved text. For example,
        // an option whose text resource resolves to a label produces an action named after that
        // label.
        analyticsDialogName?.let { dialogName ->
            val analyticsActionName: IAnalyticsActionNames =
                option.analyticsActionNames ?: DONT_USE_createAnalyticsAction(
                    getTytoString(
                        option.text
                    )
                )

            analyticsReporter.analyticsDialogClick(
                actionName = analyticsActionName,
                dialogName = dialogName,
                parentScreenName = parentAnalyticsScreenName,
                extraParams = analyticsExtraParams
            )
        }
    }

    private fun setupTitle() {
        arguments?.let { args ->
            val titleRes = args.getInt(TITLE_RES_KEY)
            binding.tvTitle.text = getTytoString(titleRes)
        }
    }

    fun setOptions(options: List<BottomSheetOptionEntry>) {
        optionsAdapter.setItems(options)
    }

    override fun getRoot(): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be freed while the fragment
        // object lives on.
        _binding = null
    }
}
