/*
 * Shows video tutorials in a RecyclerView of TutorialCell rows; tapping a row asks the presenter
 * to play that tutorial. initPresenter passes the practice-mode extra to the presenter, which then
 * hands back either the practice or regular list through setTutorialList. Back navigation follows
 * an optional finish route from the intent instead of the default.
 */
package com.torbevik.ui.main

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityHelpTutorialBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.Tutorial
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.main.cell.TutorialCell
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(HelpTutorialPresenter::class)
class HelpTutorialActivity : DaggerNucleusAppCompatActivity<HelpTutorialPresenter, ActivityComponent>(), HelpTutorialPresenter.View {

    override fun getActivityScreenKey(): IAnalyticsScreenNames = getAnalyticsScreenName()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.VIDEO_TUTORIALS

    private val adapter = CellAdapter()
    private lateinit var binding: ActivityHelpTutorialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarWrapper.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarWrapper.toolbar.setNavigationOnClickListener { onTytoBackPressed() }

        // Clicks on Tutorial rows go straight to the presenter, which builds the player route.
        adapter.registerCell(Tutorial::class.java, TutorialCell::class.java, object : Cell.Listener<Tutorial> {
            override fun onCellClicked(item: Tutorial) {
                presenter.playTutorial(item)
            }
        })

        binding.tutorialsList.layoutManager = LinearLayoutManager(this)
        binding.tutorialsList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // Content changes do not resize the list itself, so the RecyclerView can skip measuring
        // its own size.
        binding.tutorialsList.setHasFixedSize(true)
        binding.tutorialsList.adapter = adapter
		BrandingHelper.getInstance().checkRecyclerViews(binding.tutorialsList)
        initPresenter()
    }

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus()

    override fun setTutorialList(list: List<Tutorial>) {
        // Replaces the adapter's items with the whole list on each call.
        adapter.setItems(list)
    }

    // A route passed in "finish_url" replaces the default back navigation
    override fun onTytoBackPressed() {
        // An absent extra becomes an empty string, so absent and empty both take the default path.
        val finishUrl = intent.getStringExtra("finish_url") ?: ""
        if (finishUrl.isEmpty()) {
            super.onTytoBackPressed()
        } else {
            // The back-button event is logged here by hand before the route is dispatched.
            handleBackButtonAnalytics()
            presenter.dispatch(finishUrl)
        }
    }

    private fun initPresenter() {
        // The extra is a string; toBoolean is true only for "true" in any letter case, so "TRUE"
        // gives practice mode while "yes" or a missing extra does not.
        var isPractice = false
        if (intent.hasExtra("is_practice_mode")){
            isPractice = (intent.getStringExtra("is_practice_mode")!!).toBoolean()
        }
        // The presenter reads this flag when it takes the view, so it must be set before then for
        // the practice list to be chosen.
        presenter.isInPractice = isPractice
        if (!isPractice){
            // The practice-mode header stays visible only in practice mode.
            binding.practiceModeHeader.visibility = View.GONE
        }
    }
}
