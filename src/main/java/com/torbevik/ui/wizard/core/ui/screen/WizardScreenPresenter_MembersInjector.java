/*
 * Sets the three dependency fields of a WizardScreenPresenter from providers after the presenter
 * exists. create builds the injector, and injectMembers asks each provider for a value and hands
 * it to the matching static setter. Subclass injectors call these static setters directly to fill
 * the inherited fields before their own.
 */
package com.torbevik.ui.wizard.core.ui.screen;

import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.ui.wizard.core.action.WizardActionFactory;
import com.torbevik.ui.wizard.core.model.WizardScreen;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Type and View stay open so one injector class serves every presenter parameterization, and
 * create infers them at the call site.
 */
public final class WizardScreenPresenter_MembersInjector<Type extends WizardScreen, View extends WizardScreenPresenter.View> implements MembersInjector<WizardScreenPresenter<Type, View>> {
  private final Provider<WizardActionFactory> actionFactoryProvider;

  private final Provider<NetworkAnalyzer> networkAnalyzerProvider;

  private final Provider<FlowSerializer> serializerProvider;

  private WizardScreenPresenter_MembersInjector(Provider<WizardActionFactory> actionFactoryProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider, Provider<FlowSerializer> serializerProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.networkAnalyzerProvider = networkAnalyzerProvider;
    this.serializerProvider = serializerProvider;
  }

  /**
   * Each call invokes get on every provider, so whether instances are shared depends on the
   * providers. A throwing get leaves the fields set before it in place.
   */
  @Override
  public void injectMembers(WizardScreenPresenter<Type, View> instance) {
    injectActionFactory(instance, actionFactoryProvider.get());
    injectNetworkAnalyzer(instance, networkAnalyzerProvider.get());
    injectSerializer(instance, serializerProvider.get());
  }

  public static <Type extends WizardScreen, View extends WizardScreenPresenter.View> MembersInjector<WizardScreenPresenter<Type, View>> create(
      Provider<WizardActionFactory> actionFactoryProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider, Provider<FlowSerializer> serializerProvider) {
    return new WizardScreenPresenter_MembersInjector<Type, View>(actionFactoryProvider, networkAnalyzerProvider, serializerProvider);
  }

  /**
   * The field is assigned directly, which needs access from this package only. That lets injectors
   * in other packages reach the field through this method.
   */
  public static <Type extends WizardScreen, View extends WizardScreenPresenter.View> void injectActionFactory(
      WizardScreenPresenter<Type, View> instance, WizardActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }

  public static <Type extends WizardScreen, View extends WizardScreenPresenter.View> void injectNetworkAnalyzer(
      WizardScreenPresenter<Type, View> instance, NetworkAnalyzer networkAnalyzer) {
    instance.networkAnalyzer = networkAnalyzer;
  }

  public static <Type extends WizardScreen, View extends WizardScreenPresenter.View> void injectSerializer(
      WizardScreenPresenter<Type, View> instance, FlowSerializer serializer) {
    instance.serializer = serializer;
  }
}
