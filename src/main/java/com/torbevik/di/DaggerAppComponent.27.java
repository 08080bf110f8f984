package com.torbevik.di;

import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.feature.height_and_weight.HeightAndWeightPresenter;
import com.torbevik.flows.feature.height_and_weight.HeightAndWeightPresenter_MembersInjector;
import com.torbevik.ui.add_guest.confirmation.AddGuestConfirmationPresenter;
import com.torbevik.ui.add_guest.form.AddGuestFormPresenter;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateNavigationStepPresenter_MembersInjector;
import com.torbevik.ui.disclaimer.FeatureDisclaimerPresenter;
import com.torbevik.ui.disclaimer.FeatureDisclaimerPresenter_MembersInjector;
import com.torbevik.ui.ethnicity.HeightAndEthnicityPresenter;
import com.torbevik.ui.ethnicity.HeightAndEthnicityPresenter_MembersInjector;
import com.torbevik.ui.ethnicity.selection.EthnicitySelectionPresenter;
import com.torbevik.ui.exam.choose_exams.ChooseShareExamsPresenter;
import com.torbevik.ui.exam.choose_exams.ChooseShareExamsPresenter_MembersInjector;
import com.torbevik.ui.external_exam.ExternalDevicesPresenter;
import com.torbevik.ui.external_exam.ExternalDevicesPresenter_MembersInjector;
import com.torbevik.ui.general.analyzing.AnalyzingPresenter;
import com.torbevik.ui.main.OfflineFromDLPresenter;
import com.torbevik.ui.main.OfflineFromDLPresenter_MembersInjector;
import com.torbevik.ui.my_physicians.MyPhysiciansLearnMorePresenter;
import com.torbevik.ui.my_physicians.MyPhysiciansLearnMorePresenter_MembersInjector;
import com.torbevik.ui.my_physicians.MyPhysiciansListPresenter;
import com.torbevik.ui.my_physicians.MyPhysiciansListPresenter_MembersInjector;
import com.torbevik.ui.my_physicians.MyPhysiciansShareSuccessPresenter;
import com.torbevik.ui.my_physicians.MyPhysiciansShareWithPresenter;
import com.torbevik.ui.my_physicians.MyPhysiciansShareWithPresenter_MembersInjector;
import com.torbevik.ui.my_physicians.MyPhysiciansUpdatePresenter;
import com.torbevik.ui.my_physicians.MyPhysiciansUpdatePresenter_MembersInjector;
import com.torbevik.ui.online_exam.PostVisitSummaryPresenter;
import com.torbevik.ui.online_exam.PostVisitSummaryPresenter_MembersInjector;
import com.torbevik.ui.registration.device_serial.DeviceSerialPresenter;
import com.torbevik.ui.registration.device_serial.DeviceSerialPresenter_MembersInjector;
import com.torbevik.ui.registration.physical_address.PhysicalAddressPresenter;
import com.torbevik.ui.registration.physical_address.PhysicalAddressPresenter_MembersInjector;
import com.torbevik.ui.wheezes.BaseInsightsPresenter_MembersInjector;
import com.torbevik.web_rtc.chimeNativeSdk.MeetingPresenter;
import com.torbevik.web_rtc.chimeNativeSdk.MeetingPresenter_MembersInjector;

public final class DaggerAppComponent {

  /**
   * Fragment-level component that fills in presenter fields after the presenters have been
   * constructed. Every dependency shown here comes from the app-level graph held in
   * appComponentImpl. Nothing is taken from fragment-local state.
   */
  private static final class FragmentComponentImpl implements FragmentComponent {
    /**
     * This is the single source for all providers used below. Because of that, every presenter
     * injected through this component shares the app component's bindings.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Sets the fields of an existing presenter and returns the same object, so the caller can
     * inject and use it in one expression. The assignments run from the most general presenter
     * type down to the concrete one. Fields declared on a base type are therefore set before the
     * subclass's own fields.
     */
    private PhysicalAddressPresenter injectPhysicalAddressPresenter(
        PhysicalAddressPresenter instance) {
      // This toolbar manager step opens every method in this class. It belongs to the
      // ApiCheckPresenter level, the common base of all the presenters handled here.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The subclass-specific field is set last, after the base-type fields have been filled.
      PhysicalAddressPresenter_MembersInjector.injectLocationManager(instance, appComponentImpl.provideLocationManagerProvider.get());
      return instance;
    }

    /**
     * Follows the same order as the other navigation-step presenters: the toolbar first, then the
     * step registry and analytics reporter, then this type's own fields.
     */
    private MyPhysiciansListPresenter injectMyPhysiciansListPresenter(
        MyPhysiciansListPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // Each get() asks the app component's provider again. Whether two presenters receive the
      // same dispatcher depends on how that provider is bound, not on anything in this method.
      MyPhysiciansListPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      MyPhysiciansListPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private MyPhysiciansUpdatePresenter injectMyPhysiciansUpdatePresenter(
        MyPhysiciansUpdatePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // Both the dialog step registry and the plain step registry are injected into this
      // presenter. They come from separate providers and must not be swapped.
      MyPhysiciansUpdatePresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      MyPhysiciansUpdatePresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    private MyPhysiciansLearnMorePresenter injectMyPhysiciansLearnMorePresenter(
        MyPhysiciansLearnMorePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      MyPhysiciansLearnMorePresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    private MyPhysiciansShareWithPresenter injectMyPhysiciansShareWithPresenter(
        MyPhysiciansShareWithPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      MyPhysiciansShareWithPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * This presenter, like the analyzing, ethnicity selection and add-guest presenters, receives
     * only the three base fields. Any extra dependency for these types would need a new line here.
     */
    private MyPhysiciansShareSuccessPresenter injectMyPhysiciansShareSuccessPresenter(
        MyPhysiciansShareSuccessPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * This presenter does not go through the NavigationStepPresenter injector. It takes the
     * DeviceStateCheckPresenter base path instead, so it gets no step registry.
     */
    private OfflineFromDLPresenter injectOfflineFromDLPresenter(OfflineFromDLPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      // The device manager and settings manager are fields of the DeviceStateCheckPresenter level,
      // so they are set before this type's own fields.
      DeviceStateCheckPresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      DeviceStateCheckPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // The settings manager was already injected at the base level above. The settings controller
      // injected below is a separate dependency.
      OfflineFromDLPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      OfflineFromDLPresenter_MembersInjector.injectController(instance, appComponentImpl.provideWhatToDoControllerProvider.get());
      OfflineFromDLPresenter_MembersInjector.injectPairingController(instance, appComponentImpl.provideDevicePairingControllerProvider.get());
      OfflineFromDLPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      OfflineFromDLPresenter_MembersInjector.injectFeedsController(instance, appComponentImpl.provideFeedsControllerProvider.get());
      // The analytics reporter is set through this type's own injector here, because the
      // navigation-step base that injects it elsewhere is not part of this presenter's chain.
      OfflineFromDLPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      OfflineFromDLPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      OfflineFromDLPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    private AnalyzingPresenter injectAnalyzingPresenter(AnalyzingPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private DeviceSerialPresenter injectDeviceSerialPresenter(DeviceSerialPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      DeviceSerialPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      DeviceSerialPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Besides the toolbar, this presenter takes no base-level fields. Everything else, including
     * the analytics reporter, is set through its own injector.
     */
    private MeetingPresenter injectMeetingPresenter(MeetingPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      MeetingPresenter_MembersInjector.injectVisitApi(instance, appComponentImpl.provideVisitApiProvider.get());
      // The patient status holder is read from a field named without the "provide" prefix.
      // Renaming the app component's providers must keep this reference in step.
      MeetingPresenter_MembersInjector.injectPatientStatusHolder(instance, appComponentImpl.patientStatusHolderProvider.get());
      MeetingPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      MeetingPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      // The call participant manager, context provider and telemetry are only wired into this
      // presenter.
      MeetingPresenter_MembersInjector.injectCallParticipantManager(instance, appComponentImpl.provideTytoCallParticipantManagerProvider.get());
      MeetingPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      MeetingPresenter_MembersInjector.injectGeneralRepository(instance, appComponentImpl.provideGeneralRepositoryProvider.get());
      MeetingPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      MeetingPresenter_MembersInjector.injectTytoTelemetry(instance, appComponentImpl.provideTytoTelemetryProvider.get());
      return instance;
    }

    private ExternalDevicesPresenter injectExternalDevicesPresenter(
        ExternalDevicesPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ExternalDevicesPresenter_MembersInjector.injectMedMManager(instance, appComponentImpl.provideMedMManagerProvider.get());
      ExternalDevicesPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      ExternalDevicesPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      ExternalDevicesPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * This is one of the two presenters whose helper comes from a method on the app component
     * rather than a provider field.
     */
    private HeightAndEthnicityPresenter injectHeightAndEthnicityPresenter(
        HeightAndEthnicityPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      HeightAndEthnicityPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // heightAndEthnicityHelper() is called each time this method runs. No provider's get() is
      // used for this helper.
      HeightAndEthnicityPresenter_MembersInjector.injectHeightAndEthnicityHelper(instance, appComponentImpl.heightAndEthnicityHelper());
      return instance;
    }

    private HeightAndWeightPresenter injectHeightAndWeightPresenter(
        HeightAndWeightPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // defaultHeightAndWeightHelper() is likewise obtained by a direct method call on the app
      // component, not through a provider.
      HeightAndWeightPresenter_MembersInjector.injectHeightAndWeightHelper(instance, appComponentImpl.defaultHeightAndWeightHelper());
      return instance;
    }

    private EthnicitySelectionPresenter injectEthnicitySelectionPresenter(
        EthnicitySelectionPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private AddGuestFormPresenter injectAddGuestFormPresenter(AddGuestFormPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private AddGuestConfirmationPresenter injectAddGuestConfirmationPresenter(
        AddGuestConfirmationPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private PostVisitSummaryPresenter injectPostVisitSummaryPresenter(
        PostVisitSummaryPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      PostVisitSummaryPresenter_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      return instance;
    }

    /**
     * Has the longest chain shown. The order is: toolbar (ApiCheckPresenter), step registry and
     * analytics (NavigationStepPresenter), device fields (DeviceStateNavigationStepPresenter),
     * then this type's own fields.
     */
    private ChooseShareExamsPresenter injectChooseShareExamsPresenter(
        ChooseShareExamsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The device manager, settings manager, dispatcher and pairing controller belong to the
      // device-state navigation base. They are set after the navigation fields and before the
      // exam-sharing fields.
      DeviceStateNavigationStepPresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      DeviceStateNavigationStepPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      DeviceStateNavigationStepPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DeviceStateNavigationStepPresenter_MembersInjector.injectPairingController(instance, appComponentImpl.provideDevicePairingControllerProvider.get());
      // The settings controller, dialog registry and checkup manager are this type's own fields.
      // They are assigned only after every base-level field is in place.
      ChooseShareExamsPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      ChooseShareExamsPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      ChooseShareExamsPresenter_MembersInjector.injectCheckupManager(instance, appComponentImpl.provideCheckupManagerProvider.get());
      return instance;
    }

    /**
     * This presenter inherits through BaseInsightsPresenter. It therefore receives the
     * insights-level settings manager, dispatcher, Base64 wrapper and insights manager in addition
     * to the navigation fields.
     */
    private FeatureDisclaimerPresenter injectFeatureDisclaimerPresenter(
        FeatureDisclaimerPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The settings manager and dispatcher are injected at the insights base level, not on the
      // disclaimer type itself.
      BaseInsightsPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BaseInsightsPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      BaseInsightsPresenter_MembersInjector.injectBase64Wrapper(instance, appComponentImpl.provideBase64WrapperProvider.get());
      BaseInsightsPresenter_MembersInjector.injectInsightsManager(instance, appComponentImpl.provideInsightsManagerProvider.get());
      // The dialog registry is the only field set through this type's own injector, and it is the
      // last assignment.
      FeatureDisclaimerPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }
  }
}
