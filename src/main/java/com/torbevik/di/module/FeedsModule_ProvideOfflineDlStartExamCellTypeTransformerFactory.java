/*
 * Creates the FeedsCellTransformer that FeedsModule.provideOfflineDlStartExamCellTypeTransformer
 * returns, feeding it an Android Context, a TytoStateHolders instance and a SettingsController
 * taken from providers. create stores the module and the providers. get resolves the three
 * providers in that order on every call. The static method calls the module and throws a
 * NullPointerException if it returns null.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.state_holder.states.TytoStateHolders;
import com.torbevik.ui.main.feeds.core.parser.transformer.FeedsCellTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Typed as FeedsCellTransformer, so callers depend only on that type, whatever object the module
 * actually builds.
 */
public final class FeedsModule_ProvideOfflineDlStartExamCellTypeTransformerFactory implements Factory<FeedsCellTransformer> {
  private final FeedsModule module;

  /**
   * The Context comes from its own provider, so which Context is passed is decided by that
   * binding, not by this factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TytoStateHolders> tytoStateHoldersProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private FeedsModule_ProvideOfflineDlStartExamCellTypeTransformerFactory(FeedsModule module,
      Provider<Context> contextProvider, Provider<TytoStateHolders> tytoStateHoldersProvider,
      Provider<SettingsController> settingsControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tytoStateHoldersProvider = tytoStateHoldersProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  @Override
  public FeedsCellTransformer get() {
    return provideOfflineDlStartExamCellTypeTransformer(module, contextProvider.get(), tytoStateHoldersProvider.get(), settingsControllerProvider.get());
  }

  public static FeedsModule_ProvideOfflineDlStartExamCellTypeTransformerFactory create(
      FeedsModule module, Provider<Context> contextProvider,
      Provider<TytoStateHolders> tytoStateHoldersProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new FeedsModule_ProvideOfflineDlStartExamCellTypeTransformerFactory(module, contextProvider, tytoStateHoldersProvider, settingsControllerProvider);
  }

  public static FeedsCellTransformer provideOfflineDlStartExamCellTypeTransformer(
      FeedsModule instance, Context context, TytoStateHolders tytoStateHolders,
      SettingsController settingsController) {
    return Preconditions.checkNotNullFromProvides(instance.provideOfflineDlStartExamCellTypeTransformer(context, tytoStateHolders, settingsController));
  }
}
