/*
 * Declares the callbacks the module cell uses for its button and locked-row clicks, for dynamic
 * text and for analytics. onCellClicked is overridden as a no-op, so implementations supply only
 * the module-specific callbacks.
 */
package com.torbevik.ui.onboarding.hub.cells

import android.widget.TextView
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.flows.feature.onboarding.OnboardingModule
import com.torbevik.ui.widget.celladapter.Cell
import io.reactivex.disposables.CompositeDisposable

abstract class OnboardingModuleCellListener : Cell.Listener<OnboardingModule> {
    override fun onCellClicked(item: OnboardingModule) {}
    abstract fun onStartModuleButtonClicked(module: OnboardingModule)
    abstract fun onSecondaryButtonClicked(module: OnboardingModule)
    abstract fun onLockedModuleClicked()
    /**
     * The cell always passes null for the disposable.
     */
    abstract fun handleDynamicText(dynamicText: DynamicTextEntry, textView: TextView, compositeDisposable: CompositeDisposable?)
    /**
     * The cell sends "Click" with null extras and "Impression" with the module state.
     */
    abstract fun onReportAnalytics(action: String, key: IAnalyticsActionNames, extraParams: Map<IAnalyticsExtraParamNames, String>?)
}
