/*
 * Supplies a TytoExternalInstructionsManager to Dagger, built by DomainModule from an
 * ExternalInstructionsParser, a SettingsManager and a TytoTextManager. The three dependencies stay
 * behind Providers until get runs, which resolves them in that order and passes them to the static
 * provideTytoExternalInstructionsManager. That static method wraps the module call in a null
 * check. Code that already holds the three instances can also call it directly.
 */
package com.torbevik.di.module;

import com.torbevik.data.parser.external_instructions.ExternalInstructionsParser;
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.text.TytoTextManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideTytoExternalInstructionsManagerFactory implements Factory<TytoExternalInstructionsManager> {
  private final DomainModule module;

  private final Provider<ExternalInstructionsParser> externalInstructionsParserProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TytoTextManager> tytoTextManagerProvider;

  /**
   * Private so that instances come only through create. It only stores the providers and does not
   * construct any dependency.
   */
  private DomainModule_ProvideTytoExternalInstructionsManagerFactory(DomainModule module,
      Provider<ExternalInstructionsParser> externalInstructionsParserProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoTextManager> tytoTextManagerProvider) {
    this.module = module;
    this.externalInstructionsParserProvider = externalInstructionsParserProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.tytoTextManagerProvider = tytoTextManagerProvider;
  }

  @Override
  public TytoExternalInstructionsManager get() {
    // Each call resolves all three providers and runs the module method again. This class caches
    // nothing.
    return provideTytoExternalInstructionsManager(module, externalInstructionsParserProvider.get(), settingsManagerProvider.get(), tytoTextManagerProvider.get());
  }

  public static DomainModule_ProvideTytoExternalInstructionsManagerFactory create(
      DomainModule module,
      Provider<ExternalInstructionsParser> externalInstructionsParserProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoTextManager> tytoTextManagerProvider) {
    return new DomainModule_ProvideTytoExternalInstructionsManagerFactory(module, externalInstructionsParserProvider, settingsManagerProvider, tytoTextManagerProvider);
  }

  public static TytoExternalInstructionsManager provideTytoExternalInstructionsManager(
      DomainModule module, ExternalInstructionsParser externalInstructionsParser,
      SettingsManager settingsManager, TytoTextManager tytoTextManager) {
    // A null from the module method surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideTytoExternalInstructionsManager(externalInstructionsParser, settingsManager, tytoTextManager));
  }
}
