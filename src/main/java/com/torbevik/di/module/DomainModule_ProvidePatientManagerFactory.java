/*
 * Supplies a PatientManager by resolving a UserManager, PatientRepository, SettingsManager and
 * DataStore on each get and handing them to DomainModule.providePatientManager. A null result is
 * rejected before it is returned.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.patient.PatientRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Keeps only the module and four unresolved providers; no built manager is held between get calls.
 */
public final class DomainModule_ProvidePatientManagerFactory implements Factory<PatientManager> {
    private final DomainModule module;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<PatientRepository> patientRepositoryProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    private final Provider<DataStore> dataStoreProvider;

    /**
     * Private, so instances come only from create, which passes its arguments through in the same
     * order.
     */
    private DomainModule_ProvidePatientManagerFactory(DomainModule module,
                                                      Provider<UserManager> userManagerProvider,
                                                      Provider<PatientRepository> patientRepositoryProvider,
                                                      Provider<SettingsManager> settingsManagerProvider,
                                                      Provider<DataStore> dataStoreProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
        this.patientRepositoryProvider = patientRepositoryProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public PatientManager get() {
        // Providers are resolved left to right, user manager first and data store last; an
        // exception from one stops the rest and the module is not called.
        return providePatientManager(module, userManagerProvider.get(), patientRepositoryProvider.get(), settingsManagerProvider.get(), dataStoreProvider.get());
    }

    public static DomainModule_ProvidePatientManagerFactory create(DomainModule module,
                                                                   Provider<UserManager> userManagerProvider,
                                                                   Provider<PatientRepository> patientRepositoryProvider,
                                                                   Provider<SettingsManager> settingsManagerProvider,
                                                                   Provider<DataStore> dataStoreProvider) {
        return new DomainModule_ProvidePatientManagerFactory(module, userManagerProvider, patientRepositoryProvider, settingsManagerProvider, dataStoreProvider);
    }

    public static PatientManager providePatientManager(DomainModule instance,
                                                       UserManager userManager, PatientRepository patientRepository,
                                                       SettingsManager settingsManager, DataStore dataStore) {
        // Throws NullPointerException if the module returns null; otherwise the manager is
        // returned unchanged to get or to a direct caller.
        return Preconditions.checkNotNullFromProvides(instance.providePatientManager(userManager, patientRepository, settingsManager, dataStore));
    }
}
