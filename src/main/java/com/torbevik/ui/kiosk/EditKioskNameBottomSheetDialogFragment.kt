/*
 * Lets the user rename the kiosk from a bottom sheet: it sends the new name to the server and,
 * once the server accepts it, saves the name locally and notifies whoever opened the sheet. When
 * the view is created, the sheet logs a screen impression, wires up Cancel and Save, fills the
 * field with the stored name and focuses it. Save runs changeKioskName, which shows progress and
 * subscribes to the repository update. On success it stores the name, hides progress, dismisses
 * the sheet and runs nameChangedListener. The pending request's cancel closure is kept in
 * cancelUpdate, and onDestroyView runs it so nothing fires after the view is gone.
 */
package com.torbevik.ui.kiosk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.kiosk.model.UpdateKioskPayload
import com.torbevik.data.repository.kiosk.KioskRepository
import com.torbevik.databinding.FragmentBottomSheetKioskNameBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.flows.core.presentation.bottom_sheet.TytoBottomSheetDialogFragment
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import javax.inject.Inject

class EditKioskNameBottomSheetDialogFragment : TytoBottomSheetDialogFragment() {
    private var _binding: FragmentBottomSheetKioskNameBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Set by the caller before showing the sheet, and run only after a successful save, after
     * dismiss and after the new name is stored.
     */
    var nameChangedListener: Runnable? = null

    /**
     * Disposes the latest update request; null until a save starts and again after the view is
     * destroyed.
     */
    private var cancelUpdate: (() -> Unit)? = null

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var kioskRepository: KioskRepository

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var storageHelper: StorageHelper

    init {
        // Injection runs at construction, so every injected field is ready before onCreateView or
        // onViewCreated.
        TorbeVikApplication.appComponent.plus().inject(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomSheetKioskNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsReporter.analyticsScreenImpression(
            AnalyticsCategoryNames.GENERAL,
            null, analyticsScreenName
        )

        binding.tvCancel.onClick {
            logAction(AnalyticsActionNames.CANCEL)
            dismiss()
        }

        binding.buttonHolder.primaryButton().onClick {
            logAction(AnalyticsActionNames.SAVE)
            changeKioskName()
        }

        BrandingHelper.getInstance().applyBranding(binding.root)
        binding.edtKioskName.setText(storageHelper.kioskName)
        binding.edtKioskName.requestFocus()
    }

    override fun getRoot(): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Cancels an update still in flight so its callbacks cannot dismiss or notify after the
        // view is gone, and hides the progress it showed.
        cancelUpdate?.invoke()
        cancelUpdate = null
        super.onDestroyView()
    }

    private fun logAction(action: AnalyticsActionNames) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.GENERAL,
            action, analyticsScreenName
        )
    }


    private fun changeKioskName() {
        dispatchUtilHandler.showProgress()
        // The text is read when Save is clicked and sent as typed, with no check for blank input.
        val newName = binding.edtKioskName.text.toString()
        val body = UpdateKioskPayload(newName)
        val subscription = kioskRepository.updateKiosk(body)
            .subscribe(
                {
                    // The name is stored before the listener runs, so a listener that reads
                    // storage sees the new name.
                    storageHelper.kioskName = newName
                    dispatchUtilHandler.hideProgress()
                    dismiss()
                    nameChangedListener?.run()
                },
                {
                    // On failure the sheet stays open and the stored name is unchanged, so the
                    // user can retry.
                    dispatchUtilHandler.hideProgress()
                    TytoLogger.e(
                        TytoModule.TytoModuleGeneral,
                        "KioskSettingsPresenter: failed to update kiosk settings ${it.message}"
                    )
                }
            )
        // Each Save replaces this closure, so only the most recent request is cancelled on
        // destroy.
        cancelUpdate = {
            if (!subscription.isDisposed) {
                subscription.dispose()
                dispatchUtilHandler.hideProgress()
            }
        }
    }

    private val analyticsScreenName: IAnalyticsScreenNames
        get() = AnalyticsScreenNames.EDIT_KIOSK_NAME
}
