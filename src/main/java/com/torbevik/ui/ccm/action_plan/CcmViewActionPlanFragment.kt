/*
 * Shows a CCM action plan document and lets the user add, replace or delete it. The presenter
 * drives the screen through the View callbacks. render switches between an upload prompt and a
 * document viewer, openFullScreen launches the document viewer activity, and requestPickFile
 * starts a picker. The picker's result returns through onActivityResult and is handed to
 * presenter.importFile. Upload and replace both open a chooser dialog whose image and PDF options
 * call presenter.pickImage and pickPdf. The binding and the dialog exist only between onCreateView
 * and onDestroyView. Upload, replace, delete and cancel also report analytics events.
 */
package com.torbevik.ui.ccm.action_plan

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentCcmViewActionPlanBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.ccm.action_plan.dialog.CcmActionPlanAddDialog
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.menu.MenuLabelExt
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.tyto_document_viewer.TytoDocumentViewerActivity
import com.torbevik.ui.widget.tyto_document_viewer.TytoDocumentViewer
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmViewActionPlanPresenter::class)
class CcmViewActionPlanFragment : NavigationStepFragment<CcmViewActionPlanPresenter, FragmentComponent>(),
        CcmViewActionPlanPresenter.View {

    /**
     * The Done item from the options menu, null until onCreateOptionsMenu runs.
     */
    private var menuLabel: MenuItem? = null
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.CCM_ACTION_PLAN_SCREEN
    }

    override fun presenterComponent(): FragmentComponent {
        // The fragment-level DI component, one plus() further down than the activity's.
        return TorbeVikApplication.appComponent.plus().plus()
    }

    private var _binding: FragmentCcmViewActionPlanBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so listeners and render calls
     * must only fire while the view exists.
     */
    private val binding get() = _binding!!
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCcmViewActionPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(presenter.getTitle())
        (context as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Without this call onCreateOptionsMenu is not invoked and the Done item never appears.
        setHasOptionsMenu(true)

        binding.cvSelectDocument.setOnClickListener {
            presenter.reporter().analyticsClick(
                AnalyticsCategoryNames.CCM,
                AnalyticsActionNames.UPLOAD,
                getAnalyticsScreenName(),
                null
            )
            showChooseActionPlanDialog()
        }

        // When the presenter disallows editing, the upload area and the replace and delete buttons
        // are toggled off, leaving the document view-only.
        val isChangeClickable = presenter.canEditActionPlan()
        binding.clUploadContent.setVisibleAndGone(isChangeClickable)
        binding.clButtons.setVisibleAndGone(isChangeClickable)

        binding.ivReplace.setOnClickListener {
            presenter.reporter().analyticsClick(
                AnalyticsCategoryNames.CCM,
                AnalyticsActionNames.REPLACE,
                getAnalyticsScreenName(),
                null
            )
            showChooseActionPlanDialog()
        }

        binding.ivDelete.setOnClickListener {
            presenter.reporter().analyticsClick(
                AnalyticsCategoryNames.CCM,
                AnalyticsActionNames.DELETE,
                getAnalyticsScreenName(),
                null
            )
            presenter.deleteCurrentFile()
        }

        binding.tytoDocumentViewer.setOnClickListener {
            // The tap is handed to the presenter, and full-screen display arrives through
            // openFullScreen.
            presenter.onOpenFileFullScreen()
        }

        binding.tvDocumentDescription.text = presenter.getActionPlanInstructions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed and the viewer destroyed before _binding is cleared, because
        // binding throws once it is null.
        hideDialog()
        binding.tytoDocumentViewer.destroy()
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        MenuLabelExt.inflate(menu, inflater)
        // The item is looked up only after inflation. Its click listener, which calls
        // presenter.onDone, and its Done label are attached once menuLabel is known.
        menuLabel = MenuLabelExt.getMenuItem(menu)
        super.onCreateOptionsMenu(menu, inflater)
        MenuLabelExt.setClickListener(menuLabel) {
            presenter.onDone()
        }
        menu.applyBranding()
        MenuLabelExt.setup(menuLabel, getTytoString(R.string.KEY_DONE))
    }

    override fun render(documentViewer: TytoDocumentViewer?) {
        // Null means there is no document, so the upload prompt shows, the content area is gone
        // and the viewer is cleared.
        if (documentViewer == null) {
            binding.clUpload.visible()
            binding.clContent.gone()
            binding.tytoDocumentViewer.setViewer(null)
            return
        }
        binding.clUpload.gone()
        binding.clContent.visible()
        binding.tytoDocumentViewer.setViewer(documentViewer)
    }

    override fun openFullScreen(documentViewer: TytoDocumentViewer) {
        TytoDocumentViewerActivity.start(requireContext(), documentViewer)
    }

    /**
     * At most one chooser dialog is tracked, and showing a new one dismisses the previous one
     * first.
     */
    private var currentDialog: AlertDialog? = null
    private fun hideDialog() {
        currentDialog?.dismiss()
        currentDialog = null
    }

    private fun showChooseActionPlanDialog() {
        hideDialog()
        // The three callbacks are image, PDF and cancel, in that order. Only cancel is reported
        // here, with type Cancel, while the other two defer to the presenter.
        val builder = CcmActionPlanAddDialog(requireContext(), {
            presenter.pickImage()
        }, {
            presenter.pickPdf()
        }, {
            presenter.reporter().analyticsSelect(
                AnalyticsCategoryNames.CCM,
                AnalyticsActionNames.FILE_TYPE,
                getAnalyticsScreenName(),
                mapOf(AnalyticsExtraParamNames.TYPE to "Cancel")
            )
        })
        currentDialog = builder
        builder.show()
    }

    override fun requestPickFile(intent: Intent) {
        // Image and PDF picks both come through here, so they share one request code and one
        // result path.
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_PICK_IMAGE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results carrying any other request code go to the base implementation.
        if (requestCode == REQUEST_PICK_IMAGE) {
            onUploadFromGalleryResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onUploadFromGalleryResult(resultCode: Int, data: Intent?) {
        // A successful result without a URI is silently ignored, and any non-OK result, including
        // a user cancel, is logged as an error with nothing imported.
        if (resultCode == Activity.RESULT_OK) {
            val selectedImageUri = data?.data
            if (selectedImageUri != null) {
                presenter.importFile(
                    requireContext(),
                    selectedImageUri,
                )
            }
        } else {
            TytoLogger.e(
                TytoModule.TytoModuleCcm,
                "CcmViewActionPlanFragment onUploadFromGalleryResult cancel resultCode:$resultCode"
            )
        }
    }

    companion object {
        /**
         * The value fits in the lower 16 bits, which request codes started from a fragment must.
         */
        private const val REQUEST_PICK_IMAGE = 29534
    }
}
