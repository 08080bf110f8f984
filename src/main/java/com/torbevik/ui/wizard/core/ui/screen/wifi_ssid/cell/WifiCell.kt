/*
 * Shows one scanned Wi-Fi network as a selectable list row, and builds that row's model from a
 * platform ScanResult. toWifiCellModel copies the scan fields, takes the 5 GHz allowance from the
 * caller, and turns the signal level into one of four strength buckets. bindView then sets the
 * text colour, lock icon, strength icon, check mark and spoken description from the model and the
 * shared selection manager.
 */
package com.torbevik.ui.wizard.core.ui.screen.wifi_ssid.cell

import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import com.torbevik.R
import com.torbevik.core.wifi.is5g
import com.torbevik.core.wifi.isProtected
import com.torbevik.databinding.WifiCellBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.select.SelectableCell
import com.torbevik.utils.getColorCompat

class WifiCell(
    private val binding: WifiCellBinding
) : SelectableCell<WifiCellModel, WifiCellBinding, Cell.Listener<WifiCellModel>>(binding) {

    init {
        // The selection is toggled before the listener is called, so onCellClicked runs after this
        // row's selection has flipped.
        itemView.onClick {
            if (selectionManager != null) {
                val position = adapterPosition
                selectionManager.setSelection(position, !selectionManager.isSelected(position))
            }
            listener?.onCellClicked(item)
        }
    }

    override fun bindView() {
        binding.run {
            val branding = BrandingHelper.getInstance()
            // Branding runs before the early return, so a row without a bound item is still
            // branded.
            branding.applyBranding(itemView)
            val item = item ?: return
            tvText.text = item.ssid
            // A disabled row gets the gray colour on both text and lock, a disabled root, and a
            // visible description.
            val isEnabled = isItemEnabled()
            val textColor = when (isEnabled) {
                true -> getColorCompat(R.color.primary_tyto_black)
                false -> getColorCompat(R.color.colorGunMetalDisabled)
            }
            tvText.setTextColor(textColor)
            branding.setTint(ivLock, textColor)
            changeStrengthDrawable(item.signalStrength)
            root.isEnabled = isEnabled
            tvDescription.setVisibleAndGone(isEnabled.not())
            // A selected row shows as unselected if it is disabled, so it gets no check mark and
            // is announced as unselected.
            if (selectionManager.isSelected(adapterPosition) && isEnabled) {
                ivCheck.setVisible(true)
                tvText.contentDescription =
                    "${getTytoString(R.string.VOICE_SELECTED)}, ${tvText.text}"
            } else {
                ivCheck.setVisible(false)
                tvText.contentDescription =
                    "${getTytoString(R.string.VOICE_UNSELECTED)}, ${tvText.text}"
            }
            viewDivider.setVisibleAndGone(true)
            ivLock.setVisible(item.isProtected)
        }
    }

    /**
     * No bound item counts as disabled. If is5g reports true for the frequency and allow5g is
     * false, the row is disabled.
     */
    private fun isItemEnabled() = item?.let {
        it.allow5g || !is5g(it.frequency)
    } ?: false

    private fun changeStrengthDrawable(
        signalStrength: WifiSignalStrength
    ) = binding.ivStrength.setImageResource(
        when (signalStrength) {
            WifiSignalStrength.EXCELLENT -> R.drawable.ic_wifi_strength_3
            WifiSignalStrength.GOOD -> R.drawable.ic_wifi_strength_2
            WifiSignalStrength.BAD -> R.drawable.ic_wifi_strength_1
            WifiSignalStrength.POOR -> R.drawable.ic_wifi_strength_0
        }
    )
}

/**
 * allow5g comes from the caller, not from the scan.
 */
fun ScanResult.toWifiCellModel(
    allow5g: Boolean
) = WifiCellModel(
    scanResult = this,
    ssid = SSID,
    isProtected = isProtected(),
    frequency = frequency,
    signalStrength = toWifiSignalStrength(),
    allow5g = allow5g,
)

/**
 * calculateSignalLevel turns the level into 0..3 when asked for 4 levels, so 3 gives EXCELLENT and
 * 0 falls through to POOR.
 */
fun ScanResult.toWifiSignalStrength() = when (WifiManager.calculateSignalLevel(level, 4)) {
    3 -> WifiSignalStrength.EXCELLENT
    2 -> WifiSignalStrength.GOOD
    1 -> WifiSignalStrength.BAD
    else -> WifiSignalStrength.POOR
}
