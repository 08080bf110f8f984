/*
 * Supplies a LoginManager to Dagger's object graph by delegating to
 * DomainModule.provideLoginManager. That method takes twenty-seven dependencies spanning
 * repositories, domain managers, state holders, serialization, platform details and UI-side
 * helpers. create() records the module and one provider per dependency without resolving any of
 * them. Each get() resolves all twenty-seven in field order and passes them to the static
 * provideLoginManager, which calls the module method and rejects a null result. Because this class
 * implements Factory<LoginManager>, it fits where the LoginController factory expects a
 * Provider<LoginManager>; if it is wired there, resolving a LoginController also triggers every
 * resolution done here.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.core.executor.Executor;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.ocr.OcrRepository;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device_management.TytoReportUserGeoLocationUseCase;
import com.torbevik.domain.general_error.GeneralErrorManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.LocaleHelper;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.jni.TytoNativeLibBridge;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.state_holder.states.TytoStateHolders;
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.medm.MedMManager;
import com.torbevik.ui.onboarding.experience.ChatEngine;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.utils.open_id_connect.OpenIdConnectManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Holds no LoginManager of its own. Every request goes back through the module method, so any
 * sharing of the resulting object is decided outside this class.
 */
public final class DomainModule_ProvideLoginManagerFactory implements Factory<LoginManager> {
  /**
   * The module instance whose provideLoginManager builds the result. It is used as the call's
   * receiver rather than resolved through a provider, so it must be non-null by the time get()
   * runs, or that call throws a NullPointerException.
   */
  private final DomainModule module;

  private final Provider<SecurityRepository> securityRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * The field keeps the name locateHelperProvider while its type is Provider<LocaleHelper>. Its
   * position in the argument lists, seventh after the module, is what ties it to the module's
   * LocaleHelper parameter.
   */
  private final Provider<LocaleHelper> locateHelperProvider;

  /**
   * StateHolder here and TytoStateHolders further down are different types with separate
   * providers. Both values reach the module method, and this class derives neither one from the
   * other.
   */
  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<GeneralErrorManager> generalErrorManagerProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<AcademyManager> academyManagerProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<MedMManager> medmManagerProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<OpenIdConnectManager> openIdConnectManagerProvider;

  private final Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider;

  private final Provider<OnboardingModuleManager> onboardingModuleManagerProvider;

  private final Provider<ChatEngine> chatEngineProvider;

  private final Provider<OcrRepository> ocrRepositoryProvider;

  private final Provider<TytoStateHolders> tytoStateHoldersProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The last provider, so get() resolves it only after the other twenty-six. If it throws, the
   * values already resolved are not used by that call and no LoginManager is returned.
   */
  private final Provider<TytoReportUserGeoLocationUseCase> tytoReportUserGeoLocationUseCaseProvider;

  /**
   * Every argument has a distinct Provider type, so the compiler rejects a call that passes
   * providers in the wrong order rather than silently mixing up dependencies.
   */
  private DomainModule_ProvideLoginManagerFactory(DomainModule module,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<LocaleHelper> locateHelperProvider, Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<Gson> gsonProvider,
      Provider<GeneralErrorManager> generalErrorManagerProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<MedMManager> medmManagerProvider, Provider<Executor> executorProvider,
      Provider<OpenIdConnectManager> openIdConnectManagerProvider,
      Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<ChatEngine> chatEngineProvider, Provider<OcrRepository> ocrRepositoryProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TytoReportUserGeoLocationUseCase> tytoReportUserGeoLocationUseCaseProvider) {
    // These are plain assignments; nothing is checked or resolved. A null provider therefore
    // surfaces later as a NullPointerException in get(), not here.
    this.module = module;
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.tytoNativeLibBridgeProvider = tytoNativeLibBridgeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.locateHelperProvider = locateHelperProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.gsonProvider = gsonProvider;
    this.generalErrorManagerProvider = generalErrorManagerProvider;
    this.platformInfoProvider = platformInfoProvider;
    this.academyManagerProvider = academyManagerProvider;
    this.checkupManagerProvider = checkupManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.medmManagerProvider = medmManagerProvider;
    this.executorProvider = executorProvider;
    this.openIdConnectManagerProvider = openIdConnectManagerProvider;
    this.unidentifiedExamsManagerProvider = unidentifiedExamsManagerProvider;
    this.onboardingModuleManagerProvider = onboardingModuleManagerProvider;
    this.chatEngineProvider = chatEngineProvider;
    this.ocrRepositoryProvider = ocrRepositoryProvider;
    this.tytoStateHoldersProvider = tytoStateHoldersProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.tytoReportUserGeoLocationUseCaseProvider = tytoReportUserGeoLocationUseCaseProvider;
  }

  @Override
  public LoginManager get() {
    // One call makes twenty-seven provider get() calls and one module call. Calling get() twice on
    // the same factory makes fifty-four provider calls and two module calls. Whether the two
    // results are distinct objects depends on those providers and the module, not on this class.
    return provideLoginManager(module, securityRepositoryProvider.get(), settingsManagerProvider.get(), dataStoreProvider.get(), storageHelperProvider.get(), tytoNativeLibBridgeProvider.get(), dispatcherProvider.get(), locateHelperProvider.get(), stateHolderProvider.get(), analyticsReporterProvider.get(), gsonProvider.get(), generalErrorManagerProvider.get(), platformInfoProvider.get(), academyManagerProvider.get(), checkupManagerProvider.get(), patientManagerProvider.get(), dialogRegistryProvider.get(), medmManagerProvider.get(), executorProvider.get(), openIdConnectManagerProvider.get(), unidentifiedExamsManagerProvider.get(), onboardingModuleManagerProvider.get(), chatEngineProvider.get(), ocrRepositoryProvider.get(), tytoStateHoldersProvider.get(), examRepositoryProvider.get(), userRepositoryProvider.get(), tytoReportUserGeoLocationUseCaseProvider.get());
  }

  /**
   * All four parameter lists are positional: the constructor, create(), get() and
   * provideLoginManager. Adding a dependency to the module method therefore needs a matching
   * field, parameter and assignment, inserted at the same position in each list.
   */
  public static DomainModule_ProvideLoginManagerFactory create(DomainModule module,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<LocaleHelper> locateHelperProvider, Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<Gson> gsonProvider,
      Provider<GeneralErrorManager> generalErrorManagerProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<MedMManager> medmManagerProvider, Provider<Executor> executorProvider,
      Provider<OpenIdConnectManager> openIdConnectManagerProvider,
      Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<ChatEngine> chatEngineProvider, Provider<OcrRepository> ocrRepositoryProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TytoReportUserGeoLocationUseCase> tytoReportUserGeoLocationUseCaseProvider) {
    return new DomainModule_ProvideLoginManagerFactory(module, securityRepositoryProvider, settingsManagerProvider, dataStoreProvider, storageHelperProvider, tytoNativeLibBridgeProvider, dispatcherProvider, locateHelperProvider, stateHolderProvider, analyticsReporterProvider, gsonProvider, generalErrorManagerProvider, platformInfoProvider, academyManagerProvider, checkupManagerProvider, patientManagerProvider, dialogRegistryProvider, medmManagerProvider, executorProvider, openIdConnectManagerProvider, unidentifiedExamsManagerProvider, onboardingModuleManagerProvider, chatEngineProvider, ocrRepositoryProvider, tytoStateHoldersProvider, examRepositoryProvider, userRepositoryProvider, tytoReportUserGeoLocationUseCaseProvider);
  }

  /**
   * Static, so code that already holds all twenty-seven resolved values can call it without
   * providers. Its parameter order must equal the module method's.
   */
  public static LoginManager provideLoginManager(DomainModule instance,
      SecurityRepository securityRepository, SettingsManager settingsManager,
      DataStore dataStore, StorageHelper storageHelper,
      TytoNativeLibBridge tytoNativeLibBridge, IActionDispatcher dispatcher,
      LocaleHelper locateHelper, StateHolder stateHolder,
      AnalyticsEventsManager analyticsReporter, Gson gson,
      GeneralErrorManager generalErrorManager, PlatformInfo platformInfo,
      AcademyManager academyManager, CheckupManager checkupManager,
      PatientManager patientManager, DialogStepRegistry dialogRegistry,
      MedMManager medmManager, Executor executor, OpenIdConnectManager openIdConnectManager,
      UnidentifiedExamsManager unidentifiedExamsManager,
      OnboardingModuleManager onboardingModuleManager, ChatEngine chatEngine,
      OcrRepository ocrRepository, TytoStateHolders tytoStateHolders,
      ExamRepository examRepository, UserRepository userRepository,
      TytoReportUserGeoLocationUseCase tytoReportUserGeoLocationUseCase) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null
    // and otherwise returns the same reference. Callers of this method and of get() therefore
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginManager(securityRepository, settingsManager, dataStore, storageHelper, tytoNativeLibBridge, dispatcher, locateHelper, stateHolder, analyticsReporter, gson, generalErrorManager, platformInfo, academyManager, checkupManager, patientManager, dialogRegistry, medmManager, executor, openIdConnectManager, unidentifiedExamsManager, onboardingModuleManager, chatEngine, ocrRepository, tytoStateHolders, examRepository, userRepository, tytoReportUserGeoLocationUseCase));
  }
}
