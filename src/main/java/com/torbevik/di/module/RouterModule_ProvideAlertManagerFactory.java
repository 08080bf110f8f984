/*
 * Produces an IAlertManager through RouterModule.provideAlertManager from three inputs: a
 * String-to-DialogType map, a ContextProvider and a RingtoneHelper. create records the module and
 * the three providers. get resolves them in that order and passes them to the static method, which
 * rejects a null result. The map has the type RouterModule_ProvideDialogUrlSetFactory returns, and
 * RouterModule_ProvideDialogActionProcessorFactory consumes the IAlertManager built here.
 */
package com.torbevik.di.module;

import com.torbevik.ui.base.dialog.DialogType;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IAlertManager;
import com.torbevik.utils.RingtoneHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class RouterModule_ProvideAlertManagerFactory implements Factory<IAlertManager> {
  private final RouterModule module;

  /**
   * Asked anew on every get call, so the alert manager receives whatever map is bound for
   * Map<String, DialogType> at that moment.
   */
  private final Provider<Map<String, DialogType>> dialogSetProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<RingtoneHelper> ringtoneHelperProvider;

  private RouterModule_ProvideAlertManagerFactory(RouterModule module,
      Provider<Map<String, DialogType>> dialogSetProvider,
      Provider<ContextProvider> contextProvider,
      Provider<RingtoneHelper> ringtoneHelperProvider) {
    this.module = module;
    this.dialogSetProvider = dialogSetProvider;
    this.contextProvider = contextProvider;
    this.ringtoneHelperProvider = ringtoneHelperProvider;
  }

  @Override
  public IAlertManager get() {
    return provideAlertManager(module, dialogSetProvider.get(), contextProvider.get(), ringtoneHelperProvider.get());
  }

  public static RouterModule_ProvideAlertManagerFactory create(RouterModule module,
      Provider<Map<String, DialogType>> dialogSetProvider,
      Provider<ContextProvider> contextProvider,
      Provider<RingtoneHelper> ringtoneHelperProvider) {
    return new RouterModule_ProvideAlertManagerFactory(module, dialogSetProvider, contextProvider, ringtoneHelperProvider);
  }

  public static IAlertManager provideAlertManager(RouterModule instance,
      Map<String, DialogType> dialogSet, ContextProvider contextProvider,
      RingtoneHelper ringtoneHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlertManager(dialogSet, contextProvider, ringtoneHelper));
  }
}
