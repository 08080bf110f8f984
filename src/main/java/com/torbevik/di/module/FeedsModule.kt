/*
 * Wires the feeds pipeline: FeedsControllerImpl receives a FeedsParser, which in turn receives the
 * ConditionManager and the Dagger-collected set of FeedsCellTransformer objects. The two @IntoSet
 * providers at the bottom add the schedule-visit and offline-DL start-exam transformers to that
 * set. Every binding is @Singleton, so the controller holds the one parser per component. Gson
 * reaches both the controller and the schedule-visit transformer from the same binding.
 */
package com.torbevik.di.module

import android.content.Context

import com.google.gson.Gson
import com.torbevik.data.repository.feeds.FeedsRepository
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager
import com.torbevik.domain.feeds.FeedsController
import com.torbevik.domain.feeds.FeedsControllerImpl
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.practice_mode.PracticeModeManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.states.TytoStateHolders
import com.torbevik.ui.base.branding.IBrandingDataStore
import com.torbevik.ui.main.feeds.core.parser.FeedsParser
import com.torbevik.ui.main.feeds.core.parser.FeedsParserImpl
import com.torbevik.ui.main.feeds.core.parser.transformer.FeedsCellTransformer
import com.torbevik.ui.main.feeds.core.parser.transformer.offline_dl.OfflineDlStartExamCellTypeTransformer
import com.torbevik.ui.main.feeds.core.parser.transformer.schedule_visit.ScheduleVisitCellTypeTransformer
import com.torbevik.ui.router.IActionDispatcher

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@Module
internal open class FeedsModule {

    /**
     * The FeedsParser argument is the singleton from provideFeedsParser below. ConditionManager
     * comes from its own binding, which ConditionModule provides as a singleton.
     */
    @Provides
    @Singleton
    fun provideFeedsController(
        feedsRepository: FeedsRepository,
        dataStore: DataStore,
        settingsManager: SettingsManager,
        practiceModeManager: PracticeModeManager,
        dispatcher: IActionDispatcher,
        flowManager: FlowManager,
        conditionManager: ConditionManager,
        tytoExternalInstructionsManager: TytoExternalInstructionsManager,
        feedsParser: FeedsParser,
        gson: Gson
    ): FeedsController = FeedsControllerImpl(
        feedsRepository,
        dataStore,
        settingsManager,
        practiceModeManager,
        dispatcher,
        flowManager,
        conditionManager,
        tytoExternalInstructionsManager,
        feedsParser,
        gson
    )

    @Provides
    @Singleton
    fun provideFeedsParser(
        settingsManager: SettingsManager,
        conditionManager: ConditionManager,
        transformers: Set<@JvmSuppressWildcards FeedsCellTransformer>
    ): FeedsParser = FeedsParserImpl(
        settingsManager,
        conditionManager,
        transformers
    )

    /**
     * This provider is one of two set contributions. Declaring the return type as
     * FeedsCellTransformer is what puts it in the parser's set.
     */
    @Provides
    @IntoSet
    @Singleton
    fun provideScheduleVisitCellTypeTransformer(
        patientManager: PatientManager,
        settingsManager: SettingsManager,
        settingsController: SettingsController,
        gson: Gson,
        brandingDataStore: IBrandingDataStore,
    ): FeedsCellTransformer = ScheduleVisitCellTypeTransformer(
        patientManager,
        settingsManager,
        settingsController,
        gson,
        brandingDataStore
    )

    /**
     * This is the only binding in the module that needs an Android Context, which must be bound
     * elsewhere in the component.
     */
    @Provides
    @IntoSet
    @Singleton
    fun provideOfflineDlStartExamCellTypeTransformer(
        context: Context,
        tytoStateHolders: TytoStateHolders,
        settingsController: SettingsController
    ): FeedsCellTransformer = OfflineDlStartExamCellTypeTransformer(
        context,
        tytoStateHolders,
        settingsController
    )
}
