/*
 * Builds an OnlineSessionManager by resolving ten dependencies and passing them to
 * DomainModule.provideOnlineSessionManager. Among them are repositories for clinicians, visits and
 * exams, a DataStore and a PollManager. create returns a factory holding the module and the
 * unresolved providers. get fetches each provider in turn and delegates to the static
 * provideOnlineSessionManager, which rejects a null result. The manager it yields is the type that
 * the OnlineSessionController and PatientController factories in this package take as an input.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.clinician.ClinicianRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.online.poll.PollManager;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Keeps no built manager between calls: each get resolves all inputs again and asks the module
 * again. Any reuse across calls has to come from how this factory is wrapped or from the module
 * itself.
 */
public final class DomainModule_ProvideOnlineSessionManagerFactory implements Factory<OnlineSessionManager> {
    /**
     * The module whose provideOnlineSessionManager performs the construction; it is fixed at
     * creation and shared by every get.
     */
    private final DomainModule module;

    private final Provider<ClinicianRepository> clinicianRepositoryProvider;

    /**
     * Supplies the DataStore, a type that the PasswordManager, PatientController and
     * PatientManager factories in this package also take.
     */
    private final Provider<DataStore> dataStoreProvider;

    private final Provider<VisitRepository> visitRepositoryProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    private final Provider<DeviceManager> deviceManagerProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<ExamRepository> examRepositoryProvider;

    private final Provider<FlowManager> flowManagerProvider;

    /**
     * Supplies the PollManager, passed ninth to the module method and therefore resolved after the
     * flow manager.
     */
    private final Provider<PollManager> pollManagerProvider;

    private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

    /**
     * Private, so create is the only way to obtain an instance. Arguments are stored unchecked; a
     * null provider fails only once get calls it.
     */
    private DomainModule_ProvideOnlineSessionManagerFactory(DomainModule module,
                                                            Provider<ClinicianRepository> clinicianRepositoryProvider,
                                                            Provider<DataStore> dataStoreProvider,
                                                            Provider<VisitRepository> visitRepositoryProvider,
                                                            Provider<SettingsManager> settingsManagerProvider,
                                                            Provider<DeviceManager> deviceManagerProvider,
                                                            Provider<UserManager> userManagerProvider,
                                                            Provider<ExamRepository> examRepositoryProvider,
                                                            Provider<FlowManager> flowManagerProvider,
                                                            Provider<PollManager> pollManagerProvider,
                                                            Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
        // Assignments only: no provider is resolved here, so constructing the factory cannot fail
        // because a dependency cannot be built.
        this.module = module;
        this.clinicianRepositoryProvider = clinicianRepositoryProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.visitRepositoryProvider = visitRepositoryProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.userManagerProvider = userManagerProvider;
        this.examRepositoryProvider = examRepositoryProvider;
        this.flowManagerProvider = flowManagerProvider;
        this.pollManagerProvider = pollManagerProvider;
        this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    }

    @Override
    public OnlineSessionManager get() {
        // Arguments are evaluated left to right, so the clinician repository is fetched first and
        // the service lines data holder last. An exception from any provider stops the remaining
        // lookups and the module is never called.
        return provideOnlineSessionManager(module, clinicianRepositoryProvider.get(), dataStoreProvider.get(), visitRepositoryProvider.get(), settingsManagerProvider.get(), deviceManagerProvider.get(), userManagerProvider.get(), examRepositoryProvider.get(), flowManagerProvider.get(), pollManagerProvider.get(), tytoServiceLinesDataHolderProvider.get());
    }

    /**
     * Forwards to the private constructor. Every parameter is a Provider of a distinct type, so a
     * reordered call fails to compile.
     */
    public static DomainModule_ProvideOnlineSessionManagerFactory create(DomainModule module,
                                                                         Provider<ClinicianRepository> clinicianRepositoryProvider,
                                                                         Provider<DataStore> dataStoreProvider,
                                                                         Provider<VisitRepository> visitRepositoryProvider,
                                                                         Provider<SettingsManager> settingsManagerProvider,
                                                                         Provider<DeviceManager> deviceManagerProvider,
                                                                         Provider<UserManager> userManagerProvider,
                                                                         Provider<ExamRepository> examRepositoryProvider,
                                                                         Provider<FlowManager> flowManagerProvider,
                                                                         Provider<PollManager> pollManagerProvider,
                                                                         Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
        return new DomainModule_ProvideOnlineSessionManagerFactory(module, clinicianRepositoryProvider, dataStoreProvider, visitRepositoryProvider, settingsManagerProvider, deviceManagerProvider, userManagerProvider, examRepositoryProvider, flowManagerProvider, pollManagerProvider, tytoServiceLinesDataHolderProvider);
    }

    /**
     * Usable without a factory instance when the caller already holds all ten dependencies; get
     * funnels through it so both paths share the same null check.
     */
    public static OnlineSessionManager provideOnlineSessionManager(DomainModule instance,
                                                                   ClinicianRepository clinicianRepository, DataStore dataStore,
                                                                   VisitRepository visitRepository, SettingsManager settingsManager,
                                                                   DeviceManager deviceManager, UserManager userManager,
                                                                   ExamRepository examRepository, FlowManager flowManager,
                                                                   PollManager pollManager,
                                                                   TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
        // Throws NullPointerException if the module returns null, otherwise returns the manager
        // unchanged.
        return Preconditions.checkNotNullFromProvides(instance.provideOnlineSessionManager(clinicianRepository, dataStore, visitRepository, settingsManager, deviceManager, userManager, examRepository, flowManager, pollManager, tytoServiceLinesDataHolder));
    }
}
