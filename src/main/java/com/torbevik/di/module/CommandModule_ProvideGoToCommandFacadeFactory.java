/*
 * Supplies a GoToCommandFacade to a Dagger graph by delegating construction to
 * CommandModule.provideGoToCommandFacade. Its six collaborators arrive as Provider handles, and
 * the constructor stores them unchanged. They are resolved only when get() runs, so building the
 * factory does not build any dependency. This class caches nothing, so how often a facade is
 * created depends on the module method and on whatever wraps this factory.
 */
package com.torbevik.di.module;

import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.core.uri.UriParser;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.command.core.GoToCommandFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideGoToCommandFacadeFactory implements Factory<GoToCommandFacade> {
  /**
   * The module instance whose provide method does the real construction; the same object is used
   * on every get() call.
   */
  private final CommandModule module;

  private final Provider<Base64Wrapper> base64WrapperProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<UriParser> uriParserProvider;

  private CommandModule_ProvideGoToCommandFacadeFactory(CommandModule module,
      Provider<Base64Wrapper> base64WrapperProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<UriParser> uriParserProvider) {
    this.module = module;
    this.base64WrapperProvider = base64WrapperProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.uriParserProvider = uriParserProvider;
  }

  @Override
  public GoToCommandFacade get() {
    // Every call fetches values from all six providers in argument order: base64 wrapper,
    // settings, dialog steps, dispatch helper, state holder, URI parser. A provider that throws
    // stops the call before the module is reached.
    return provideGoToCommandFacade(module, base64WrapperProvider.get(), settingsManagerProvider.get(), dialogStepRegistryProvider.get(), dispatchUtilHandlerProvider.get(), stateHolderProvider.get(), uriParserProvider.get());
  }

  public static CommandModule_ProvideGoToCommandFacadeFactory create(CommandModule module,
      Provider<Base64Wrapper> base64WrapperProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<UriParser> uriParserProvider) {
    // The constructor is private, so this is the only way to obtain an instance from outside the
    // class; the providers are not checked for null here.
    return new CommandModule_ProvideGoToCommandFacadeFactory(module, base64WrapperProvider, settingsManagerProvider, dialogStepRegistryProvider, dispatchUtilHandlerProvider, stateHolderProvider, uriParserProvider);
  }

  public static GoToCommandFacade provideGoToCommandFacade(CommandModule instance,
      Base64Wrapper base64Wrapper, SettingsManager settingsManager,
      DialogStepRegistry dialogStepRegistry, DispatchUtilHandler dispatchUtilHandler,
      StateHolder stateHolder, UriParser uriParser) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // null facade leaves this method.
    return Preconditions.checkNotNullFromProvides(instance.provideGoToCommandFacade(base64Wrapper, settingsManager, dialogStepRegistry, dispatchUtilHandler, stateHolder, uriParser));
  }
}
