/*
 * Renders the bound item's value as a QR code bitmap and hides the cell when the value is null or
 * empty. When the delegate can supply an activity, the bitmap is generated on a new background
 * thread and posted back on that activity's UI thread. Otherwise generation runs synchronously on
 * the calling thread. Both paths use the same generateQr settings.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.google.zxing.EncodeHintType
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.WizardItemQrBinding
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.wizard.core.model.WizardQRData
import com.torbevik.utils.getColorCompat
import net.glxn.qrgen.android.QRCode

class WizardQRCell(private val binding: WizardItemQrBinding) :
    WizardDynamicCell<WizardQRData, WizardItemQrBinding, Cell.Listener<WizardQRData>>(
        binding
    ) {

    override fun bindView() {
        super.bindView()
        // Null and empty values hide the cell and skip generation; any other value makes the cell
        // visible before loading.
        item?.value?.takeIf { it.isNotEmpty() }?.let {
            visible()
            loadQr(it)
        } ?: gone()
    }

    private fun loadQr(qr: String) {
        wizardCellDelegate?.getActivity()?.let { activity ->
            binding.loader.visibility = View.VISIBLE
            TytoLogger.e(TytoModule.TytoModulePairing, "WizardQRCell loadQr with BG thread")
            Thread {
                val bitmap = generateQr(qr)
                activity.runOnUiThread {
                    // A recycled cell may have been rebound to another value meanwhile.
                    if (item?.value != qr) return@runOnUiThread
                    TytoLogger.e(TytoModule.TytoModulePairing, "WizardQRCell loadQr with BG thread present")
                    binding.loader.visibility = View.GONE
                    binding.ivQr.setImageBitmap(bitmap)
                }
            }.start()
        } ?: run {
            TytoLogger.e(TytoModule.TytoModulePairing, "WizardQRCell loadQr on UI")
            // Without an activity there is no UI thread to post to, so generation blocks the
            // caller and the loader is hidden straight away.
            binding.loader.visibility = View.GONE
            val bitmap = generateQr(qr)
            binding.ivQr.setImageBitmap(bitmap)
        }
    }

    /**
     * The bitmap is 250dp square, converted to pixels through the application context. Dark
     * modules are drawn in primary_tyto_black on a transparent background, and the margin hint of
     * 0 leaves no blank border around the code.
     */
    private fun generateQr(qr: String): Bitmap {
        return with(TorbeVikApplication.instance) {
            QRCode.from(qr)
                .withSize(this.dpToPx(250), this.dpToPx(250))
                .withColor(
                    getColorCompat(
                        R.color.primary_tyto_black
                    ), Color.TRANSPARENT
                )
                .withHint(EncodeHintType.MARGIN, 0)
                .bitmap()
        }
    }
}
