/*
 * Runs the night-light timer tab: the user picks a duration from quick buttons or types minutes,
 * the choice is sent to the manager, and an on-screen countdown is shown. setManager runs setup
 * once to wire the listeners and the first selection; later calls only refresh from the manager's
 * local data. Set writes hour and minute to the manager and the local data, then refreshFromDevice
 * re-reads that data, syncs the highlight and the text, and starts or stops the CountDownTimer
 * from the stored stop time. ignoreTextChanges and selectedMinutes are shared between code-driven
 * text updates and the TextWatcher, so setting the text does not clear a quick selection.
 */
package com.torbevik.feature.night_light.uielements

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewTimerTabContentBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.feature.night_light.managers.INightLightManager
import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.TytoButton
import java.util.Locale

class TimerTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), INightLightControlTabView {

    private val binding = ViewTimerTabContentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set only through setManager and null until then; onSetClicked and refreshFromDevice return
     * early while it is null.
     */
    internal var nightLightManager: INightLightManager? = null
        private set

    private var timerUiSetupDone = false
    private var selectedMinutes: Int? = null
    /**
     * One-shot flag: set before a code-driven setText so the next onTextChanged call is skipped
     * and resets it.
     */
    private var ignoreTextChanges = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Length of the last started countdown, used by startCountdown to avoid restarting a running
     * timer of the same length.
     */
    private var lastTotalMillis: Long = 0L

    init {
        // Hide the custom countdown UI by default; when the manager gives us
        // a target stopTime we show it and drive it via CountDownTimer.
        binding.activeTimerContainer.visibility = GONE
    }

    override fun setManager(manager: INightLightManager) {
        // The same manager after setup is a no-op, so neither setup nor refresh runs again.
        if (nightLightManager != null && nightLightManager == manager && timerUiSetupDone) return
        // Listeners are wired only once; a later manager is just stored and refreshed, and the
        // click handlers read nightLightManager at click time, so they use the new one.
        if (!timerUiSetupDone) {
            nightLightManager = manager
            setup(manager)
            timerUiSetupDone = true
        } else {
            nightLightManager = manager
            refreshFromData()
        }
    }

    override fun refreshFromData() = refreshFromDevice(forceRestart = false)

    override val analyticsAction: IAnalyticsActionNames get() = AnalyticsActionNames.WHITE_NOISE_TAB_TIMER

    private fun setup(m: INightLightManager) {
        val data = m.localDataManage
        val quickButtons = listOf(
            binding.timer30mBtn,
            binding.timer60mBtn,
            binding.timer90mBtn,
            binding.timer120mBtn,
            binding.timer150mBtn,
            binding.timer180mBtn
        )
        val quickMinutes = NightLightUiRanges.TIMER_TAB_QUICK_MINUTES

        // Keep manual minutes within the legal timer range.
        binding.timerMinutesInput.filters = arrayOf(
            InputFilter.LengthFilter(4),
            MaxTimerMinutesInputFilter(1440)
        )

        // Local copy of the member styling helper, bound to this setup's button list.
        fun updateQuickButtonStyles(selected: Int?) {
            quickButtons.forEachIndexed { idx, btn ->
                val isSelected = selected != null && quickMinutes[idx] == selected
                btn.isSelected = isSelected
                if (isSelected) {
                    btn.setBackgroundResource(R.drawable.primary_button)
                    btn.setTextColor(context.getColor(android.R.color.white))
                } else {
                    btn.setBackgroundResource(R.drawable.bg_night_light_card)
                    btn.setTextColor(context.getColor(R.color.white_80))
                }
            }
        }

        fun selectQuickOption(minutes: Int) {
            selectedMinutes = minutes
            // setText calls the TextWatcher synchronously, so without this flag the watcher would
            // clear the quick selection that was just made.
            ignoreTextChanges = true
            binding.timerMinutesInput.setText(minutes.toString())
            updateQuickButtonStyles(minutes)
        }

        quickButtons.forEachIndexed { idx, btn ->
            val minutes = quickMinutes[idx]
            btn.onClick { selectQuickOption(minutes) }
        }

        binding.timerMinutesInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (ignoreTextChanges) {
                    ignoreTextChanges = false
                    return
                }
                // User typed custom; clear quick-button selection
                if (!s.isNullOrEmpty()) {
                    // Empty text, such as after Cancel, leaves the selection as it is.
                    selectedMinutes = null
                    updateQuickButtonStyles(null)
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        // Initialize: prefer countdown setting minutes if present.
        val current = data.countdownSettingMinutes.takeIf { it > 0 } ?: run {
            // Fallback when countdownSettingMinutes is zero or less: stop hour and minute become
            // minutes, e.g. 1 h 30 → 90.
            val h = data.stopTimeHour
            val mi = data.stopTimeMinute
            h * 60 + mi
        }
        val initial = current.coerceIn(0, 1440)
        // Only an exact match in TIMER_TAB_QUICK_MINUTES highlights a button and fills the input;
        // other values leave both untouched here.
        quickMinutes.find { it == initial }?.let { selectQuickOption(it) }

        binding.timerCancelBtn.onClick {
            selectedMinutes = null
            binding.timerMinutesInput.text.clear()
            updateQuickButtonStyles(null)
        }

        binding.timerSetBtn.onClick { onSetClicked(forceRestart = true) }
    }

    /**
     * A selected quick button takes priority over the typed text.
     */
    private fun onSetClicked(forceRestart: Boolean) {
        val mgr = nightLightManager ?: return
        val data = mgr.localDataManage

        val (hour, minute) = (selectedMinutes?.let { minutesToHourMinute(it) } ?: run {
            // Empty or non-numeric text becomes 0, giving (0, 0); "95" gives (1, 35).
            val minutes = (binding.timerMinutesInput.text.toString().toIntOrNull() ?: 0).coerceIn(0, 1440)
            minutesToHourMinute(minutes)
        })

        mgr.setTimer(hour, minute, 2)
        data.setLocalStopHour(hour)
        data.setLocalStopMinute(minute)

        // Set passes forceRestart = true, so the countdown restarts even when its length matches
        // the running one.
        refreshFromDevice(forceRestart = forceRestart)

        // Recomputed from hour and minute, so a 95-minute entry reports "95".
        val totalMinutes = hour * 60 + minute
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
            AnalyticsActionNames.WHITE_NOISE_SET_TIMER,
            AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN,
            mapOf(
                AnalyticsExtraParamNames.WHITE_NOISE_TIMER_MINUTES to totalMinutes.toString()
            )
        )
    }

    private fun refreshFromDevice(forceRestart: Boolean) {
        val mgr = nightLightManager ?: return
        val data = mgr.localDataManage ?: return

        // Same rule as in setup: setting minutes if positive, otherwise stop hour and minute,
        // clamped to 0..1440.
        val minutes = (data.countdownSettingMinutes.takeIf { it > 0 }
            ?: (data.stopTimeHour * 60 + data.stopTimeMinute))
            .coerceIn(0, 1440)

        // Keep quick-button highlight in sync
        val quickButtons = listOf(
            binding.timer30mBtn,
            binding.timer60mBtn,
            binding.timer90mBtn,
            binding.timer120mBtn,
            binding.timer150mBtn,
            binding.timer180mBtn
        )
        val quickMinutes = NightLightUiRanges.TIMER_TAB_QUICK_MINUTES
        // Null when minutes match no quick option, which clears every highlight.
        selectedMinutes = quickMinutes.find { it == minutes }
        updateQuickButtonStyles(quickButtons, selectedMinutes)

        // Input text mirrors current device minutes.
        ignoreTextChanges = true
        // Zero shows an empty field rather than "0".
        binding.timerMinutesInput.setText(if (minutes > 0) minutes.toString() else "")

        // Countdown length comes from the stop time values in the local data.
        val h = data.stopTimeHour
        val mi = data.stopTimeMinute
        val s = data.stopTimeSeconds
        // The countdown depends only on the stop time fields; when all are zero or less any
        // running timer is stopped and hidden.
        if (h <= 0 && mi <= 0 && s <= 0) {
            stopCountdown()
        } else {
            startCountdown(h, mi, s, forceRestart)
        }
    }

    /**
     * The buttons must be in the same order as TIMER_TAB_QUICK_MINUTES, since the index picks the
     * minutes.
     */
    private fun updateQuickButtonStyles(
        buttons: List<TytoButton>,
        selected: Int?,
    ) {
        buttons.forEachIndexed { idx, btn ->
            val m = NightLightUiRanges.TIMER_TAB_QUICK_MINUTES[idx]
            val isSelected = selected != null && m == selected
            btn.isSelected = isSelected
            if (isSelected) {
                btn.setBackgroundResource(R.drawable.primary_button)
                btn.setTextColor(context.getColor(android.R.color.white))
            } else {
                btn.setBackgroundResource(R.drawable.bg_night_light_card)
                btn.setTextColor(context.getColor(R.color.white_80))
            }
        }
    }

    /**
     * Example: 3725000 ms → 3725 s → 01:02:05; 125000 ms → 00:02:05. Leftover milliseconds are
     * dropped.
     */
    internal fun formatCountdown(millisUntilFinished: Long): String {
        val totalSeconds = (millisUntilFinished / 1000).toInt()
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600
        return if (hours > 0) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "00:%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Works when no timer exists, since cancel is a null-safe call.
     */
    internal fun stopCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
        binding.activeTimerContainer.visibility = GONE
    }

    private fun startCountdown(h: Int, mi: Int, s: Int, forceRestart: Boolean) {
        // Example: 1 h, 2 min, 5 s → 3725 s → 3725000 ms; multiplying by 1000L turns the Int sum
        // into a Long.
        val totalMillis = (h * 3600 + mi * 60 + s) * 1000L
        if (totalMillis <= 0L) return
        // Don't restart a running countdown of the same length unless forced.
        if (countDownTimer != null && lastTotalMillis == totalMillis && !forceRestart) return

        // Cancels the previous timer first, so two timers never write to the same text view.
        stopCountdown()
        lastTotalMillis = totalMillis
        binding.activeTimerContainer.visibility = VISIBLE

        // Ticks every second, each tick replacing the shown time.
        countDownTimer = object : CountDownTimer(totalMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.activeTimerCountdown.text = formatCountdown(millisUntilFinished)
            }

            // Hides the view, tells the manager to clear the timer and zeroes the local fields, so
            // a later refresh reads zero and stops instead of restarting.
            override fun onFinish() {
                stopCountdown()
                val mgr = nightLightManager
                if (mgr != null) {
                    mgr.setTimer(0, 0, 1)
                    mgr.localDataManage.apply {
                        countdownSettingMinutes = 0
                        stopTimeHour = 0
                        stopTimeMinute = 0
                        stopTimeSeconds = 0
                    }
                }
            }
        }.start()

        // Shows the full length at once instead of waiting for the first tick.
        binding.activeTimerCountdown.text = formatCountdown(totalMillis)
    }

    /**
     * Example: 150 → (2, 30); 59 → (0, 59).
     */
    private fun minutesToHourMinute(total: Int): Pair<Int, Int> {
        val h = total / 60
        val mi = total % 60
        return h to mi
    }

    /**
     * Rejects an edit whose resulting text would parse to more than maxInclusive; returning null
     * keeps the edit, returning "" drops the inserted text.
     */
    private class MaxTimerMinutesInputFilter(
        private val maxInclusive: Int,
    ) : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            if (source == null || dest == null) return null
            // Builds the text as it would read after the edit: dest before dstart, the inserted
            // slice of source, then dest after dend.
            val text = dest.subSequence(0, dstart).toString() +
                source.subSequence(start, end).toString() +
                dest.subSequence(dend, dest.length).toString()
            // An empty result, such as after deleting everything, is always allowed.
            if (text.isEmpty()) return null
            val value = text.toIntOrNull() ?: return ""
            // Example with a limit of 1440: "144" plus "0" gives 1440 and is kept; "144" plus "1"
            // gives 1441 and is dropped.
            return if (value <= maxInclusive) null else ""
        }
    }
}
