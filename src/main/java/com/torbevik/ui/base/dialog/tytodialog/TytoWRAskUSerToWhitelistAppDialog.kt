/*
 * Shows a dialog asking the user to let the app keep working, with a notifications section and an
 * autostart section that each appear only when needed. The constructor builds the view from a
 * shared template plus this dialog's layout. onCreate injects the analytics and storage fields,
 * then setupUI wires the layout's own buttons, because the standard dialog buttons are blanked.
 * The settings button opens at most one settings screen per click, trying notifications first, and
 * the checkbox stores the choice not to be asked again.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.firebase.MessagingService
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.nullClickListener
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.TytoDialogButton
import com.torbevik.utils.RingtoneHelper
import com.torbevik.utils.autostater.AutoStartPermissionHelper
import javax.inject.Inject

class TytoWRAskUSerToWhitelistAppDialog @JvmOverloads constructor(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    /**
     * Set only by the inject call in onCreate; being lateinit, reading it before then throws.
     */
    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var storageHelper: StorageHelper

    init {
        // The template is inflated without a parent so it can go to setView; this dialog's layout
        // is attached into its tytoContent slot before branding is applied to the whole tree.
        val content = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        val tytoContent = content.findViewById<ViewGroup>(R.id.tytoContent)
        layoutInflater.inflate(R.layout.dialog_wr_ask_user_to_whitelist_app, tytoContent, true)
        BrandingHelper.getInstance().applyBranding(content)
        setView(content)
    }

    override fun setTitle() {
        setCustomTitle(getTytoString(R.string.VERIFIY_PERMISSIONS_TITLE))
    }

    override fun setPositiveButton() {
        // All three standard buttons get no text and a no-op listener, so none appear; the
        // layout's TytoDialogButton views replace them in setupUI.
        super.setButton(DialogInterface.BUTTON_POSITIVE, null, nullClickListener())
    }

    override fun setNeutralButton() {
        super.setButton(DialogInterface.BUTTON_NEUTRAL, null, nullClickListener())
    }

    override fun setNegativeButton() {
        super.setButton(DialogInterface.BUTTON_NEGATIVE, null, nullClickListener())
    }

    override fun enableAnalyticsInTytoBaseAlertDialog(): Boolean {
        // Disables the base class's analytics, since onCreate reports the impression under this
        // dialog's own screen name.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the analytics call and setupUI, which both read the lateinit fields.
        TorbeVikApplication.appComponent.plus().inject(this)

        analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.WR_ASK_USER_TO_WHITELIST_APP, null)
        setupUI()
    }

    private fun setupUI() {
        findViewById<CheckBox>(R.id.cb_dont_show_again)?.let { checkBox ->
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                val analyticsActionName =
                    if (isChecked) AnalyticsActionNames.DONT_ASK_AGAIN_CHECKED
                    else AnalyticsActionNames.DONT_ASK_AGAIN_UNCHECKED
                analyticsReporter.analyticsDialogClick(
                    analyticsActionName,
                    AnalyticsScreenNames.WR_ASK_USER_TO_WHITELIST_APP,
                    null
                )
                setDontShowOverLayWindowAlertAgain(isChecked)
            }
        }

        // The view with id negativeButton becomes the dismiss action: it reports DISMISS and
        // closes without touching storage.
        findViewById<TytoDialogButton>(R.id.negativeButton)?.let { positiveButton ->
            positiveButton.setVisibleAndGone(true)
            positiveButton.setText(getTytoString(R.string.KEY_DISMISS))
            positiveButton.setTextColor(ContextCompat.getColor(context, R.color.primary_tyto_black))
            positiveButton.setAction {
                analyticsReporter.analyticsDialogClick(
                    AnalyticsActionNames.DISMISS,
                    AnalyticsScreenNames.WR_ASK_USER_TO_WHITELIST_APP,
                    null
                )
                dismiss()
            }
        }


        // Both conditions are read once here and captured by the click handler, so a click acts on
        // the state at setup time. Autostart counts as needed only when the helper reports it
        // available and the stored flag shows its settings were not yet opened from here.
        val notificationsDisabled = MessagingService.isNotificationsForVisitDisabled(context)
        val autoStartNeeded =
            AutoStartPermissionHelper.instance.isAutoStartPermissionAvailable(context, true) &&
                    !storageHelper.wRUserOpenedAutostartSettings


        findViewById<TytoDialogButton>(R.id.positiveButton)?.let { notNowButton ->
            notNowButton.setVisibleAndGone(true)
            notNowButton.setText(getTytoString(R.string.KEY_SETTINGS))
            notNowButton.setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            notNowButton.setAction {
                analyticsReporter.analyticsDialogClick(
                    AnalyticsActionNames.OPEN_SETTINGS,
                    AnalyticsScreenNames.WR_ASK_USER_TO_WHITELIST_APP,
                    null
                )
                dismiss()

                // With both sections shown, a click opens notification settings and leaves the
                // autostart flag unset, so that section can show again later; with neither needed,
                // the click only dismisses.
                if (notificationsDisabled) {
                    openPermissionsScreen()
                } else if (autoStartNeeded) {
                    // The flag is stored before launching, so it stays set even if opening the
                    // screen fails.
                    setUserOpenedAutostartSettings()
                    openAutostartSettings()
                }

            }
        }

        findViewById<TytoDialogButton>(R.id.neutralButton)?.let { neutral ->
            neutral.setVisibleAndGone(false)
        }

        // Section visibility uses the same flags as the settings button, so the button never
        // targets a hidden section.
        findViewById<ConstraintLayout>(R.id.notifications)?.let { notificationLayout ->
            notificationLayout.visibility = if (notificationsDisabled) View.VISIBLE else View.GONE
        }

        findViewById<ConstraintLayout>(R.id.autostart)?.let { autostartLayout ->
            autostartLayout.visibility = if (autoStartNeeded) View.VISIBLE else View.GONE
        }
    }


    private fun setDontShowOverLayWindowAlertAgain(dontShowOverlayWindowAlertAgain: Boolean) {
        storageHelper.wRDontShowOverlayWindowAlertAgain = dontShowOverlayWindowAlertAgain
    }

    private fun setUserOpenedAutostartSettings() {
        storageHelper.wRUserOpenedAutostartSettings = true
    }

    private fun openPermissionsScreen() {
        val application = TorbeVikApplication.instance
        val packageName = application.packageName
        try {
            val intent = Intent()
            // From API 26 the public action and EXTRA_APP_PACKAGE are used; older releases get the
            // action by its string value with plain-named package and uid extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", application.applicationInfo.uid)
            }
            ContextCompat.startActivity(context, intent, null)
        } catch (exception: Exception) {
            // Any exception from the first launch, such as no activity for the action, falls back
            // to the app's details screen addressed by a package: URI.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", packageName, null)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    private fun openAutostartSettings() {
        try {
            // Throwable is caught, so errors as well as exceptions are logged and never escape the
            // click handler.
            AutoStartPermissionHelper.instance.getAutoStartPermission(context, true, true)
        } catch (e: Throwable) {
            TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "openAutostartSettings() error: ${e.message}")
        }
    }

}
