/*
 * Creates an IActionProcessor from RouterModule.provideDialogActionProcessor using a
 * String-to-DialogType map and an IAlertManager. create saves the module and both providers. get
 * draws the map first and the alert manager second, then calls the static method, which throws a
 * NullPointerException on a null result.
 */
package com.torbevik.di.module;

import com.torbevik.ui.base.dialog.DialogType;
import com.torbevik.ui.router.IActionProcessor;
import com.torbevik.ui.router.IAlertManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class RouterModule_ProvideDialogActionProcessorFactory implements Factory<IActionProcessor> {
  private final RouterModule module;

  private final Provider<Map<String, DialogType>> dialogSetProvider;

  private final Provider<IAlertManager> alertManagerProvider;

  private RouterModule_ProvideDialogActionProcessorFactory(RouterModule module,
      Provider<Map<String, DialogType>> dialogSetProvider,
      Provider<IAlertManager> alertManagerProvider) {
    this.module = module;
    this.dialogSetProvider = dialogSetProvider;
    this.alertManagerProvider = alertManagerProvider;
  }

  @Override
  public IActionProcessor get() {
    // The providers are read on every call, so two get calls can pass different maps or alert
    // managers unless the bound providers return a shared instance.
    return provideDialogActionProcessor(module, dialogSetProvider.get(), alertManagerProvider.get());
  }

  public static RouterModule_ProvideDialogActionProcessorFactory create(RouterModule module,
      Provider<Map<String, DialogType>> dialogSetProvider,
      Provider<IAlertManager> alertManagerProvider) {
    return new RouterModule_ProvideDialogActionProcessorFactory(module, dialogSetProvider, alertManagerProvider);
  }

  public static IActionProcessor provideDialogActionProcessor(RouterModule instance,
      Map<String, DialogType> dialogSet, IAlertManager alertManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDialogActionProcessor(dialogSet, alertManager));
  }
}
