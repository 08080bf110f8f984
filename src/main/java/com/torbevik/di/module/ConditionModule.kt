package com.torbevik.di.module

import com.torbevik.core.location.IAndroidLocationManager
import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.condition.ConditionManagerImpl
import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.condition.conditions.EnableSmartCheckupCondition
import com.torbevik.domain.condition.conditions.HasPartnerAppUrlCondition
import com.torbevik.domain.condition.conditions.IsPatientAsthmaProgramPersonalizedCondition
import com.torbevik.domain.condition.conditions.IsPatientSelectedAndOptedInToAsthmaCondition
import com.torbevik.domain.condition.conditions.ShowAsthmaHubCardCondition
import com.torbevik.domain.condition.conditions.ShowOnboardingHubFeedsCardCondition
import com.torbevik.domain.condition.conditions.TytoBinaryHubCondition
import com.torbevik.domain.condition.conditions.TytoDiConditionIsDLUserWhoNeverLoggedInWithCredentials
import com.torbevik.domain.condition.conditions.TytoExperienceAvailableCondition
import com.torbevik.domain.condition.conditions.TytoExperienceFinishedCondition
import com.torbevik.domain.condition.conditions.TytoFamilyMembersAvailableCondition
import com.torbevik.domain.condition.conditions.TytoFamilyMembersFinishedCondition
import com.torbevik.domain.condition.conditions.TytoHasExternalInstructionsCondition
import com.torbevik.domain.condition.conditions.TytoHealthProfileAvailableCondition
import com.torbevik.domain.condition.conditions.TytoHealthProfileFinishedCondition
import com.torbevik.domain.condition.conditions.TytoLungsExperienceFinishedCondition
import com.torbevik.domain.condition.conditions.TytoModuleDependenciesFinishedCondition
import com.torbevik.domain.condition.conditions.TytoModuleDependenciesVisibilityCondition
import com.torbevik.domain.condition.conditions.TytoPairingAvailableCondition
import com.torbevik.domain.condition.conditions.TytoPairingEnabledCondition
import com.torbevik.domain.condition.conditions.TytoShowDeviceStatusBatteryCondition
import com.torbevik.domain.condition.conditions.TytoShowScheduleVisitCondition
import com.torbevik.domain.condition.conditions.TytoTrainingVisitEnabledCondition
import com.torbevik.domain.condition.conditions.multi_provider.TytoShowMultiProvidersCardCondition
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.training.TrainingTracker
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager
import com.torbevik.medm.MedMManager

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

import javax.inject.Singleton

/**
 * The module holds no state and takes no constructor arguments, so Dagger can create it itself;
 * the class and every provider are open, which lifts Kotlin's default final.
 */
@Module
open class ConditionModule {

    @Provides
    @Singleton
    open fun provideConditionManager(
        settingsManager: SettingsManager,
        dataStore: DataStore,
        locationManager: IAndroidLocationManager,
        networkAnalyzer: NetworkAnalyzer,
        academyManager: AcademyManager,
        settingsController: SettingsController,
        medmManager: MedMManager,
        serviceOptionsManager: TytoServiceOptionsManager,
        conditions: Lazy<Map<String, @JvmSuppressWildcards TytoCondition>>
    ): ConditionManager = ConditionManagerImpl(
        settingsManager,
        dataStore,
        locationManager,
        networkAnalyzer,
        academyManager,
        settingsController,
        medmManager,
        serviceOptionsManager,
        conditions
    )

    @Provides
    @IntoMap
    @StringKey("tytoCondition://isDLUserWhoNeverLoggedInWithCredentials")
    @Singleton
    open fun provideTytoDiConditionIsDLUserWhoNeverLoggedInWithCredentials(
        settingsManager: SettingsManager,
        dataStore: DataStore
    ): TytoCondition = TytoDiConditionIsDLUserWhoNeverLoggedInWithCredentials(
        settingsManager,
        dataStore
    )

    /**
     * The {scheduledPatientId} segment is kept in the key exactly as written, braces included,
     * because Dagger performs no substitution. Matching a concrete URI to this entry is left to
     * whatever reads the map.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://showScheduleVisit/{scheduledPatientId}")
    @Singleton
    open fun provideTytoShowScheduleVisitCondition(settingsManager: SettingsManager): TytoCondition =
        TytoShowScheduleVisitCondition(settingsManager)

    /**
     * This is the only provider in the module that takes DeviceManager, alongside DataStore and
     * SettingsManager.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://showDeviceStatusBattery")
    @Singleton
    open fun provideTytoShowDeviceStatusBatteryCondition(
        dataStore: DataStore,
        deviceManager: DeviceManager,
        settingsManager: SettingsManager
    ): TytoCondition = TytoShowDeviceStatusBatteryCondition(
        dataStore,
        deviceManager,
        settingsManager
    )

    /**
     * The key uses the class name after the prefix, unlike camelCase keys such as
     * showDeviceStatusBattery. A lookup must use this exact spelling and case.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://TytoPairingAvailableCondition")
    @Singleton
    open fun provideTytoPairingAvailableCondition(settingsManager: SettingsManager): TytoCondition =
        TytoPairingAvailableCondition(settingsManager)

    /**
     * Like the visibility condition further down, this key ends in {moduleId}, so the two entries
     * differ only in the name segment; both receive the OnboardingModuleManager binding.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://TytoModuleDependenciesFinishedCondition/{moduleId}")
    @Singleton
    open fun provideTytoModuleDependenciesFinishedCondition(
        onboardingModuleManager: OnboardingModuleManager
    ): TytoCondition = TytoModuleDependenciesFinishedCondition(onboardingModuleManager)

    /**
     * This condition has no injected dependencies, and its {binary_condition_value} segment is
     * stored literally in the key.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://TytoBinaryHubCondition/{binary_condition_value}")
    @Singleton
    open fun provideTytoBinaryHubCondition(): TytoCondition = TytoBinaryHubCondition()

    /**
     * This is the only condition here built from both SettingsManager and StorageHelper.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://TytoPairingEnabledCondition")
    @Singleton
    open fun provideTytoPairingEnabledCondition(
        settingsManager: SettingsManager,
        storageHelper: StorageHelper
    ): TytoCondition =
        TytoPairingEnabledCondition(settingsManager, storageHelper)

    /**
     * This pattern repeats through the file: each "Finished" condition takes TrainingTracker,
     * while its "Available" counterpart takes SettingsManager.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://TytoExperienceFinishedCondition")
    @Singleton
    open fun provideTytoExperienceFinishedCondition(
        trainingTracker: TrainingTracker
    ): TytoCondition = TytoExperienceFinishedCondition(trainingTracker)

    /**
     * The lungs variant is a separate class under its own key, so it is a second singleton beside
     * the general experience-finished condition, even though both get the same TrainingTracker.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://TytoLungsExperienceFinishedCondition")
    @Singleton
    open fun provideTytoLungsExperienceFinishedCondition(
        trainingTracker: TrainingTracker
    ): TytoCondition = TytoLungsExperienceFinishedCondition(trainingTracker)

    /**
     * Like the binary hub condition, this one is created with no dependencies.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://isPatientAsthmaProgramPersonalized")
    @Singleton
    open fun provideIsPatientAsthmaProgramPersonalizedCondition(): TytoCondition =
        IsPatientAsthmaProgramPersonalizedCondition()

    /**
     * The key reads isPatientSelectedAndOptedInAsthma while the class name says OptedInToAsthma.
     * Lookups must use the key string, not the class name.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://isPatientSelectedAndOptedInAsthma")
    @Singleton
    open fun provideIsPatientSelectedAndOptedInToAsthmaCondition(dataStore: DataStore): TytoCondition =
        IsPatientSelectedAndOptedInToAsthmaCondition(dataStore)

    /**
     * This condition takes DataStore together with TrainingTracker, which no other provider here
     * pairs.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://ShowAsthmaHubCard")
    @Singleton
    open fun provideShowAsthmaHubCardCondition(
        dataStore: DataStore,
        trainingTracker: TrainingTracker
    ): TytoCondition =
        ShowAsthmaHubCardCondition(dataStore, trainingTracker)

    /**
     * This condition and the training-visit condition below each depend on SettingsManager alone.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://TytoExperienceAvailableCondition")
    @Singleton
    open fun provideTytoExperienceAvailableCondition(settingsManager: SettingsManager): TytoCondition =
        TytoExperienceAvailableCondition(settingsManager)

    @Provides
    @IntoMap
    @StringKey("tytoCondition://TytoTrainingVisitEnabledCondition")
    @Singleton
    open fun provideTytoTrainingVisitEnabledCondition(settingsManager: SettingsManager): TytoCondition =
        TytoTrainingVisitEnabledCondition(settingsManager)

    /**
     * This condition takes three dependencies, and it is the only one combining onboarding module
     * state, settings and training tracking.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://ShowOnboardingHubFeedsCard")
    @Singleton
    open fun provideShowOnboardingHubFeedsCardCondition(
        onboardingModuleManager: OnboardingModuleManager,
        settingsManager: SettingsManager,
        trainingTracker: TrainingTracker
    ): TytoCondition = ShowOnboardingHubFeedsCardCondition(
        onboardingModuleManager,
        settingsManager,
        trainingTracker
    )

    /**
     * TytoExternalInstructionsManager is also injected into FeedsControllerImpl, so both consumers
     * are served from the same binding.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://hasExternalInstructions")
    @Singleton
    open fun provideTytoHasExternalInstructionsCondition(
        tytoExternalInstructionsManager: TytoExternalInstructionsManager
    ): TytoCondition = TytoHasExternalInstructionsCondition(tytoExternalInstructionsManager)

    /**
     * This key shares the {moduleId} placeholder with the dependencies-finished key above; the two
     * entries are distinct because their name segments differ.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://TytoModuleDependenciesVisibilityCondition/{moduleId}")
    @Singleton
    open fun provideTytoModuleDependenciesVisibilityCondition(
        onboardingModuleManager: OnboardingModuleManager
    ): TytoCondition = TytoModuleDependenciesVisibilityCondition(onboardingModuleManager)

    /**
     * The family-members and health-profile pairs below follow the same split as the experience
     * conditions: Available takes SettingsManager and Finished takes TrainingTracker, each under
     * its own key.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://TytoFamilyMembersAvailableCondition")
    @Singleton
    open fun provideTytoFamilyMembersAvailableCondition(
        settingsManager: SettingsManager
    ): TytoCondition = TytoFamilyMembersAvailableCondition(settingsManager)

    @Provides
    @IntoMap
    @StringKey("tytoCondition://TytoFamilyMembersFinishedCondition")
    @Singleton
    open fun provideTytoFamilyMembersFinishedCondition(
        trainingTracker: TrainingTracker
    ): TytoCondition = TytoFamilyMembersFinishedCondition(trainingTracker)

    @Provides
    @IntoMap
    @StringKey("tytoCondition://TytoHealthProfileAvailableCondition")
    @Singleton
    open fun provideTytoHealthProfileAvailableCondition(
        settingsManager: SettingsManager
    ): TytoCondition = TytoHealthProfileAvailableCondition(settingsManager)

    @Provides
    @IntoMap
    @StringKey("tytoCondition://TytoHealthProfileFinishedCondition")
    @Singleton
    open fun provideTytoHealthProfileFinishedCondition(
        trainingTracker: TrainingTracker
    ): TytoCondition = TytoHealthProfileFinishedCondition(trainingTracker)

    /**
     * The function name, the class name and the key showMultiProviders all differ. Only the key
     * string matters to anyone reading the map.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://showMultiProviders")
    @Singleton
    open fun provideTytoShowMultiProviderCardCondition(
        dataStore: DataStore
    ): TytoCondition = TytoShowMultiProvidersCardCondition(dataStore)

    /**
     * StorageHelper is the only input, the same helper that the pairing-enabled condition
     * receives.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://hasPartnerAppUrl")
    @Singleton
    open fun provideHasPartnerAppUrlCondition(
        storageHelper: StorageHelper
    ): TytoCondition = HasPartnerAppUrlCondition(storageHelper)

    /**
     * This is the last map entry. Adding a condition means adding another provider like this one,
     * with a key no other provider uses.
     */
    @Provides
    @IntoMap
    @StringKey("tytoCondition://enableSmartCheckup")
    @Singleton
    open fun provideEnableSmartCheckupCondition(settingsManager: SettingsManager): TytoCondition =
        EnableSmartCheckupCondition(settingsManager)
}
