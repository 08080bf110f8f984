/*
 * Shows a card with one checkup tip during an exam and reports tip activity over the conference
 * client. The host passes each exam state to onCheckupStatus, which remembers the current checkup
 * type. When that type changes, it sends a status message and hides the card. showTip fetches a
 * tip, keeps it only if it still matches the remembered type, fills in the text and image, shows
 * the card and reports the tip as seen. The pending fetch lives in disposables, which hideTip
 * clears, and an empty set tells late callbacks that the tip was dismissed.
 */
package com.torbevik.ui.exam.tips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.airbnb.lottie.LottieCompositionFactory
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.repository.checkup_tips.CheckupTipsRepository
import com.torbevik.databinding.ViewCheckupTipsBinding
import com.torbevik.device.TytoDeviceConferenceControlService
import com.torbevik.domain.device.requests.GeneralRequestBuilder
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.CheckupTip
import com.torbevik.domain.models.CsUaTipsCommandData
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.device.CheckupState
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.DeviceExamState
import com.torbevik.ui.helper.equalsIgnoreCase
import com.torbevik.ui.helper.getStringByResourceName
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.rotate
import com.torbevik.ui.helper.visible
import com.torbevik.ui.router.IActionDispatcher
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import javax.inject.Inject

/**
 * Each of the three constructors runs init, so injection and inflation happen however the view is
 * created.
 */
class CheckupTipView : CardView {

    /**
     * Holds at most the one fetch subscription of the latest showTip. Its size doubles as a
     * still-active flag for the animation callback.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var checkupTipsRepository: CheckupTipsRepository

    /**
     * Inflated in init and attached to this card; it stays uninitialized in edit mode.
     */
    lateinit var binding: ViewCheckupTipsBinding

    /**
     * Id of the last tip shown, used only in analytics; before any tip it is null, which toString
     * reports as "null".
     */
    private var tipId: String? = null
    /**
     * Last checkup type seen in onCheckupStatus; showTip uses it to drop tips meant for another
     * checkup, and the tip feedback message reports it.
     */
    private var lastCheckupTypeOnUa = CheckupType.UNKNOWN

    companion object {
        /**
         * Only this image is preloaded as a raw animation before the card appears; every other
         * image is set straight away.
         */
        private const val LUNGS_BABY_ANIMATION_NAME = "lungs_baby_front_and_back_tip"
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Injection is not available in the layout editor, so skip setup in edit mode
        if (isInEditMode) return
        // Fills the @Inject fields before the listeners below can use analyticsReporter.
        TorbeVikApplication.appComponent.plus().inject(this)

        // Passing true inflates the layout directly into this card.
        binding = ViewCheckupTipsBinding.inflate(LayoutInflater.from(context), this, true)

        setupClickListener()
    }

    private fun setupClickListener() {
        binding.llExpendCollapse.onClick {
            // The analytics call below reads isTipExpanded after the toggle, so EXPANDED reports
            // the new state, e.g. "true" right after opening.
            if (isTipExpanded()) {
                binding.tvExpandCollapse.text = getTytoString(R.string.UA_ONLINE_EXAM_TIPS_READ_MORE)
                binding.ivExpandCollapse.rotate(0)
                binding.tvDesc.gone()
            } else {
                binding.tvExpandCollapse.text = getTytoString(R.string.UA_ONLINE_EXAM_TIPS_READ_LESS)
                binding.ivExpandCollapse.rotate(180)
                binding.tvDesc.visible()
            }

            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.ONLINE_TIPS,
                actionName = AnalyticsActionNames.EXPAND_BUTTON,
                screenName = null,
                extraParams = mapOf(
                    AnalyticsExtraParamNames.EXPANDED to isTipExpanded().toString(),
                    AnalyticsExtraParamNames.TIP_ID to tipId.toString()
                )
            )
        }

        binding.tvClose.onClick {
            // Logged before hideTip, so EXPANDED reflects the card as the user left it.
            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.ONLINE_TIPS,
                actionName = AnalyticsActionNames.CLOSE,
                screenName = null,
                extraParams = mapOf(
                    AnalyticsExtraParamNames.EXPANDED to isTipExpanded().toString(),
                    AnalyticsExtraParamNames.TIP_ID to tipId.toString()
                )
            )

            hideTip()
        }
    }

    fun onCheckupStatus(deviceExamState: DeviceExamState) {

        // On a checkup type change, sends the version and OS message and hides any tip from the
        // previous checkup.
        if (deviceExamState.checkupType != lastCheckupTypeOnUa) {
            sendVersionDataToServer()
            hideTip()
        }

        // A live ear stream also hides the tip, even without a type change.
        if (deviceExamState.checkupType == CheckupType.EAR && deviceExamState.checkupState == CheckupState.STREAM_LIVE) {
            hideTip()
        }

        // A null type is stored as UNKNOWN.
        lastCheckupTypeOnUa = deviceExamState.checkupType ?: CheckupType.UNKNOWN
    }

    fun showTip(csUaTipsCommandData: CsUaTipsCommandData) {
        // Drops any fetch still pending from an earlier call, so only the latest request can show
        // a tip.
        disposables.clear()
        // While a tip is already visible, the new request is ignored.
        if (!isVisible()) {
            // On delivery, the tip is kept only if the remembered type equals the command's type
            // ignoring case, e.g. EAR matches "ear". A result arriving after the checkup switched
            // is therefore dropped.
            disposables.add(
                checkupTipsRepository.fetchCheckupTip(csUaTipsCommandData.tipId)
                    .subscribe({ tipOptional ->

                        if (!lastCheckupTypeOnUa.toString().equalsIgnoreCase(csUaTipsCommandData.checkupType)) {
                            return@subscribe
                        }

                        // An empty optional also ends here without showing anything.
                        val tip = tipOptional.value as CheckupTip? ?: return@subscribe
                        tipId = tip.tipId

                        analyticsReporter.analyticsImpression(
                            category = AnalyticsCategoryNames.ONLINE_TIPS,
                            actionName = AnalyticsActionNames.TIP_CARD,
                            screenName = null,
                            extraParams = mapOf(
                                AnalyticsExtraParamNames.VALUE to tip.impressionAnalyticsKey,
                                AnalyticsExtraParamNames.EXPANDED to isTipExpanded().toString(),
                                AnalyticsExtraParamNames.TIP_ID to tipId.toString()
                            )
                        )

                        // Title and subtitle hold resource names, resolved to strings through the
                        // context.
                        binding.tvTitle.text = context.getStringByResourceName(tip.title)
                        binding.tvDesc.text = context.getStringByResourceName(tip.subtitle)
                        binding.tuvImage.animationRepeatCount = -1

                        if (tip.image == LUNGS_BABY_ANIMATION_NAME) {
                            // getIdentifier returns 0 when no raw resource has this name; in that
                            // case the card stays hidden.
                            val animationRawResId = context.resources.getIdentifier(tip.image, "raw", context.packageName)
                            if (animationRawResId != 0) {
                                // Show the tip only once the animation is loaded and the tip is still active
                                LottieCompositionFactory.fromRawRes(context, animationRawResId).addListener {
                                    // hideTip empties the set, so a load that finishes after
                                    // dismissal leaves the card hidden.
                                    if (disposables.size() > 0) {
                                        binding.tuvImage.setAsset(tip.image, tip.branded, tip.partlyBranded)
                                        visible()
                                    }
                                }
                            }
                        } else {
                            binding.tuvImage.setAsset(tip.image, tip.branded, tip.partlyBranded)
                            visible()
                        }

                        // Sent once the tip passes the checks, even while its animation is still
                        // loading.
                        sendTipStatusFeedbackToServer(csUaTipsCommandData.tipId)

                        TytoLogger.d(TytoModule.TytoModuleGeneral, "CheckupTipView showTip() \u2013 fetchCheckupTip() = Succeeded")
                    }, { e ->
                        TytoLogger.d(TytoModule.TytoModuleGeneral, "CheckupTipView showTip() - fetchCheckupTip() - Failed", e)
                    })
            )
        }
    }

    /**
     * The expanded state is read from the description's visibility rather than stored separately.
     */
    private fun isTipExpanded() = binding.tvDesc.visibility == VISIBLE

    private fun sendTipStatusFeedbackToServer(tipId: String) {
        // Every status message gets a fresh uuid and the current time in milliseconds.
        val data = GeneralRequestBuilder().apply {
            addParam("type", "CA_UA_STATUS")
            addParam("uuid", UUID.randomUUID().toString())
            addParam("timestamp", System.currentTimeMillis().toString())
            addParam("checkupType", lastCheckupTypeOnUa.toString())
            addParam("tipId", tipId)
            addParam("seenTips", "true")
            setMethod("CS_UA_CHANNEL")
        }.build()

        // Without a conference client, the message is not sent and no error is raised.
        TytoDeviceConferenceControlService.instance.getConferenceClient()?.sendMessageToCs(data)
    }

    /**
     * Uses the same message type and channel as the tip feedback, but carries version and OS
     * fields instead of tip fields.
     */
    private fun sendVersionDataToServer() {
        val data = GeneralRequestBuilder().apply {
            addParam("type", "CA_UA_STATUS")
            addParam("uuid", UUID.randomUUID().toString())
            addParam("timestamp", System.currentTimeMillis().toString())
            addParam("uaVersion", "8.4.0.12354")
            addParam("osName", "Android")
            setMethod("CS_UA_CHANNEL")
        }.build()

        TytoDeviceConferenceControlService.instance.getConferenceClient()?.sendMessageToCs(data)
    }

    private fun hideTip() {
        // clear rather than dispose keeps the container usable, so a later showTip can add a new
        // fetch.
        disposables.clear()
        gone()
    }

    /**
     * Cancels a pending fetch and hides the card; the view can still show tips afterward.
     */
    fun destroy() {
        hideTip()
    }
}
