/*
 * Wraps the inflated light-selection content and forwards manager binding, data refresh and
 * disposal to mbzLightSelection. The manager from the constructor or from setManager is kept in
 * boundManager and attached again each time the view is attached to a window, because
 * onDetachedFromWindow disposes the selection. The analytics action is a fixed constant.
 */
package com.torbevik.feature.night_light.uielements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torbevik.databinding.ViewLightTabContentBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.feature.night_light.managers.INightLightManager

/**
 * Light tab content wrapper.
 */
class LightTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    nightLightManager: INightLightManager? = null,
) : FrameLayout(context, attrs, defStyleAttr), INightLightControlTabView {

    private val binding = ViewLightTabContentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept so onAttachedToWindow can rebind the selection after a detach disposed it; stays null
     * until a manager is given.
     */
    private var boundManager: INightLightManager? = nightLightManager

    init {
        nightLightManager?.let { binding.mbzLightSelection.attachLive(it) }
    }

    override val analyticsAction: IAnalyticsActionNames
        get() = AnalyticsActionNames.WHITE_NOISE_TAB_LIGHT

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no manager yet, nothing is attached here and the selection waits for setManager.
        boundManager?.let { binding.mbzLightSelection.attachLive(it) }
    }

    override fun setManager(manager: INightLightManager) {
        boundManager = manager
        binding.mbzLightSelection.attachLive(manager)
    }

    override fun refreshFromData() {
        binding.mbzLightSelection.refreshLiveFromData()
    }

    override fun onDetachedFromWindow() {
        // Disposes the selection before the base detach runs; the next attach rebinds it from
        // boundManager.
        binding.mbzLightSelection.dispose()
        super.onDetachedFromWindow()
    }
}
