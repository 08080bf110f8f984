/*
 * Collects the result of one external exam: up to two numeric fields set up from
 * externalExamConfig, a gallery of photos, PDFs and videos, a comment, an optional OCR scan that
 * fills the fields, and a pulse oximeter status banner. The host must be an ExternalExamActivity,
 * and it supplies image requests and the ExternalExamStateStore through interfaces cast in
 * onAttach. onViewCreated builds the UI from the config, restores saved EEData into it, sets the
 * Done button and may open OCR once. Edits, imports and comment changes re-check Done;
 * onDoneAction validates the view and hands EEData to the store, and onDestroyView saves a
 * snapshot.
 */
package com.torbevik.ui.external_exam

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentExternalExamBinding
import com.torbevik.domain.external_device.ExternalDeviceType
import com.torbevik.domain.external_device.ExternalSdkType
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.models.CheckupType
import com.torbevik.domain.models.PulseOximeterData
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleExams
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.InternalInteractorBaseFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.external_exam.base.EEData
import com.torbevik.ui.external_exam.base.EEGalleryItem
import com.torbevik.ui.external_exam.base.EEInputConfig
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.external_exam.base.ExternalExamConfig
import com.torbevik.ui.external_exam.base.ItemsGalleryHelper
import com.torbevik.ui.external_exam.base.ResultTextWatcher
import com.torbevik.ui.external_exam.dialog.CancellableProgressDialog
import com.torbevik.ui.external_exam.exams.PulseOximeterExamConfig
import com.torbevik.ui.external_exam.interfaces.AddAnImageRequest
import com.torbevik.ui.external_exam.interfaces.ExternalExamStateStore
import com.torbevik.ui.external_exam.interfaces.MeasurementSystemPreferences
import com.torbevik.ui.external_exam.interfaces.TakePhotoResultListener
import com.torbevik.ui.external_exam.interfaces.ToolbarActionListener
import com.torbevik.ui.external_exam.interfaces.UploadFromGalleryResultListener
import com.torbevik.ui.external_exam.interfaces.UploadType
import com.torbevik.ui.external_exam.utils.IVideoCompressor
import com.torbevik.ui.external_exam.utils.TytoVideoCompressor
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.localDateFormat
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.setEEGalleryItemIntoImageView
import com.torbevik.ui.helper.setTextMoveCursor
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.showKeyboard
import com.torbevik.ui.helper.visible
import com.torbevik.ui.ocr.OcrBottomSheetDialogFragment
import com.torbevik.ui.widget.tyto_document_viewer.TytoDocumentViewer
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.FileUtil
import com.torbevik.utils.PermissionUtil
import com.torbevik.utils.getColorCompat

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.EnumSet

/**
 * Handles the toolbar Done and Back actions, receives camera and gallery results from the host,
 * and opens the comment editor on behalf of the gallery helper. The config, repeatAction,
 * externalExamId and quality data are set from outside and are read while the view is built in
 * onCreateView and initUI.
 */
open class ExternalExamFragment : InternalInteractorBaseFragment<ExternalExamFragment.InnerFlowInteractor>(), ToolbarActionListener,
        UploadFromGalleryResultListener, TakePhotoResultListener, ItemsGalleryHelper.EditCommentRequest, AnalyticsScreenNameProvider {

    /**
     * Empty interface passed as the interactor type argument of the base fragment.
     */
    interface InnerFlowInteractor

    /**
     * Assigning a config also sets isMultipleAttachmentMode; a null config and a false
     * multipleAttachmentMode() both give false. The gallery helper and the comment row take this
     * flag when initUI and initCommentUI run, so replacing the config after the view exists
     * changes the flag for later calls without rebuilding the gallery.
     */
    var externalExamConfig: ExternalExamConfig? = null
        set(value) {
            field = value

            isMultipleAttachmentMode = value?.multipleAttachmentMode() == true
        }
    /**
     * Run when the repeat button is tapped; the button is wired and shown only if the config's
     * showRepeatButton is true.
     */
    var repeatAction: Runnable? = null

    /**
     * Set in onAttach from the host context; restoreState, saveState, configureRepeatButton and
     * validateAndApplyExternalExamData skip their store calls while it is null.
     */
    var externalExamStateStore: ExternalExamStateStore? = null
    /**
     * Host callback for permission checks and the camera and gallery pickers; while it is null the
     * add-image buttons and the OCR rescan do nothing.
     */
    private var addAnImageRequest: AddAnImageRequest? = null

    private var _binding: FragmentExternalExamBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    val binding: FragmentExternalExamBinding
        get() = _binding!!

    /**
     * Receives the error description from the status view's show-all-issues action;
     * showQualityData connects it to the view.
     */
    var showAllIssuesListener: ((String) -> Unit)? = null

    /**
     * Pulse oximeter reading shown in the status banner; when it reports isMeasurementUnavailable,
     * stored inputs display "--" and hasValidateData returns false.
     */
    private var qualityData: PulseOximeterData? = null

    /**
     * Passed into EEData as its event ID by getEEDataFromView.
     */
    var externalExamId: String? = null

    /**
     * When false, showAddItemButton hides clAddImage at the end of each call, and showGallery
     * passes false for the add state; clAddImageV2 is not affected by this check.
     */
    var showAddImageIcon = true

    private var isMultipleAttachmentMode: Boolean = false

    private var measurementSystemPreferences: MeasurementSystemPreferences? = null

    /**
     * Creation time of restored data; 0 means nothing was restored, and getEEDataFromView then
     * uses the current time instead.
     */
    var timestampCreated = 0L

    var itemsGalleryHelper: ItemsGalleryHelper? = null

    /**
     * Last comment applied through applyComment or restored from saved data; in
     * multiple-attachment mode applyComment also writes it to the selected gallery item.
     */
    protected var comment: String = ""

    /**
     * Persisted under WAS_OCR_OPENED_KEY so the automatic OCR sheet requested by the
     * should_open_ocr argument opens once per screen, not again after the fragment is recreated.
     */
    private var wasOcrOpened = false

    /**
     * Last map delivered by the OCR sheet; saved as its toString() text in EEData and compared
     * with the fields in reportOcrResultAnalytics to detect manual edits.
     */
    protected var ocrResults: Map<String, String>? = null

    /**
     * Only stores the data; the banner reads it when initUI calls showQualityData, so a call after
     * the view exists does not refresh the banner.
     */
    fun setQualityData(pulseOximeterData: PulseOximeterData?) {
        this.qualityData = pulseOximeterData
    }

    /**
     * With no data the banner is hidden; otherwise the issues callback is connected first, then
     * the view is switched to offline mode, filled and shown.
     */
    private fun showQualityData() {
        if (qualityData == null) {
            binding.statusView.gone()
            return
        }
        binding.statusView.showAllIssues = { errorDecription ->
            showAllIssuesListener?. invoke(errorDecription)
        }
        qualityData?.let {
            binding.statusView.setOfflineMode()
            binding.statusView.setPulseOximeterData(it)
            binding.statusView.visible()
        }
    }

    /**
     * Clicks reported here share the EXTERNAL_EXAMS_HOME category and the current manual or auto
     * screen name.
     */
    private fun reportClickAnalytics(analyticsActionNames: AnalyticsActionNames) =
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                    category = AnalyticsCategoryNames.EXTERNAL_EXAMS_HOME,
                    actionName = analyticsActionNames,
                    screenName = getAnalyticsScreenName()
            )

    /**
     * Maps each UploadType to its analytics action; the when is used as an argument and must cover
     * every value, so a new UploadType value needs a branch here.
     */
    private fun reportUploadTypeClickAnalytics(uploadType: UploadType) {
        reportClickAnalytics(
                when (uploadType) {
                    UploadType.IMAGE -> AnalyticsActionNames.UPLOAD_IMAGE
                    UploadType.PDF -> AnalyticsActionNames.UPLOAD_PDF
                    UploadType.VIDEO -> AnalyticsActionNames.UPLOAD_VIDEO
                }
        )
    }

    /**
     * The screen counts as manual input when the first input config is enabled; a null config, a
     * missing first input or a disabled one all report the auto-input screen.
     */
    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        val isManual = externalExamConfig?.inputsConfig()?.first?.enabled

        return if (isManual == true)
            AnalyticsScreenNames.EXTERNAL_EXAMS_MANUAL_INPUT
        else
            AnalyticsScreenNames.EXTERNAL_EXAMS_AUTO_INPUT
    }

    /**
     * Each interface is cast separately, so a host implementing only some of them still fills
     * those fields; a failed cast is logged and leaves its field null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            addAnImageRequest = context as AddAnImageRequest
        } catch (ex: ClassCastException) {
            TytoLogger.e(TytoModuleExams, "${context.toString()} must implement AddAnImageRequest")
        }
        try {
            externalExamStateStore = context as ExternalExamStateStore
        } catch (ex: ClassCastException) {
            TytoLogger.e(TytoModuleExams, "${context.toString()} must implement ExternalExamStateStore")
        }
        try {
            measurementSystemPreferences = context as MeasurementSystemPreferences
        } catch (ex: ClassCastException) {
            TytoLogger.e(TytoModuleExams, "${context.toString()} must implement MeasurementSystemPreferences")
        }
    }

    /**
     * A null bundle, or one without the key, gives false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        wasOcrOpened = savedInstanceState?.getBoolean(WAS_OCR_OPENED_KEY) ?: false
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Computed before inflation, using the same manual or auto decision as the click
        // analytics.
        val screenName = getAnalyticsScreenName()

        (activity as ExternalExamActivity).presenter.manualResultsScreen = externalExamConfig?.inputsConfig()?.first?.enabled == true
        // Normalises exam type aliases to device type strings for the impression: "SPIROMETRY" and
        // "SPIROMETER" both give the spirometer type, "OXIMETER_SATURATION" gives the oximeter
        // type, an unlisted type such as "BLOOD_GLUCOSE" is passed through unchanged, and a null
        // config gives "".
        val type = when (externalExamConfig?.eeType()) {
            "WEIGHT" -> ExternalDeviceType.WEIGHT_SCALE.type
            "SPIROMETER",
            "SPIROMETRY" -> ExternalDeviceType.SPIROMETER.type
            "OXIMETER",
            "OXIMETER_HEART_RATE",
            "OXIMETER_SATURATION" -> ExternalDeviceType.OXIMETER.type
            "BLOOD_PRESSURE" -> ExternalDeviceType.BLOOD_PRESSURE.type
            else -> externalExamConfig?.eeType() ?: ""
        }

        // Sent on each onCreateView with a fixed SDK type and the device type mapped above.
        TorbeVikApplication.instance.analyticsReporter.analyticsScreenImpression(null, null, screenName, mapOf(
                AnalyticsExtraParamNames.SDK_TYPE to ExternalSdkType.MEDM.type,
                AnalyticsExtraParamNames.DEVICE_TYPE to type
        ))

        _binding = FragmentExternalExamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ExternalExamActivity)?.setTitle(externalExamConfig?.title() ?: context?.getTytoString(R.string.EXTERNAL_EXAMS) ?: "")
        // Order matters: initUI creates itemsGalleryHelper and the input watchers that
        // restoreState relies on, restoreState sets tvComment before initCommentUI reads it, and
        // updateDoneButton runs after the restore so the button reflects the restored values.
        initUI()
        restoreState()
        initCommentUI()
        updateDoneButton()
        // OCR opens after the fields are restored, so values it detects replace the restored ones.
        openOcrIfNeeded()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // saveState reads the binding through getEEDataFromView, so it has to run before _binding
        // is cleared.
        saveState()
        // Cancels any running compression and dismisses its progress dialog before the views go
        // away.
        compressor?.cancel()
        compressor = null
        hideProgressDialog()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the OCR flag is saved here; field values and attachments go through the state store
        // in onDestroyView.
        outState.putBoolean(WAS_OCR_OPENED_KEY, wasOcrOpened)
        super.onSaveInstanceState(outState)
    }

    private fun openOcrIfNeeded() {
        if (wasOcrOpened) return
        val shouldOpenOcr = arguments?.getBoolean("should_open_ocr") ?: false
        if (shouldOpenOcr) {
            // The flag is set before opening, so a fragment recreated with the flag restored skips
            // the automatic open.
            wasOcrOpened = true
            openOcr()
        }
    }

    /**
     * Detected values fill the fields by exam type and are kept for the edit analytics; a captured
     * image goes through the same scaling path as a camera photo and shows a status toast;
     * dismissal is forwarded with whether an image was taken.
     */
    private fun openOcr(
    ) = OcrBottomSheetDialogFragment.newInstance(externalExamConfig?.eeType(),
            onResultDetected = { map ->
                processOcrResult(externalExamConfig?.eeType() ?: "", map)
                this@ExternalExamFragment.ocrResults = map
            },
            onImageCaptured = { path ->
                this@ExternalExamFragment.onTakePhotoDone(path)
                showToast(getTytoString(R.string.PHOTO_ADDED_TO_EXAM_TOAST), R.drawable.ic_image_added, R.string.PHOTO_ADDED_TO_EXAM_TOAST)
            },
            onDialogDismissed = {
                onOcrDialogDismissed(it)
            }
    ).show(childFragmentManager, "OcrBottomSheetDialogFragment")

    /**
     * Without a captured image the fields and gallery images are cleared by resetInputFields;
     * focus and the keyboard then move to the first field if the fragment is still attached.
     */
    open fun onOcrDialogDismissed(wasImageTaken: Boolean) {
        if (!wasImageTaken) {
            resetInputFields()
        }

        if (!isAdded) return

        binding.etValue1.requestFocus()
        showKeyboard(binding.etValue1)
    }

    open fun resetInputFields() {
        if (!isAdded) return
        // Skipped when both fields are empty, in which case gallery images are kept too; otherwise
        // both fields are cleared and all gallery images removed.
        if (binding.etValue1.text.isEmpty() && binding.etValue2.text.isEmpty()) return

        binding.etValue1.setText("")
        binding.etValue2.setText("")
        itemsGalleryHelper?.removeImages()
    }

    open fun processOcrResult(
            checkupType: String,
            result: Map<String, String>,
    ) {
        // OCR keys per exam type: WEIGHT fills the first field from "weight", SPIROMETRY fills
        // "pef" then "fev1", OXIMETER fills "SpO2" then "PRbpm", SP_O2 and BLOOD_GLUCOSE fill only
        // the first field. A missing key leaves that field as it was, and other types are ignored.
        when (checkupType) {
            "WEIGHT" -> {
                result["weight"]?.let { binding.etValue1.setText(it) }
            }

            "SPIROMETRY" -> {
                result["pef"]?.let { binding.etValue1.setText(it) }
                result["fev1"]?.let { binding.etValue2.setText(it) }
            }
            "OXIMETER" -> {
                result["SpO2"]?.let { binding.etValue1.setText(it) }
                result["PRbpm"]?.let { binding.etValue2.setText(it) }
            }
            "SP_O2" -> {
                result["SpO2"]?.let { binding.etValue1.setText(it) }
            }
            "BLOOD_GLUCOSE" -> {
                result["gluco"]?.let { binding.etValue1.setText(it) }
            }
        }
    }

    open fun initResults() {
        initInputUI(externalExamConfig?.inputsConfig(), binding.clValue1, binding.tvValue1Title, binding.tvValue1Unit, binding.etValue1,
                binding.clValue2, binding.tvValue2Title, binding.tvValue2Unit, binding.etValue2)

        // Both watchers call updateDoneButton(true), so validation errors are shown while the user
        // types, not only on Done.
        binding.etValue1.addTextChangedListener(ResultTextWatcher(binding.etValue1) {
            updateDoneButton(true)
        })

        binding.etValue2.addTextChangedListener(ResultTextWatcher(binding.etValue2) {
            updateDoneButton(true)
        })
    }

    open fun initUI() {
        initResults()

        // The hint is shown only when non-empty; otherwise tvHint keeps its layout visibility.
        if (!externalExamConfig?.getHint().isNullOrEmpty()) {
            binding.tvHint.visible()
            binding.tvHint.text = externalExamConfig?.getHint()
        }

        // Both add-image buttons lead to the same permission check and dialog; showAddItemButton
        // decides which one is visible.
        binding.clAddImage.onClick {
            tryShowImageDialog()
        }

        binding.clAddImageV2.onClick {
            tryShowImageDialog()
        }

        setupOcrButton()

        configureRepeatButton()

        // Built here so that restoreState, which runs later, can add saved items to it.
        initImagesGalleryUI(isMultipleAttachmentMode)

        showAddItemButton(showAddImageIcon)

        showQualityData()
    }

    private fun tryShowImageDialog() {
        // The permission callback returns the listener to use: the shared onAddAnImageCallback
        // when granted, or an empty listener after the not-enough-permissions dialog when denied.
        addAnImageRequest?.checkPermissions { check ->
            if (check) {
                // In single-attachment mode an existing attachment is replaced only after the user
                // confirms the replace dialog; in multiple mode, or with an empty gallery, the
                // picker opens directly.
                if (hasAttachmentsAttached() && !isMultipleAttachmentMode) {
                    val builder = DialogUrlBuilder("tyto://tyto_universal_visual_alert") {
                        title(R.string.REPLACE_PHOTO_TITLE)
                        message(R.string.REPLACE_PHOTO_SUBTITLE)
                        setTytoUniversalVisualDialogParams("replace_photo", 120, branded = true)
                        analyticsDialogInfo(AnalyticsScreenNames.DIALOG_SHOULD_REPLACE_PHOTO)
                        analyticsDialogScreenNameInfo(getAnalyticsScreenName())
                        positiveButton(R.string.REPLACE_PHOTO_CTA)
                        negativeButton(R.string.KEY_CANCEL)
                    }
                    TorbeVikApplication.instance.dialogRegistry.show(builder) {
                        if (it == DialogStepAction.POSITIVE) {
                            showImageDialog()
                        }
                    }
                } else {
                    showImageDialog()
                }
                onAddAnImageCallback
            } else {
                PermissionUtil.showNotEnoughPermissionsDialog()
                AddAnImageDialog.AddAnImageDialogResultListener.Empty()
            }
        }
    }

    private fun showImageDialog() {
        // Uses the config's attach options, falling back to camera plus photo gallery when the
        // config is null or returns null.
        AddAnImageDialog(requireContext(), externalExamConfig?.getAttachOptions() ?: EnumSet.of(AttachOption.TAKE_PICTURE, AttachOption.PHOTO_GALLERY), onAddAnImageCallback).show()
    }

    /**
     * Picker results come back to this fragment through onTakePhotoDone and
     * onUploadFromGalleryResult, because the fragment passes itself as the result listener to the
     * host.
     */
    private val onAddAnImageCallback = object : AddAnImageDialog.AddAnImageDialogResultListener {
        override fun onUseCameraClick() {
            hideKeyboard()
            reportClickAnalytics(AnalyticsActionNames.UPLOAD_TAKE_PICTURE)
            addAnImageRequest?.showTakePhoto(this@ExternalExamFragment)
        }

        override fun onUploadFromGalleryClick(uploadType: UploadType) {
            hideKeyboard()
            reportUploadTypeClickAnalytics(uploadType)
            addAnImageRequest?.showUploadFromGalleryDialog(isMultipleAttachmentMode, this@ExternalExamFragment, uploadType)
        }
    }

    private fun setupOcrButton() {
        // The OCR button appears only for manual entry of an exam type listed in the OCR settings;
        // a manual screen with an unlisted type leaves clOpenOcr with its layout visibility.
        val isManual = arguments?.getBoolean("is_manual", false) ?: false

        if (isManual) {
            val eeTypesWithOcr = TorbeVikApplication.instance.settingsManager.getOcrExternalMeasurements()

            if (externalExamConfig?.eeType() in eeTypesWithOcr) {
                binding.clOpenOcr.visible()
                binding.clOpenOcr.onClick {
                    // Reports a rescan, then checks permissions again before opening OCR; the
                    // empty listener returned satisfies the callback type of checkPermissions.
                    TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                            AnalyticsCategoryNames.OCR_FLOW,
                            AnalyticsActionNames.RESCAN,
                            getAnalyticsScreenName(),
                            mapOf(AnalyticsExtraParamNames.TYTO_CHECKCKUP_TYPE to CheckupType.toCheckupTypeForAnalytics(externalExamConfig?.eeType())?.value.toString())
                    )

                    addAnImageRequest?.checkPermissions {
                        if (it) {
                            openOcr()
                        } else {
                            PermissionUtil.showNotEnoughPermissionsDialog()
                        }
                        AddAnImageDialog.AddAnImageDialogResultListener.Empty()
                    }
                }
            }
        } else binding.clOpenOcr.gone()
    }

    private fun configureRepeatButton() {
        // The last-measured row uses the timestamp of the stored exam state and is hidden when
        // there is no stored state or timestamp; both rows are hidden when the repeat button is
        // off.
        if (externalExamConfig?.showRepeatButton == true) {
            binding.clRepeatExam.onClick {
                repeatAction?.run()
            }

            val savedData: EEData? =  externalExamStateStore?.restoreExamState()
            savedData?.timestampCreated?.let {
                binding.tvDate.text = localDateFormat(it)
                binding.clTime.visible()
            } ?: run {
                binding.clTime.gone()
            }

            binding.clRepeatExam.visible()
        } else {
            binding.clRepeatExam.gone()
            binding.clTime.gone()
        }
    }

    private fun initImagesGalleryUI(isMultipleAttachmentMode: Boolean) {
        // Receives this fragment as EditCommentRequest, so comment edits requested from the
        // gallery open the same editor as the comment row.
        itemsGalleryHelper = ItemsGalleryHelper(TorbeVikApplication.instance, this,
                binding.viewItemsGallery.rvItemsList,
                binding.viewItemsGallery.ivBigImage,
                binding.viewItemsGallery.ivDeleteItem,
                binding.viewItemsGallery.clEditCommentContainer,
                binding.viewItemsGallery.tvItemComment,
                binding.viewItemsGallery.ivItemCommentEdit,
                binding.viewItemsGallery.viewItemCommentUnderline,
                isMultipleAttachmentMode,
                object : ItemsGalleryHelper.ActionListener {
                    override fun onImageItemClicked(item: EEGalleryItem) {
                        // not used
                    }

                    override fun onItemAddClicked() {
                        this@ExternalExamFragment.tryShowImageDialog()
                    }

                    override fun onItemDeleteClick(item: EEGalleryItem, isLastItem: Boolean) {
                        // Deletion is tried only for a non-empty local path, and a failed delete
                        // is only logged; removing the last item hides the gallery and brings back
                        // the add button.
                        if (!item.localFileSrc.isNullOrEmpty() && item.localFileSrc?.let { src ->
                                    File(src).delete().not()
                                } == true) {
                            TytoLogger.e(TytoModuleExams, "ExternalExamFragment::onItemDeleteClick() failed to remove item ${item.localFileSrc}")
                        }
                        if (isLastItem) {
                            showGallery(false)
                        }
                        updateDoneButton()
                    }
                },
                object : ItemsGalleryHelper.BigImageClickListener {
                    override fun onImageItemClicked(item: EEGalleryItem) {
                        showPhotoPreview(item)
                    }
                }
        )
    }

    open fun restoreState() {
        // The gallery is shown only when saved items exist, and an empty or null comment keeps
        // comment as "" while the label shows the add-comment placeholder.
        val data = externalExamStateStore?.restoreExamState()
        data?.let { eeData ->
            if (eeData.galleryItems.isNotEmpty()) {
                showGallery(true)
            }
            itemsGalleryHelper?.addItems(eeData.galleryItems)
            // Each stored value is formatted with its own input config: input1 with the first,
            // input2 with the second.
            binding.etValue1.setText(getInputValue(eeData.input1, externalExamConfig?.inputsConfig()?.first))
            binding.etValue2.setText(getInputValue(eeData.input2, externalExamConfig?.inputsConfig()?.second))
            comment = eeData.comment ?: ""
            binding.tvComment.text = (eeData.comment ?: "").ifEmpty { getTytoString(R.string.EXAM_ADD_COMMENT) }
            timestampCreated = eeData.timestampCreated
        }
    }

    // what to show from stored data
    private fun getInputValue(inputResult: Float?, inputConfig: EEInputConfig?): String {
        if (qualityData?.isMeasurementUnavailable == true) { // show dashes on UI instead of default values
            return "--"
        }
        return ExternalExam.parseStoredValueToString(inputResult, inputConfig)
    }

    fun saveState() {
        // Saves the current view contents as they are, valid or not; nothing is saved without a
        // state store.
        externalExamStateStore?.saveExamState(getEEDataFromView())
    }

    /**
     * A null error object means valid, which is also the result for a null config. With updateUi,
     * colours and error text are reset first and then only invalid fields are tinted, so a field
     * that became valid loses its error colour.
     */
    protected open fun validateInputs(updateUi: Boolean = true): Boolean {
        val colorError = getColorCompat(R.color.state_error)
        val inputsValidationError = externalExamConfig?.validateInputs(
                binding.etValue1.text.toString(), binding.etValue2.text.toString())
        if (updateUi) {
            resetErrorsUi()
            inputsValidationError?.let { error ->
                if (!error.isValue1Valid) {
                    binding.etValue1.setTextColor(colorError)
                }
                if (!error.isValue2Valid) {
                    binding.etValue2.setTextColor(colorError)
                }
                if (error.errorsString.isNotEmpty()) {
                    binding.tvErrors.visible()
                    binding.tvErrors.text = error.errorsString
                }
            }
        }
        return inputsValidationError == null
    }

    open fun hasValidateData(updateUi: Boolean = false): Boolean {
        if (qualityData?.isMeasurementUnavailable == true) { // an unavailable measurement is never valid
            return false
        }

        // Inputs are validated only when the config defines them; with no inputs config the input
        // part counts as valid.
        val hasInputs = externalExamConfig?.inputsConfig()?.let {
            validateInputs(updateUi)
        } ?: true

        // When an attachment is required the result is attachment presence alone: invalid numbers
        // plus one photo give true, valid numbers and no attachment give false and show the
        // attach-file error. The inputs were still validated above, so their errors still show.
        return if (externalExamConfig?.attachmentRequired() == true) {
            val hasAttachments = itemsGalleryHelper?.getAllItems()?.isNotEmpty() ?: false
            if (!hasAttachments) {
                if (updateUi) {
                    binding.tvAttachmentsErrors.visible()
                    binding.tvAttachmentsErrors.text = getTytoString(R.string.KEY_PLEASE_ATTACH_FILE)
                }
            }
            hasAttachments
        } else {
            hasInputs
        }
    }

    private fun hasAttachmentsAttached(): Boolean {
        return itemsGalleryHelper?.getAllItems()?.isNotEmpty() ?: false
    }

    protected open fun hasResultsEntered(): Boolean {
        // Delegates to the config with the raw field text; a null config counts as nothing
        // entered.
        return externalExamConfig?.hasEnteredData(binding.etValue1.text.toString(), binding.etValue2.text.toString()) == true
    }

    private fun hasSomeDataEntered(): Boolean {
        // Used by onBackAction to decide whether to warn. Results count only when the config has
        // inputs, and attachments only when the config requires them, so a photo on an exam with
        // optional attachments and empty fields does not trigger the discard prompt.
        val hasResults = externalExamConfig?.inputsConfig()?.let {
            hasResultsEntered()
        } ?: false


        var hasValidData = hasResults
        if (externalExamConfig?.attachmentRequired() == true) {
            hasValidData = hasResults || hasAttachmentsAttached()
        }

        return hasValidData
    }

    protected fun updateDoneButton(updateUi: Boolean = false) {
        // While the comment editor is open the button is enabled regardless of validity, so Done
        // can apply the comment; otherwise hasValidateData decides, and updateUi controls whether
        // errors are displayed.
        val hasValidData = binding.clEditComment.visibility == View.VISIBLE || hasValidateData(updateUi)

        (activity as ExternalExamActivity).enableDoneButton(hasValidData)
    }

    // returns true, if saved data are valid
    fun validateAndApplyExternalExamData(): Boolean {
        // Runs full validation with error display, and passes the data with the config to the
        // store only when it succeeds.
        val result = hasValidateData(true)
        if (result) {
            externalExamStateStore?.applyExternalExamData(getEEDataFromView(), externalExamConfig)
        }
        return result
    }

    /**
     * Builds the EEData snapshot from the current field text, comment and gallery; the OCR map is
     * stored as its toString() text, or null when there were no OCR results.
     */
    open fun getEEDataFromView(): EEData {

        val eventID = externalExamId
        val eeType = externalExamConfig?.eeType() ?: ""
        val eeUnit = externalExamConfig?.eeUnit()
        val eeSecondUnit = externalExamConfig?.eeSecondUnitOrEmpty()
        val value1 = ExternalExam.parseFloat(binding.etValue1.text.toString(),
                externalExamConfig?.inputsConfig()?.first)
        val value2 = ExternalExam.parseFloat(binding.etValue2.text.toString(),
                externalExamConfig?.inputsConfig()?.second)
        val comment = comment

        // A restored creation time is kept; timestampCreated 0 gives the current time here, and
        // the later System.currentTimeMillis() argument is read separately at build time.
        val timestampModify = timestampCreated.takeIf { it != 0L } ?: System.currentTimeMillis()

        return EEData(
                eventID,
                eeType,
                eeUnit,
                eeSecondUnit,
                value1,
                value2,
                null,
                null,
                comment,
                itemsGalleryHelper?.getAllItems() ?: listOf(),
                timestampModify,
                System.currentTimeMillis(),
                false,
                externalExamConfig?.eeLocalizedUnit(),
                externalExamConfig?.eeLocalizedSecondUnitOrEmpty(),
                ocrResults = ocrResults?.toString()
        )
    }

    private fun resetErrorsUi() {
        // Clears only the input errors; the attachment error is cleared by
        // resetAttachmentsErrorsUi.
        binding.tvErrors.gone()
        val resetColor = getColorCompat(R.color.color_secondary_dark)
        binding.etValue1.setTextColor(resetColor)
        binding.etValue2.setTextColor(resetColor)
    }

    private fun resetAttachmentsErrorsUi() {
        binding.tvAttachmentsErrors.gone()
    }

    override fun onUploadFromGalleryResult(resultCode: Int, data: Intent?, uploadType: UploadType) {
        // Multi-select results arrive in clipData and each URI is imported; without clipData the
        // single data URI is used, and a non-OK result is logged. The import callbacks call
        // updateDoneButton again when they finish, after this final updateDoneButton(true) has
        // run.
        resetAttachmentsErrorsUi()

        val context = TorbeVikApplication.instance
        if (resultCode == Activity.RESULT_OK) {
            data?.clipData?.let { clipData ->
                for (i in 0 until clipData.itemCount) {
                    val uri: Uri = clipData.getItemAt(i).uri
                    importFile(context, uri)
                }
            } ?: run {
                data?.data?.let {
                    importFile(context, it)
                }
            }

        } else {
            TytoLogger.e(TytoModuleExams, "ExternalExamFragment.kt:onUploadFromGalleryResult(): Failed! resultCode = $resultCode;")
        }
        updateDoneButton(true)
    }

    fun showGallery(show: Boolean) {
        // Showing the gallery switches the add button to its retake state, or hides it in multiple
        // mode; hiding the gallery restores the add-picture state unless showAddImageIcon is
        // false.
        showAddItemButton(!show && showAddImageIcon)
        if (show) {
            resetAttachmentsErrorsUi()
            binding.clGalleryMain.visible()
        } else {
            binding.clGalleryMain.gone()
        }
    }

    private fun showAddItemButton(show: Boolean) {
        // Picks clAddImage when attachments are optional and clAddImageV2 otherwise, including for
        // a null config because the check compares with false. show=true gives the add label;
        // show=false hides the button in multiple mode and turns it into a retake button in single
        // mode.
        var addButton: View = binding.clAddImage
        var text = binding.addImageButton
        AccessibilityUtils.setHintText(addButton, getTytoString(R.string.ACCESSIBILITY_KEY_BUTTON))
        if (externalExamConfig?.attachmentRequired() == false) {
            binding.clAddImageV2.gone()
        } else {
            addButton.gone()
            addButton = binding.clAddImageV2
            text = binding.addImageV2Button
        }
        if (show) {
            text.text = if (externalExamConfig?.attachmentRequired() == false) getTytoString(R.string.EXTERNAL_EXAM_ADD_PICTURE) else getTytoString(R.string.KEY_ATTACH)
            addButton.visible()
            addButton.contentDescription = getTytoString(R.string.EXTERNAL_EXAM_ADD_PICTURE)

        } else if (isMultipleAttachmentMode) {
            addButton.gone()
        } else {
            addButton.visible()
            text.text = getTytoString(R.string.hint_retake_photo)
            addButton.contentDescription = getTytoString(R.string.hint_retake_photo)
        }
        // This final check hides only clAddImage, so with showAddImageIcon false the V2 button can
        // still appear when attachments are required.
        if (!showAddImageIcon) {
            binding.clAddImage.gone()
        }
    }

    private fun validateFileSize(uri: Uri, maxFileSize: Long): Boolean {
        val size = FileUtil.getFileSizeBytes(TorbeVikApplication.instance.contextProvider.context, uri)
        // A file larger than the limit fails; a file exactly at the limit passes because the
        // comparison is strict.
        if (maxFileSize < size) {
            // The dialog shows the limit in megabytes of 1,000,000 bytes with two decimals; a
            // limit of 25,000,000 bytes shows "25.00".
            val sizeMB = maxFileSize / 1000000.0
            TytoLogger.e(TytoModuleExams, "ExternalExamFragment.kt:validateFileSize() error: File size($size) exceeds the limit $maxFileSize bytes.")

            val builder = DialogUrlBuilder("tyto://general/status") {
                analyticsDialogInfo(AnalyticsScreenNames.FILE_TOO_BIG_DIALOG)
                title(R.string.CCM_ACTION_PLAN_FILE_LIMIT_DIALOG_TITLE)
                message(R.string.CCM_ACTION_PLAN_FILE_LIMIT_DIALOG_MESSAGE, String.format("%.2f", sizeMB))
                parameter("positive_button_text", R.string.CCM_ACTION_PLAN_FILE_LIMIT_DIALOG_BUTTON)
            }
            TorbeVikApplication.instance.dialogRegistry.show(builder) { }
            return false
        }
        return true
    }

    /**
     * Progress dialog shown during video compression; hideProgressDialog dismisses and clears it.
     */
    private var currentDialog: CancellableProgressDialog? = null

    private fun hideProgressDialog() {
        currentDialog?.dismiss()
        currentDialog = null
    }

    private fun showProgressDialog() {
        // Any previous dialog is dismissed first so only one is on screen. Cancelling from the
        // dialog cancels and drops the compressor, while setCancelable(false) keeps the back key
        // and outside taps from dismissing it.
        hideProgressDialog()
        currentDialog = CancellableProgressDialog(requireContext()) {
            compressor?.cancel()
            compressor = null
        }
        currentDialog?.setCancelable(false)
        currentDialog?.setMessage(getTytoString(R.string.KEY_COMPRESSING, "0%"))
        currentDialog?.show()
    }

    private fun updateProgress(progress: Int) {
        // Progress is posted to the UI thread through the activity; with no activity the update is
        // dropped.
        activity?.runOnUiThread {
            currentDialog?.setMessage(getTytoString(R.string.KEY_COMPRESSING, "$progress%"))
        }
    }

    /**
     * Non-null only while a compression is in progress; finish, failure, cancelling from the
     * dialog and onDestroyView all clear it.
     */
    private var compressor: TytoVideoCompressor? = null

    private fun compressVideo(context: Context, uri: Uri) {
        try {
            // The duration is divided by 1000 and compared with the user's maximum recording
            // length in seconds; with a limit of 60, a result of 60 is accepted and 61 rejected.
            val duration = FileUtil.getVideoDuration(context, uri) / 1000
            val maxLength = TorbeVikApplication.instance.settingsManager.getUserParams().maxVideoRecordingLength

            if (duration > maxLength) {
                TytoLogger.e(TytoModuleExams, "The selected video duration - $duration exceeds $maxLength seconds")
                showVideoTooLongError(maxLength)
            } else {
                // The progress dialog is created on the UI thread before compression starts; an
                // exception from reading the duration or starting the compressor ends in the
                // compression-failed dialog.
                activity?.runOnUiThread {
                    showProgressDialog()
                }

                compressor = TytoVideoCompressor(TorbeVikApplication.instance.analyticsReporter, object : IVideoCompressor {
                    override fun onProgress(progress: Int) {
                        this@ExternalExamFragment.updateProgress(progress)
                    }

                    override fun onFailed() {
                        compressor = null
                        showCompressFailedError()
                    }

                    override fun onFinished(compressedFilePath: String) {
                        compressor = null
                        activity?.runOnUiThread {
                            showGallery(true)
                            // The gallery item keeps the original URI but points at the compressed
                            // file; these view changes run on the UI thread.
                            val item = getGalleryItemForUploadType(uri, compressedFilePath, UploadType.VIDEO)
                            itemsGalleryHelper?.addItem(item)
                            updateDoneButton()
                            hideProgressDialog()
                        }

                    }

                })
                compressor?.start(context, uri)
            }
        } catch (e: Exception) {
            TytoLogger.e(TytoModuleExams, "ExternalExamFragment.kt:compressVideo() error: ${e.message}")
            showCompressFailedError()
        }
    }

    // downscales photos whose longer side exceeds 1280 px
    private fun scalePhoto(path: String) {
        // The bitmap is loaded with its orientation applied, so width and height are the displayed
        // ones.
        val srcBitmap = FileUtil.getOrientedBitmap(path)
        val originalWidth = srcBitmap.width
        val originalHeight = srcBitmap.height

        if (originalWidth > 1280.0 || originalHeight > 1280.0) {
            // The longer side is scaled to 1280 and the other keeps the aspect ratio: a 4000x3000
            // photo gives ratio 3.125 and a 1280x960 result, while a 1000x800 photo is added
            // unscaled.
            val ratio = Math.max(originalWidth, originalHeight) / 1280.0
            val shrunkWidth = (originalWidth / ratio).toInt()
            val shrunkHeight = (originalHeight / ratio).toInt()
            try {
                val externalExamDir = TorbeVikApplication.instance.getDir("external_exams_files", Context.MODE_PRIVATE)
                val photoFile = FileUtil.createImageFile(externalExamDir)
                // The scaled bitmap is JPEG-encoded at quality 90 into memory, then copied into a
                // new file in the app-private external_exams_files directory.
                val bitmap = Bitmap.createScaledBitmap(srcBitmap, shrunkWidth, shrunkHeight, false)
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                val byteArray = stream.toByteArray()
                // The activity is captured before the copy so the completion callbacks can show
                // the Done action again.
                val activity = activity as? ExternalExamActivity

                // A failed copy falls back to the original unscaled file, so the photo is still
                // attached; an exception before the copy does the same but does not touch the Done
                // action.
                FileUtil.copyImageByteDataToFile(byteArray, photoFile, false, object : CompletableObserver{
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                        val scaledPath = photoFile.absolutePath
                        addPhoto(scaledPath)
                        activity?.showDoneAction(true)
                    }

                    override fun onError(e: Throwable) {
                        addPhoto(path)
                        activity?.showDoneAction(true)
                    }
                })

            } catch (e: Exception) {
                addPhoto(path)
            }
        } else {
            addPhoto(path)
        }
    }

    private fun showCompressFailedError() {
        // Runs on the UI thread because compressor callbacks also call it; the progress dialog is
        // dismissed before the error appears.
        activity?.runOnUiThread {
            hideProgressDialog()
            val message = getTytoString(R.string.KEY_COMPRESS_FAILED_MESSAGE)
            showError(R.string.KEY_COMPRESS_FAILED_TITLE,  AnalyticsScreenNames.VIDEO_COMPRESSION_FAILED_DIALOG, message)
        }
    }

    private fun showVideoTooLongError(maxLength: Int) {
        val message = getTytoString(R.string.KEY_VIDEO_TOO_LONG_MESSAGE, maxLength)
        showError(titleId = R.string.KEY_VIDEO_TOO_LONG_TITLE,  analyticsName = AnalyticsScreenNames.VIDEO_TOO_LONG_DIALOG, message = message)
    }

    /**
     * Status dialog with a single OK button, shared by the video errors.
     */
    private fun showError(titleId: Int,  analyticsName: IAnalyticsScreenNames, message: String) {
        val builder = DialogUrlBuilder("tyto://general/status") {
            title(titleId)
            analyticsDialogInfo(analyticsName)
            fullTextMessage(message)
            parameter("positive_button_text", R.string.KEY_OK)
        }
        TorbeVikApplication.instance.dialogRegistry.show(builder) { }
    }

    /**
     * Copies the picked content into a new file with the type's extension in the app-private
     * external_exams_files directory, and adds the gallery item only after the copy completes;
     * copy errors are only logged, so a failed import adds nothing.
     */
    private fun copyFileToExportDirectory(context: Context, uri: Uri, uploadType: UploadType) {
        try {
            val extension = getFileExtension(uploadType)
            val externalExamDir = context.getDir("external_exams_files", Context.MODE_PRIVATE)
            val outputFile = FileUtil.createFile(externalExamDir, extension)

            FileUtil.copyUriToFile(context, uri, outputFile, object : CompletableObserver{
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    showGallery(true)
                    val item = getGalleryItemForUploadType(uri, outputFile.absolutePath, uploadType)
                    itemsGalleryHelper?.addItem(item)
                    updateDoneButton()
                }

                override fun onError(e: Throwable) {
                    TytoLogger.e(TytoModuleExams, "ExternalExamsFragment.kt:copyUriToFile() error: ${e.message}")
                }
            })
        } catch (ex: IOException) {
            TytoLogger.e(TytoModuleExams, "ExternalExamFragment.kt:importPhoto($uri) failed ${ex.message}")
        }
    }

    private fun importFile(context: Context, uri: Uri) {
        // Content with an unsupported MIME type gives no upload type and is skipped. PDFs and
        // videos are checked against their own size limits from user params, images have no size
        // check, videos go through compression and other types are copied.
        val uploadType = getImportType(context, uri)
        uploadType?.let {
            val isValidFile = when(uploadType){
                UploadType.PDF -> validateFileSize(uri, TorbeVikApplication.instance.settingsManager.getUserParams().maxPdfFileSizeBytes)
                UploadType.VIDEO -> validateFileSize(uri, TorbeVikApplication.instance.settingsManager.getUserParams().maxVideoFileSizeBytes)
                else -> true
            }

            if(isValidFile){
                if(uploadType == UploadType.VIDEO){
                    compressVideo(context, uri)
                } else {
                    copyFileToExportDirectory(context, uri, it)
                }
            }
        }
    }

    /**
     * IMAGE, and any type other than PDF or video, gets ".jpg".
     */
    private fun getFileExtension(uploadType: UploadType) = when (uploadType) {
        UploadType.PDF -> ".pdf"
        UploadType.VIDEO -> ".mp4"
        else -> ".jpg"
    }

    private fun getGalleryItemForUploadType(uri: Uri, src: String, uploadType: UploadType): EEGalleryItem {
        // PDFs get an icon bitmap drawn from a vector drawable as their thumbnail; other types
        // pass null.
        val bitmap: Bitmap? = if (uploadType == UploadType.PDF) {
            context?.let { BrandingHelper.getBitmapFromVectorDrawable(it, R.drawable.ic_pdf) }
        } else {
            null
        }
        // gallery item types: 1 - image, 2 - document, 3 - video
        val typeInt = when (uploadType) {
            UploadType.PDF -> EEGalleryItem.TYPE_PDF
            UploadType.VIDEO -> EEGalleryItem.TYPE_VIDEO
            else -> EEGalleryItem.TYPE_IMAGE
        }
        return EEGalleryItem(uri, src, bitmap, typeInt, null)
    }

    private fun getImportType(context: Context, uri: Uri): UploadType? {
        // A URI with no MIME type is treated as an image; "image/png" gives IMAGE, "video/mp4"
        // VIDEO, "application/pdf" PDF, and "text/plain" null.
        val mimeType = context.contentResolver.getType(uri) ?: return UploadType.IMAGE
        when {
            mimeType.startsWith("image/") -> {
                return UploadType.IMAGE
            }
            mimeType.startsWith("video/") -> {
                return UploadType.VIDEO
            }
            mimeType == "application/pdf" -> {
                return UploadType.PDF
            }
            else -> return null
        }
    }

    override fun onTakePhotoDone(localFileSrc: String?) {
        // Camera and OCR photos go through scalePhoto before being added; a null path is ignored.
        localFileSrc?.let { scalePhoto(it) }
    }

    /**
     * Adds an image file by path: clears the attachment error, shows the gallery and re-checks the
     * Done button.
     */
    fun addPhoto(localFileSrc: String) {
        resetAttachmentsErrorsUi()
        showGallery(true)
        itemsGalleryHelper?.addItem(EEGalleryItem(null, localFileSrc, null, EEGalleryItem.TYPE_IMAGE, null))
        updateDoneButton()
    }

    // EDIT COMMENT

    private fun initCommentUI() {
        val brandedColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        // The edit icon is tinted only when the branding color's RGB part differs from 0xFFFFFF.
        if ((brandedColor and 0xFFFFFF) != 0xFFFFFF) {
            binding.ivCommentEdit.imageTintList = ColorStateList.valueOf(brandedColor)
            binding.ivCommentEdit.imageTintMode = PorterDuff.Mode.SRC_IN
        }
        // Reads tvComment, which restoreState has already filled, to decide whether the edit icon
        // shows.
        checkCommentUIState()

        // hide comment in multiple mode
        if (isMultipleAttachmentMode) {
            binding.clEditCommentContainer1.gone()
        }

        // add comment click
        binding.clEditCommentContainer1.onClick {
            this@ExternalExamFragment.showEditCommentUI(comment)
        }

        // The keyboard Done key applies the comment, as the toolbar Done action does through
        // onDoneAction.
        binding.etComment.onKeyboardDoneClicked {
            applyComment()
        }

    }

    override fun showEditCommentUI(initialText: String) {
        // Replaces the main content with the comment editor, prefilled with initialText and
        // focused with the keyboard up; updateDoneButton then enables Done because the editor is
        // visible.
        binding.clExternalExamContentWrapper.gone()
        binding.clEditComment.visible()
        binding.etComment.setTextMoveCursor(initialText)

        binding.etComment.requestFocus()
        showKeyboard(binding.etComment)
        updateDoneButton()
    }

    fun applyComment() {
        // The text is trimmed, so "  ok  " becomes "ok". In single mode the label is updated, with
        // the placeholder for an empty comment; in multiple mode the text goes to the selected
        // gallery item, while comment is still overwritten.
        val newComment = binding.etComment.text.toString().trim()
        comment = newComment
        if (!isMultipleAttachmentMode) {
            binding.tvComment.text = comment.ifEmpty { getTytoString(R.string.EXAM_ADD_COMMENT) }
            checkCommentUIState()
        } else {
            itemsGalleryHelper?.applyCommentToSelectedItem(newComment)
        }
        hideCommentView()
    }

    private fun checkCommentUIState() {
        // The text checked can be the add-comment placeholder set by restoreState or applyComment,
        // in which case the icon is shown too.
        binding.ivCommentEdit.visibility = if ((binding.tvComment.text ?: "").isNotEmpty()) View.VISIBLE else View.GONE
        binding.viewItemsGallery.viewItemCommentUnderline.setBackgroundColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
    }

    private fun hideCommentView() {
        // Closing the editor re-evaluates Done, since it was enabled unconditionally while the
        // editor was open.
        this@ExternalExamFragment.hideKeyboard()
        binding.clExternalExamContentWrapper.visible()
        binding.clEditComment.gone()
        updateDoneButton()
    }

    // PREVIEW PHOTO

    private fun showPhotoPreview(item: EEGalleryItem) {
        // PDFs open in the document viewer; images and videos use the image view, and only videos
        // get a tap that dispatches the video player URL, so the listener is cleared for images to
        // drop one left from an earlier video.
        binding.clPhotoPreview.visible()
        if (item.type == EEGalleryItem.TYPE_PDF) {
            binding.tytoDocumentViewer.visible()
            binding.ivPhotoPreview.gone()
            val documentViewer = TytoDocumentViewer.TytoDocumentPdfViewer(item.localFileSrc, true)
            binding.tytoDocumentViewer.setViewer(documentViewer)
        } else {

            if (item.type == EEGalleryItem.TYPE_VIDEO) {
                binding.ivPhotoPreview.onClick {
                    val builder = ActivityUrlBuilder("tyto://video_player").parameter("video_url", item.localFileSrc)
                    TorbeVikApplication.instance.dispatcher.dispatchUrl(builder.prepare())
                }
            } else {
                binding.ivPhotoPreview.setOnClickListener(null)
            }

            binding.ivPhotoPreview.visible()
            binding.tytoDocumentViewer.gone()
            setEEGalleryItemIntoImageView(item, binding.ivPhotoPreview, true)
        }
    }

    fun hidePhotoPreview() {
        binding.clPhotoPreview.gone()
        // Clearing the drawable drops the reference to the preview image once it is hidden.
        binding.ivPhotoPreview.setImageDrawable(null)
    }

    override fun onBackAction(delayedBackAction: () -> Unit): Boolean {
        // Handles back in this order: close the comment editor, close the preview, then ask before
        // discarding entered data; true means the back press was consumed, and delayedBackAction
        // runs only if the user confirms discarding.
        if (binding.clEditComment.visibility == View.VISIBLE) {
            hideCommentView()
            return true
        } else if (binding.clPhotoPreview.visibility == View.VISIBLE) {
            hidePhotoPreview()
            return true
        } else if (hasSomeDataEntered()) {
            showDataWillBeDiscardedAlert(delayedBackAction)
            return true
        } else {
            return false
        }
    }

    /**
     * Discard dialog for pulse oximeter exams; delayedBackAction runs only on the positive discard
     * button.
     */
    private fun showPulseOximetryDiscardDialog(delayedBackAction: () -> Unit) {
        val builder = DialogUrlBuilder("tyto://dialog_discard_exam") {
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_DISCARD_NONIN_EXAM)
            analyticsPositiveButtonActionName(AnalyticsActionNames.DISCARD)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
            title(R.string.PULSE_OXIMETER_BACK_DISCARD_TITLE)
            parameter("positive_button_text", R.string.PULSE_OXIMETER_BACK_DISCARD_CONFIRM)
            parameter("negative_button_text", R.string.PULSE_OXIMETER_BACK_DISCARD_CANCEL)
        }
        TorbeVikApplication.instance.dialogRegistry.show(builder) { action ->
            if (action == DialogStepAction.POSITIVE) {
                delayedBackAction.invoke()
            }
        }
    }

    private fun showDataWillBeDiscardedAlert(delayedBackAction: () -> Unit) {
        // Pulse oximeter configs get their own dialog; other exams get the general status dialog,
        // whose button taps are both reported to analytics, with the back action run only on
        // confirm.
        if (activity == null) return

        if(externalExamConfig is PulseOximeterExamConfig) {
            showPulseOximetryDiscardDialog(delayedBackAction)
            return
        }

        val dialogAnalitycsName: IAnalyticsScreenNames = AnalyticsScreenNames.DIALOG_EXTERNAL_EXAM_DATA_WILL_BE_DISCARDED

        val builder = DialogUrlBuilder("tyto://general/status") {
            title(R.string.dialog_external_exam_data_will_be_discarded_title)
            message(R.string.dialog_external_exam_data_will_be_discarded_message)
            parameter("positive_button_text", R.string.dialog_external_exam_data_will_be_discarded_button)
            parameter("negative_button_text", R.string.KEY_CLOSE)
            priority("3")
            analyticsDialogInfo(dialogAnalitycsName)
        }

        TorbeVikApplication.instance.dialogRegistry.show(builder) { action ->
            if (action == DialogStepAction.POSITIVE) {
                TorbeVikApplication.instance.analyticsReporter.analyticsDialogClick(AnalyticsActionNames.EXIT_WO_SAVING, dialogAnalitycsName, null)
                delayedBackAction.invoke()
            } else {
                TorbeVikApplication.instance.analyticsReporter.analyticsDialogClick(AnalyticsActionNames.CLOSE, dialogAnalitycsName, null)
            }
        }
    }

    override fun onDoneAction(): Boolean {
        // State is saved before anything else, so the snapshot uses the field text and comment as
        // they are at this moment. The comment editor and preview are closed with true; otherwise
        // the data is validated and applied and the result inverted, so false is returned only for
        // valid data.
        hideKeyboard()
        saveState()
        if (binding.clEditComment.visibility == View.VISIBLE) {
            applyComment()
            return true
        } else if (binding.clPhotoPreview.visibility == View.VISIBLE) {
            hidePhotoPreview()
            return true
        } else {
            val isValidData = validateAndApplyExternalExamData()

            if (isValidData) {
                reportOcrResultAnalytics()
            }

            return !isValidData
        }
    }

    open fun reportOcrResultAnalytics() {
        // Runs only for a non-empty OCR result and compares OCR keys with the current field text,
        // chosen by config URL; OCR weight "72.4" with the field edited to "72.5" reports
        // EDIT_OCR_RESULT, while an unchanged field, a missing key or an unlisted URL reports
        // nothing.
        if (ocrResults?.isEmpty() == false) {
            val value1 = binding.etValue1.text.toString()
            val value2 = binding.etValue2.text.toString()

            val wereChanged = when(externalExamConfig?.getUrl()) {
                "tyto://external_exam?extra_screen=SPIROMETRY" -> {
                    ocrResults?.get("pef")?.let { it != value1 } == true || ocrResults?.get("fev1")?.let { it != value2 } == true
                }

                "tyto://external_exam?extra_screen=OXIMETER" -> {
                    ocrResults?.get("SpO2")?.let { it != value1 } == true || ocrResults?.get("PRbpm")?.let { it != value2 } == true
                }

                "tyto://external_exam?extra_screen=WEIGHT" -> {
                    ocrResults?.get("weight")?.let { it != value1 } == true
                }

                "tyto://external_exam?extra_screen=SPO2" -> {
                    ocrResults?.get("SpO2")?.let { it != value1 } == true
                }

                "tyto://external_exam?extra_screen=BLOOD_GLUCOSE" -> {
                    ocrResults?.get("gluco")?.let { it != value1 } == true
                }

                else -> false
            }

            if (wereChanged) {
                TorbeVikApplication.instance.analyticsReporter.analyticsImpression(
                        category = AnalyticsCategoryNames.OCR_FLOW,
                        actionName = AnalyticsActionNames.EDIT_OCR_RESULT,
                        screenName = getAnalyticsScreenName(),
                        extraParams = mapOf(AnalyticsExtraParamNames.TYTO_CHECKCKUP_TYPE to CheckupType.toCheckupTypeForAnalytics(externalExamConfig?.eeType())?.value.toString())
                )
            }
        }
    }

    private fun showToast(text: String, icon: Int, textKey: Int) {
        // Shown as a status in the activity's aggregator with a branded icon; requireActivity
        // throws if the fragment is detached, and a host that is not an ExternalExamActivity shows
        // nothing.
        val activity = requireActivity()

        (activity as? ExternalExamActivity)?.aggregator?.addStatus(text = text, textKey = textKey, icon = icon, brandIcon = true)
    }


    companion object {

        /**
         * Bundle key under which wasOcrOpened is saved and restored.
         */
        const val WAS_OCR_OPENED_KEY = "WAS_OCR_OPENED"

        /**
         * Lays out the two input rows from a config pair; a null pair does nothing, and a null
         * entry leaves its row untouched.
         */
        fun initInputUI(inputsConfig: Pair<EEInputConfig?, EEInputConfig?>?,
                        clValue1: View?,
                        tvValue1Title: TextView?,
                        tvValue1Unit: TextView?,
                        etValue1: EditText?,
                        clValue2: View?,
                        tvValue2Title: TextView?,
                        tvValue2Unit: TextView?,
                        etValue2: EditText?) {
            inputsConfig?.let { config ->
                config.first?.let {
                    initInputUI(it, clValue1, tvValue1Title, tvValue1Unit, etValue1)
                }
                config.second?.let {
                    initInputUI(it, clValue2, tvValue2Title, tvValue2Unit, etValue2)
                }

                // With both inputs the first offers Next and the second Done; with only the first,
                // both offer Done; with only the second, the IME actions stay as set in the
                // layout.
                if (config.first != null && config.second != null) {
                    etValue1?.imeOptions = EditorInfo.IME_ACTION_NEXT
                    etValue2?.imeOptions = EditorInfo.IME_ACTION_DONE
                } else if (config.first != null && config.second == null) {
                    etValue1?.imeOptions = EditorInfo.IME_ACTION_DONE
                    etValue2?.imeOptions = EditorInfo.IME_ACTION_DONE
                }

                // On Done the field drops focus, and returning false leaves the event unconsumed
                // so the default Done handling, such as closing the keyboard, still runs.
                etValue1?.setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        etValue1.clearFocus()
                    }
                    return@setOnEditorActionListener false
                }
                etValue2?.setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        etValue2.clearFocus()
                    }
                    return@setOnEditorActionListener false
                }
            }
        }

        /**
         * Shows the row, sets title and unit, hides an empty title and disables the field for a
         * config that is not enabled. Only decimalPlaces 0 switches to the plain number keyboard;
         * other values keep the layout's input type.
         */
        private fun initInputUI(config: EEInputConfig,
                                clValue: View?,
                                tvValueTitle: TextView?,
                                tvValueUnit: TextView?,
                                etValue: EditText?) {
            clValue?.visible()
            tvValueTitle?.text = config.title
            tvValueTitle?.setVisibleAndGone(config.title.isNotEmpty())
            tvValueUnit?.text = config.unit
            if (config.decimalPlaces == 0) {
                etValue?.inputType = InputType.TYPE_CLASS_NUMBER
            }

            etValue?.isEnabled = config.enabled
        }
    }
}
