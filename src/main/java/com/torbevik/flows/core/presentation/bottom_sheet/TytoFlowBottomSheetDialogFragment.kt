/*
 * Runs a Flow inside the base bottom sheet. The caller invokes execute with a flow, a model and a
 * callback; these are stored and the fragment is shown under a random tag. onViewCreated then
 * initialises the flow controller and starts the stored flow, dismissing the sheet when the flow
 * ends or when no flow was stored. Back presses go to the flow's UI context first, cancelling
 * while the flow is active reports DISMISSED, and onDestroyView disposes the flow and destroys the
 * controller.
 */
package com.torbevik.flows.core.presentation.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.torbevik.databinding.DialogFragmentFlowBottomSheetBinding
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.FlowState
import com.torbevik.flows.core.flow.TytoRunFlowData
import com.torbevik.flows.core.flow.safeDispose
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import java.util.UUID

/**
 * The subclass init runs after the base init, so this value replaces the base's isCancelable =
 * false.
 */
class TytoFlowBottomSheetDialogFragment(cancelable: Boolean = false) :
    TytoBottomSheetDialogFragment() {

    private lateinit var binding: DialogFragmentFlowBottomSheetBinding

    /**
     * Set only by execute and cleared by disposeCurrentFlow.
     */
    var currentFlow: Flow? = null
        private set
    private var model: FlowModel? = null
    private var flowCallback: ((model: FlowModel, endReason: FlowEndReason) -> Unit)? = null

    init {
        setCancelable(cancelable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentFlowBottomSheetBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller is initialised before runFlow because the flow is given its uiContext.
        binding.tytoFlowController.init(childFragmentManager)
        binding.tytoFlowController.setWrapContent(isWrapContent)
        // If execute has not stored a flow, the sheet dismisses immediately and the flow is not
        // started.
        val currentFlow = this.currentFlow ?: run {
            dismiss()
            return
        }
        val model = this.model ?: FlowModelImpl()
        // The end callback forwards to the caller's callback first and then dismisses the sheet.
        currentFlow.runFlow(
            flowData = TytoRunFlowData(
                0,
                model = model,
                callback = { model, endReason ->
                    flowCallback?.invoke(model, endReason)
                    dismiss()
                },
                uiContext = binding.tytoFlowController.uiContext
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flow is disposed before the controller it renders into is destroyed.
        disposeCurrentFlow()
        binding.tytoFlowController.destroy()
    }

    /**
     * If the flow's UI context handles the back press, nothing else happens; otherwise the base
     * back handling runs.
     */
    override fun onDialogBackPressed(superCall: () -> Unit) =
        if (binding.tytoFlowController.uiContext.onBackPressed()) Unit else super.onDialogBackPressed(
            superCall
        )

    /**
     * The base cancel runs first; DISMISSED is reported only if the flow is still Active, using
     * the stored model or a fresh FlowModelImpl.
     */
    override fun onDialogCancel(superCall: () -> Unit) {
        super.onDialogCancel(superCall)
        if (currentFlow?.state is FlowState.Active) {
            flowCallback?.invoke(
                model ?: FlowModelImpl(),
                FlowEndReason.DISMISSED
            )
        }
    }

    override fun getRoot(): View {
        return binding.root
    }

    /**
     * Disposes any previous flow before storing the new one, and uses a random tag for each show.
     * Any exception is swallowed, so the fields stay assigned even if showing fails.
     */
    fun execute(
        fragmentManager: FragmentManager,
        flow: Flow,
        flowModel: FlowModel,
        flowCallback: (model: FlowModel, endReason: FlowEndReason) -> Unit
    ) {
        try {
            disposeCurrentFlow()
            this.currentFlow = flow
            this.model = flowModel
            this.flowCallback = flowCallback
            show(fragmentManager, UUID.randomUUID().toString())
        } catch (_: Exception) {
        }
    }

    override fun dismiss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (_: Exception) {
        }
    }

    /**
     * Nulling after disposal makes repeated calls, from execute and onDestroyView, no-ops.
     */
    private fun disposeCurrentFlow() {
        currentFlow?.safeDispose()
        currentFlow = null
    }

}
