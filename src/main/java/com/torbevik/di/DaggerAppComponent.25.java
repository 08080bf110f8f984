package com.torbevik.di;

import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateCheckPresenter_MembersInjector;
import com.torbevik.ui.main.WhatToDoNextPresenter;
import com.torbevik.ui.main.WhatToDoNextPresenter_MembersInjector;
import com.torbevik.ui.patient_history.fragments.VisitSummaryFragmentPresenter;
import com.torbevik.ui.patient_history.fragments.VisitSummaryFragmentPresenter_MembersInjector;
import com.torbevik.ui.patient_history.fragments.VisitWebSummaryFragmentPresenter;
import com.torbevik.ui.patient_history.fragments.VisitWebSummaryFragmentPresenter_MembersInjector;
import com.torbevik.ui.profile.ProfilePresenter_MembersInjector;
import com.torbevik.ui.profile.UserProfilePreviewPresenter;
import com.torbevik.ui.profile.UserProfilePreviewPresenter_MembersInjector;
import com.torbevik.ui.registration.BirthdayPresenter;
import com.torbevik.ui.registration.EmailPresenter;
import com.torbevik.ui.registration.EmailPresenter_MembersInjector;
import com.torbevik.ui.registration.EmailVerificationPresenter;
import com.torbevik.ui.registration.EmailVerificationPresenter_MembersInjector;
import com.torbevik.ui.registration.GenderPresenter;
import com.torbevik.ui.registration.GenderPresenter_MembersInjector;
import com.torbevik.ui.registration.NamePresenter;
import com.torbevik.ui.registration.OrganizationCodePresenter;
import com.torbevik.ui.registration.OrganizationCodePresenter_MembersInjector;
import com.torbevik.ui.registration.PhoneNumberPresenter;
import com.torbevik.ui.registration.ProfessionalIdPresenter;
import com.torbevik.ui.registration.ProfessionalLocationPresenter;
import com.torbevik.ui.registration.ProfessionalLocationPresenter_MembersInjector;
import com.torbevik.ui.registration.SelectPasswordPresenter;
import com.torbevik.ui.registration.SelectPasswordPresenter_MembersInjector;
import com.torbevik.ui.registration.UsernamePresenter;
import com.torbevik.ui.registration.WelcomePresenter;
import com.torbevik.ui.registration.WelcomePresenter_MembersInjector;
import com.torbevik.ui.registration.choose_state.ChooseStatePresenter;
import com.torbevik.ui.registration.choose_state.ChooseStatePresenter_MembersInjector;
import com.torbevik.ui.registration.choose_zip.ChooseZipCodePresenter;
import com.torbevik.ui.registration.choose_zip.ChooseZipCodePresenter_MembersInjector;
import com.torbevik.ui.registration.device_serial.IdentifyDevicePresenter;
import com.torbevik.ui.registration.device_serial.IdentifyDevicePresenter_MembersInjector;
import com.torbevik.ui.registration.device_serial.ScanDataMatrixPresenter;
import com.torbevik.ui.registration.device_serial.ScanDataMatrixPresenter_MembersInjector;
import com.torbevik.ui.terms.TermsCategoriesPresenter;
import com.torbevik.ui.terms.TermsCategoriesPresenter_MembersInjector;

/**
 * Holds the component implementation. The nested class below fills presenter fields from bindings
 * owned by the application-level component.
 */
public final class DaggerAppComponent {

  /**
   * Fragment-level component. Every dependency it hands out is read from appComponentImpl, so
   * presenters injected here share whatever scoping those application bindings have.
   */
  private static final class FragmentComponentImpl implements FragmentComponent {
    /**
     * Final, so each fragment component stays tied to one application component for its whole
     * life. All providers used below are reached through it.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Fills a WhatToDoNextPresenter in place and returns the same object it was given. Supertype
     * members are set first (ApiCheckPresenter, then DeviceStateCheckPresenter), then the class's
     * own, because superclass fields are injected before subclass fields. This presenter goes
     * through DeviceStateCheckPresenter rather than NavigationStepPresenter, so it receives no
     * step registry.
     */
    private WhatToDoNextPresenter injectWhatToDoNextPresenter(WhatToDoNextPresenter instance) {
      // Each get() call runs at injection time, in this order. If one throws, the later calls
      // never run and the instance keeps only the fields set so far.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      DeviceStateCheckPresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      DeviceStateCheckPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      WhatToDoNextPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      WhatToDoNextPresenter_MembersInjector.injectController(instance, appComponentImpl.provideWhatToDoControllerProvider.get());
      WhatToDoNextPresenter_MembersInjector.injectPairingController(instance, appComponentImpl.provideDevicePairingControllerProvider.get());
      WhatToDoNextPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      WhatToDoNextPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      WhatToDoNextPresenter_MembersInjector.injectMainController(instance, appComponentImpl.provideMainControllerProvider.get());
      // The field is named for a reporter but is filled from the analytics manager binding.
      // Bindings are matched by type, so the names need not agree.
      WhatToDoNextPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      WhatToDoNextPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      // The field name and the provider name differ here as well. Change the provider only
      // together with the field's declared type.
      WhatToDoNextPresenter_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      WhatToDoNextPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      WhatToDoNextPresenter_MembersInjector.injectTytoServiceOptionsManager(instance, appComponentImpl.provideTytoServiceTypeManagerProvider.get());
      // This is the only dependency taken from a method call on the app component instead of a
      // provider field. Whether presenters share one value depends on how that method supplies it.
      WhatToDoNextPresenter_MembersInjector.injectWhatToDoServiceLinesManager(instance, appComponentImpl.whatToDoServiceLinesManager());
      return instance;
    }

    /**
     * Same inherited order as the other step presenters: toolbar manager, then step registry and
     * analytics, then this class's own fields. Among the presenters here, only this one also
     * receives the context provider.
     */
    private VisitSummaryFragmentPresenter injectVisitSummaryFragmentPresenter(
        VisitSummaryFragmentPresenter instance) {
      // Every inject method starts with the toolbar manager. ApiCheckPresenter is the common base
      // of all presenters in this component.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      // The step registry and the dialog registry used by some presenters below are separate
      // bindings. Do not swap them when adding fields.
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      VisitSummaryFragmentPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      VisitSummaryFragmentPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      VisitSummaryFragmentPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      VisitSummaryFragmentPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      return instance;
    }

    /**
     * Besides the shared members, receives the general repository and data store, which no other
     * presenter here uses.
     */
    private VisitWebSummaryFragmentPresenter injectVisitWebSummaryFragmentPresenter(
        VisitWebSummaryFragmentPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      VisitWebSummaryFragmentPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      VisitWebSummaryFragmentPresenter_MembersInjector.injectGeneralRepository(instance, appComponentImpl.provideGeneralRepositoryProvider.get());
      VisitWebSummaryFragmentPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      VisitWebSummaryFragmentPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      VisitWebSummaryFragmentPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * Email step. Receives its own Gson binding along with the dispatcher, public manager and
     * dialog registry.
     */
    private EmailPresenter injectEmailPresenter(EmailPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      EmailPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      EmailPresenter_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      EmailPresenter_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      EmailPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Only a dispatcher is added on top of the inherited members.
     */
    private IdentifyDevicePresenter injectIdentifyDevicePresenter(
        IdentifyDevicePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      IdentifyDevicePresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    private ScanDataMatrixPresenter injectScanDataMatrixPresenter(ScanDataMatrixPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ScanDataMatrixPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ScanDataMatrixPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      ScanDataMatrixPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * BirthdayPresenter, NamePresenter, UsernamePresenter, ProfessionalIdPresenter and
     * PhoneNumberPresenter receive only the three inherited members, since none has injected
     * members of its own. If one gains a field, its call must follow these three.
     */
    private BirthdayPresenter injectBirthdayPresenter(BirthdayPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private NamePresenter injectNamePresenter(NamePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private UsernamePresenter injectUsernamePresenter(UsernamePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private ProfessionalIdPresenter injectProfessionalIdPresenter(
        ProfessionalIdPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Adds only the settings manager after the inherited members.
     */
    private GenderPresenter injectGenderPresenter(GenderPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      GenderPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private PhoneNumberPresenter injectPhoneNumberPresenter(PhoneNumberPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Receives the password manager and the settings controller in addition to the inherited
     * members.
     */
    private SelectPasswordPresenter injectSelectPasswordPresenter(
        SelectPasswordPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      SelectPasswordPresenter_MembersInjector.injectPasswordManager(instance, appComponentImpl.providePasswordManagerProvider.get());
      SelectPasswordPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      return instance;
    }

    /**
     * Needs the login controller along with the dispatcher.
     */
    private OrganizationCodePresenter injectOrganizationCodePresenter(
        OrganizationCodePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      OrganizationCodePresenter_MembersInjector.injectLoginController(instance, appComponentImpl.provideLoginControllerProvider.get());
      OrganizationCodePresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Four levels are injected in order: ApiCheckPresenter, NavigationStepPresenter,
     * ProfilePresenter, then UserProfilePreviewPresenter's own patients controller. A new
     * ProfilePresenter field goes with the other ProfilePresenter calls, before the subclass call.
     */
    private UserProfilePreviewPresenter injectUserProfilePreviewPresenter(
        UserProfilePreviewPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // These three fields belong to ProfilePresenter, not to UserProfilePreviewPresenter. Any
      // other ProfilePresenter subclass must receive them too.
      ProfilePresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      ProfilePresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      ProfilePresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      UserProfilePreviewPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      return instance;
    }

    /**
     * WelcomePresenter, EmailVerificationPresenter and EmailPresenter all take the public manager
     * from the same provider. Whether they get one shared instance depends on that binding's
     * scope.
     */
    private WelcomePresenter injectWelcomePresenter(WelcomePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      WelcomePresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      WelcomePresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      WelcomePresenter_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      return instance;
    }

    /**
     * Same members as the welcome step, plus the settings manager.
     */
    private EmailVerificationPresenter injectEmailVerificationPresenter(
        EmailVerificationPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      EmailVerificationPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      EmailVerificationPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      EmailVerificationPresenter_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      EmailVerificationPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * The only presenter here that receives the location manager.
     */
    private ChooseZipCodePresenter injectChooseZipCodePresenter(ChooseZipCodePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ChooseZipCodePresenter_MembersInjector.injectLocationManager(instance, appComponentImpl.provideLocationManagerProvider.get());
      return instance;
    }

    /**
     * Adds just the dialog registry, with no dispatcher.
     */
    private ChooseStatePresenter injectChooseStatePresenter(ChooseStatePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ChooseStatePresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    private ProfessionalLocationPresenter injectProfessionalLocationPresenter(
        ProfessionalLocationPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ProfessionalLocationPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * Adds just the dispatcher after the inherited members.
     */
    private TermsCategoriesPresenter injectTermsCategoriesPresenter(
        TermsCategoriesPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      TermsCategoriesPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }
  }
}
