/*
 * Shows a vertical list of external exam entries and passes each tap to ExternalExamHomePresenter.
 * onCreate inflates the binding, sets up the toolbar and configures the RecyclerView with the
 * CellAdapter, but the list is filled only when the presenter calls initExamsList after it takes
 * the view. Each full exam config is reduced to an ExternalExamConfigLight, with its OCR flag
 * supplied by the presenter, and a tapped cell sends that light item back to
 * presenter.onExamSelected. The examsListInitialized flag stops repeated takes of the view from
 * adding duplicate cells.
 */
package com.torbevik.ui.external_exam

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityExternalExamHomeBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.NavigationStepActivity
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.external_exam.base.ExternalExamConfig
import com.torbevik.ui.external_exam.base.ExternalExamConfigLight
import com.torbevik.ui.external_exam.cell.ExternalExamCell
import com.torbevik.ui.external_exam.exams.BloodGlucoseExamConfig
import com.torbevik.ui.external_exam.exams.LabResultsExamConfig
import com.torbevik.ui.external_exam.exams.MedicalDocumentsExamConfig
import com.torbevik.ui.external_exam.exams.OmronBloodPressureExamConfig
import com.torbevik.ui.external_exam.exams.OtherExamConfig
import com.torbevik.ui.external_exam.exams.SaturationSpO2ExamConfig
import com.torbevik.ui.external_exam.exams.SpirometerExamConfig
import com.torbevik.ui.external_exam.exams.WeightExamConfig
import com.torbevik.ui.widget.celladapter.CellAdapter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(ExternalExamHomePresenter::class)
class ExternalExamHomeActivity :
    NavigationStepActivity<ExternalExamHomePresenter, ActivityComponent>(), ExternalExamHomePresenter.View {

    private lateinit var binding: ActivityExternalExamHomeBinding

    /**
     * One adapter instance for the life of this activity: initUI registers the cell type on it and
     * initExamsList appends to it.
     */
    private val externalExamsAdapter: CellAdapter = CellAdapter()

    /**
     * Set once the exam cells have been added, so a later take of the view does not add them again.
     */
    private var examsListInitialized = false

    override fun presenterComponent(): ActivityComponent = TorbeVikApplication.appComponent.plus()

    override fun getActivityScreenKey(): AnalyticsScreenNames = getAnalyticsScreenName()

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = presenter.getAnalyticsScreenName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExternalExamHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarWrapper.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow goes through the back dispatcher, so it acts like the system back action,
        // including any registered back callbacks.
        binding.toolbarWrapper.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // initUI reads binding.rvExternalExams, so it must run after binding is assigned above.
        initUI()
    }

    override fun isSecureView(): Boolean = true

    private fun initUI() {
        externalExamsAdapter.registerCell(
            ExternalExamConfigLight::class.java,
            ExternalExamCell::class.java,
            object : ExternalExamCell.ExternalExamCellListener {
                // A null item is ignored, so only a non-null light item reaches the presenter.
                override fun onCellClicked(item: ExternalExamConfigLight?) {
                    item?.let { presenter.onExamSelected(it) }
                }
            }
        )
        binding.rvExternalExams.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvExternalExams.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        binding.rvExternalExams.adapter = externalExamsAdapter

        BrandingHelper.getInstance().checkRecyclerViews(binding.rvExternalExams)
    }

    override fun initExamsList() {
        if (examsListInitialized) {
            return
        }
        // The five measurement exams are always listed first, in this order.
        val examsList = mutableListOf<ExternalExamConfig>(
            OmronBloodPressureExamConfig(applicationContext),
            WeightExamConfig(applicationContext, null),
            SaturationSpO2ExamConfig(applicationContext),
            BloodGlucoseExamConfig(applicationContext, null),
            SpirometerExamConfig(applicationContext)
        )
        // The three document-style exams are appended only when the presenter's step allows
        // medical document upload. With no step the presenter returns false and the list stays at
        // five entries.
        if (presenter.uploadMedicalDocuments()) {
            examsList.addAll(
                listOf(
                    LabResultsExamConfig(applicationContext),
                    MedicalDocumentsExamConfig(applicationContext),
                    OtherExamConfig(applicationContext)
                )
            )
        }
        val externalExamsLightList = examsList
            .map {
                ExternalExamConfigLight(
                    it.getUrl(),
                    it.getAction(),
                    it.title() ?: "",
                    it.examIconResourceId(),
                    it.eeType(),
                    it.analyticsEventName,
                    isOcrSupported(it)
                )
            }

        externalExamsAdapter.addItems(
            externalExamsLightList
        )
        // Set only after the items are added, so a later call returns early instead of appending
        // the same eight or five cells again.
        examsListInitialized = true
    }

    override fun getActivityContext(): Context = this

    /**
     * The presenter checks the exam's eeType value against the OCR helper; the result becomes the
     * item's supportsOcr flag, which decides the tap path in onExamSelected.
     */
    private fun isOcrSupported(it: ExternalExamConfig) = presenter.isOcrSupported(it.eeType())
}
