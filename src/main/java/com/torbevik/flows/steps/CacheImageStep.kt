/*
 * A flow step that preloads an image so the cache holds it before the flow moves on. The URL comes
 * from the given lambda, applied to the flow model. A null or empty URL makes the step navigate
 * right away in the flow's direction. Otherwise a progress indicator may be shown, the image is
 * preloaded at a height of 135dp, and both success and failure call onNext.
 */
package com.torbevik.flows.steps

import android.os.Handler
import android.os.Looper
import com.torbevik.TorbeVikApplication
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.imageloader.TytoImageListener
import com.torbevik.utils.imageloader.TytoImageLoader
import javax.inject.Inject

class CacheImageStep(
    private val urlRetriever: (FlowModel) -> String?,
    private val withProgress: Boolean = true
) : DispatchStep() {

    @Inject lateinit var contextProvider: ContextProvider
    @Inject lateinit var dispatcher: IActionDispatcher

    private val handler = Handler(Looper.getMainLooper())

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val url = urlRetriever(model)
        if (!url.isNullOrEmpty()) {
            if (withProgress) {
                dispatcher.showProgress()
            }
            // 135dp is converted to pixels and passed as the height, with a width of 0.
            val dimensions = TorbeVikApplication.instance.dpToPx(135)
            val loader = TytoImageLoader.Builder(url)
                .resize(0, dimensions)
                .build()

            // Preload after a tiny delay of 30ms; the step moves on
            // whether the image loads or fails
            handler.postDelayed({
                loader.preload(
                    contextProvider.context,
                    TytoImageListener.Base({ onNext() }, { onNext() })
                )
            }, 30)
            // Returning here stops the immediate navigation below, so only the loader's callbacks
            // end the step, and they always move forward.
            return
        }
        navigateAccordingToFlowDirection(flowDirection)
    }

    /**
     * Progress is hidden only when withProgress is set, so each hide matches the show in onEnter.
     */
    override fun onNext() {
        if (withProgress) {
            dispatcher.hideProgress()
        }
        super.onNext()
    }
}
