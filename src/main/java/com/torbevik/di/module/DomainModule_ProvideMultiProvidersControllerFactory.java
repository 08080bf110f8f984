/*
 * Supplies a MultiProvidersController by gathering seven collaborators, from a DialogStepRegistry
 * through a DispatchUtilHandler, and handing them with the DomainModule to its
 * provideMultiProvidersController method. create stores the providers without resolving them; get
 * resolves all seven in parameter order on every call and routes them through the static method,
 * which can also be called with ready-made instances. The module's result passes a non-null check
 * before it is returned, so a null from the module surfaces as a NullPointerException at the point
 * of injection.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.multi_providers.MultiProvidersController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideMultiProvidersControllerFactory
    implements Factory<MultiProvidersController>
{
    private final DomainModule module;

    /**
     * Provider order in these fields mirrors the parameter order of
     * provideMultiProvidersController; keep them aligned when adding or removing a dependency,
     * since get, create and the constructor all pass them by position.
     */
    private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

    private final Provider<IActionDispatcher> dispatcherProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    private final Provider<DataStore> dataStoreProvider;

    private final Provider<LoginManager> loginManagerProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

    /**
     * Stores references only; none of the providers is called here, so a null provider goes
     * unnoticed until get calls it.
     */
    private DomainModule_ProvideMultiProvidersControllerFactory(
        DomainModule module, Provider<DialogStepRegistry> dialogStepRegistryProvider,
        Provider<IActionDispatcher> dispatcherProvider,
        Provider<SettingsManager> settingsManagerProvider,
        Provider<DataStore> dataStoreProvider,
        Provider<LoginManager> loginManagerProvider,
        Provider<UserRepository> userRepositoryProvider,
        Provider<DispatchUtilHandler> dispatchUtilHandlerProvider)
    {
        this.module = module;
        this.dialogStepRegistryProvider = dialogStepRegistryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    }

    @Override
    public MultiProvidersController get()
    {
        // The dialog step registry is resolved first and the dispatch helper last; if an earlier
        // provider throws, later ones are never consulted and no controller is produced.
        return provideMultiProvidersController(module,
            dialogStepRegistryProvider.get(), dispatcherProvider.get(),
            settingsManagerProvider.get(), dataStoreProvider.get(),
            loginManagerProvider.get(), userRepositoryProvider.get(),
            dispatchUtilHandlerProvider.get());
    }

    /**
     * Eight arguments, the module plus seven providers, are forwarded unchanged to the private
     * constructor, which makes this the only way to obtain the factory.
     */
    public static DomainModule_ProvideMultiProvidersControllerFactory create(
        DomainModule module, Provider<DialogStepRegistry> dialogStepRegistryProvider,
        Provider<IActionDispatcher> dispatcherProvider,
        Provider<SettingsManager> settingsManagerProvider,
        Provider<DataStore> dataStoreProvider,
        Provider<LoginManager> loginManagerProvider,
        Provider<UserRepository> userRepositoryProvider,
        Provider<DispatchUtilHandler> dispatchUtilHandlerProvider)
    {
        return new DomainModule_ProvideMultiProvidersControllerFactory(module,
            dialogStepRegistryProvider, dispatcherProvider,
            settingsManagerProvider, dataStoreProvider, loginManagerProvider,
            userRepositoryProvider, dispatchUtilHandlerProvider);
    }

    public static MultiProvidersController provideMultiProvidersController(
        DomainModule instance, DialogStepRegistry dialogStepRegistry,
        IActionDispatcher dispatcher, SettingsManager settingsManager,
        DataStore dataStore, LoginManager loginManager,
        UserRepository userRepository, DispatchUtilHandler dispatchUtilHandler)
    {
        // Non-null results pass through unchanged, while null from the module triggers a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(
            instance.provideMultiProvidersController(dialogStepRegistry,
                dispatcher, settingsManager, dataStore, loginManager,
                userRepository, dispatchUtilHandler));
    }
}
