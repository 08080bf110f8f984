/*
 * Hosts the registration flow screens in one activity. Each time onReceive gets extras, it reads
 * the extra_screen name, first asks constructFragment for a fragment, and otherwise matches a
 * registration_flow URI built from that name against a fixed table of screens. The chosen fragment
 * is shown with the same extras bundle as its arguments. The toolbar title is cleared whenever the
 * toolbar is reinitialised, and the analytics screen name is taken from whichever fragment is
 * current. The window is marked secure only while it lacks focus, and destruction is announced on
 * RxBus.
 */
package com.torbevik.ui.registration

import android.os.Bundle
import android.view.WindowManager
import com.torbevik.TorbeVikApplication
import com.torbevik.data.RegistrationActivityDestroyedEvent
import com.torbevik.data.RxBus
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.FlowHolderActivity
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.profile.ApproveProfilePreviewFragment
import com.torbevik.ui.profile.PatientProfilePreviewFragment
import com.torbevik.ui.profile.UserProfilePreviewFragment
import com.torbevik.ui.registration.chooseCountry.ChooseCountryFragment
import com.torbevik.ui.registration.choose_insurer.ChooseInsurerFragment
import com.torbevik.ui.registration.choose_state.ChooseStateFragment
import com.torbevik.ui.registration.choose_zip.ChooseZipCodeFragment
import com.torbevik.ui.registration.device_serial.DeviceSerialFragment
import com.torbevik.ui.registration.device_serial.IdentifyDeviceFragment
import com.torbevik.ui.registration.device_serial.ScanDataMatrixFragment
import com.torbevik.ui.registration.physical_address.PhysicalAddressFragment
import nucleus.factory.RequiresPresenter

@RequiresPresenter(RegistrationPresenter::class)
class RegistrationActivity : FlowHolderActivity<RegistrationPresenter, ActivityComponent>(),
    RegistrationPresenter.View {

    override fun onDestroy() {
        // The event is published before super.onDestroy(), so subscribers hear about it while this
        // activity is still running its own teardown.
        RxBus.publishEventObj(RegistrationActivityDestroyedEvent())
        super.onDestroy()
    }

    override fun onReceive(extras: Bundle?) {
        // The superclass handles the extras first; the screen choice below runs only after that.
        super.onReceive(extras)

        // A missing bundle or missing extra_screen becomes an empty string rather than null, so
        // the URL builder always receives a value for the parameter.
        val screen = extras?.getString("extra_screen") ?: ""
        // The screen name is wrapped into a registration_flow URI so that the when below can match
        // on whole URI strings instead of on bare names.
        val uri = ActivityUrlBuilder("tyto://registration_flow") { this.parameter("extra_screen", screen) }.prepare()
        // constructFragment gets the first chance to resolve the screen; its result decides
        // whether the URI table below is consulted at all.
        var fragment = constructFragment(screen, extras)

        if (fragment != null) {
            // A fragment from constructFragment wins, and the early return keeps the table below
            // from also opening a second fragment for the same screen.
            changeFragment(fragment, false)
            return
        }

        // A branch runs only when the string from prepare() equals one of these literals exactly,
        // including case. Any other screen name falls through, and no fragment is opened here.
        // Some screen names map to differently named fragments: APPROVE_USER opens
        // ApproveProfilePreviewFragment, PROFILE_PREVIEW opens UserProfilePreviewFragment, and
        // WEB_TOS opens RegistrationWebViewTosFragment.
        when (uri) {
            "tyto://registration_flow?extra_screen=CHOOSE_INSURER" -> openChooseInsurerFragment(extras)
            "tyto://registration_flow?extra_screen=CHOOSE_COUNTRY" -> openChooseCountryFragment(extras)
            "tyto://registration_flow?extra_screen=CHOOSE_STATE" -> openChooseStateFragment(extras)
            "tyto://registration_flow?extra_screen=CHOOSE_ZIP_CODE" -> openChooseZipCodeFragment(extras)
            "tyto://registration_flow?extra_screen=BIRTHDAY" -> openBirthdayFragment(extras)
            "tyto://registration_flow?extra_screen=WELCOME" -> openWelcomeFragment(extras)
            "tyto://registration_flow?extra_screen=GENDER" -> openGenderFragment(extras)
            "tyto://registration_flow?extra_screen=USERNAME" -> openUsernameFragment(extras)
            "tyto://registration_flow?extra_screen=APPROVE_USER" -> openApproveUserFragment(extras)
            "tyto://registration_flow?extra_screen=PHYSICAL_ADDRESS" -> openPhysicalAddressFragment(extras)
            "tyto://registration_flow?extra_screen=WELCOME_EXCLUSIVE_STATE" -> openWelcomeExclusiveStateFragment(extras)
            "tyto://registration_flow?extra_screen=PROFESSIONAL_ID" -> openProfessionalIdFragment(extras)
            "tyto://registration_flow?extra_screen=LOCATION" -> openProfessionalLocationFragment(extras)
            "tyto://registration_flow?extra_screen=NAME" -> openNameFragment(extras)
            "tyto://registration_flow?extra_screen=EMAIL" -> openEmailFragment(extras)
            "tyto://registration_flow?extra_screen=EMAIL_VERIFICATION" -> openEmailVerificationFragment(extras)
            "tyto://registration_flow?extra_screen=PHONE_NUMBER" -> openPhoneNumberFragment(extras)
            "tyto://registration_flow?extra_screen=SELECT_PASSWORD" -> openSelectPasswordFragment(extras)
            "tyto://registration_flow?extra_screen=ORGANIZATION_CODE" -> openOrganizationCodeFragment(extras)
            "tyto://registration_flow?extra_screen=CUSTOM_FIELD" -> openCustomFieldFragment(extras)
            "tyto://registration_flow?extra_screen=WEB_TOS" -> openWebViewTosFragment(extras)
            "tyto://registration_flow?extra_screen=DEVICE_SERIAL" -> openDeviceSerialFragment(extras)
            "tyto://registration_flow?extra_screen=IDENTIFY_DEVICE" -> openIdentifyDeviceFragment(extras)
            "tyto://registration_flow?extra_screen=SCAN_DATA_MATRIX" -> openScanDataMatrixFragment(extras)
            "tyto://registration_flow?extra_screen=NEW_PATIENT" -> openNewPatientFragment(extras)
            "tyto://registration_flow?extra_screen=PROFILE_PREVIEW" -> openProfilePreviewFragment(extras)
            "tyto://registration_flow?extra_screen=PATIENT_PROFILE_PREVIEW" -> openPatientProfilePreviewFragment(extras)
        }
    }

    override fun shouldRegisterService(): Boolean {
        // A null serviceController counts as not logged in, so the service is registered only for
        // a logged-in user.
        return serviceController?.isUserLoggedIn() ?: false
    }

    override fun presenterComponent(): ActivityComponent = TorbeVikApplication.appComponent.plus()

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // FLAG_SECURE is added when focus is lost and removed when it returns. While another
        // window or the recents view has focus, this window's contents are kept out of screenshots
        // and non-secure displays.
        if (hasFocus) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun goBack(): Boolean {
        // Answers true unconditionally; no state in this activity changes the result.
        return true
    }

    override fun getActivityScreenKey(): IAnalyticsScreenNames {
        // When the current fragment supplies no screen name, a name built from an empty string is
        // returned, so this never yields null.
        return getAnalyticsScreenName() ?: DONT_USE_createAnalyticsScreenName("")
    }

    override fun reinitToolbar() {
        super.reinitToolbar()
        // Runs after super.reinitToolbar(), so it overwrites any title the base class set.
        setToolbarTitle("")
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? {
        // The activity has no screen name of its own; it reports the current fragment's.
        return getCurrentFragmentScreenName()
    }

    private fun openEmailFragment(extras: Bundle?) {
        val fragment = EmailFragment()
        // Each open helper passes the whole extras bundle, including extra_screen, as the
        // fragment's arguments. The fragment therefore sees everything the caller sent to the
        // activity.
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openGenderFragment(extras: Bundle?) {
        val fragment = GenderFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openBirthdayFragment(extras: Bundle?) {
        // Birthday is the only screen that hides the soft keyboard before switching. A keyboard
        // left open by a text screen would otherwise stay over it.
        hideKeyboard()
        val fragment = BirthdayFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openUsernameFragment(extras: Bundle?) {
        val fragment = UsernameFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openProfessionalIdFragment(extras: Bundle?) {
        val fragment = ProfessionalIdFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openProfessionalLocationFragment(extras: Bundle?) {
        val fragment = ProfessionalLocationFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openNameFragment(extras: Bundle?) {
        val fragment = NameFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openPhoneNumberFragment(extras: Bundle?) {
        val fragment = PhoneNumberFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openSelectPasswordFragment(extras: Bundle?) {
        val fragment = SelectPasswordFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openOrganizationCodeFragment(extras: Bundle?) {
        val fragment = OrganizationCodeFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openProfilePreviewFragment(extras: Bundle?) {
        // PROFILE_PREVIEW uses the shared profile-package preview rather than a
        // registration-package fragment.
        val fragment = UserProfilePreviewFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openEmailVerificationFragment(extras: Bundle?) {
        val fragment = EmailVerificationFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openWelcomeFragment(extras: Bundle?) {
        val fragment = WelcomeFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openChooseCountryFragment(extras: Bundle?) {
        val fragment = ChooseCountryFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openChooseZipCodeFragment(extras: Bundle?) {
        val fragment = ChooseZipCodeFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openChooseStateFragment(extras: Bundle?) {
        val fragment = ChooseStateFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openChooseInsurerFragment(extras: Bundle?) {
        val fragment = ChooseInsurerFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openCustomFieldFragment(extras: Bundle?) {
        val fragment = CustomFieldFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openWelcomeExclusiveStateFragment(extras: Bundle?) {
        val fragment = WelcomeExclusiveStateFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openPatientProfilePreviewFragment(extras: Bundle?) {
        val fragment = PatientProfilePreviewFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openNewPatientFragment(extras: Bundle?) {
        val fragment = NewPatientFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openApproveUserFragment(extras: Bundle?) {
        // APPROVE_USER reuses the profile approval preview fragment.
        val fragment = ApproveProfilePreviewFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openWebViewTosFragment(extras: Bundle?) {
        // WEB_TOS opens the web view fragment, which receives its URL later through setWebViewUrl
        // from its presenter, not from these extras.
        val fragment = RegistrationWebViewTosFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openPhysicalAddressFragment(extras: Bundle?) {
        val fragment = PhysicalAddressFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openIdentifyDeviceFragment(extras: Bundle?) {
        // The device screens (IDENTIFY_DEVICE, SCAN_DATA_MATRIX, DEVICE_SERIAL) are opened the
        // same way as the others, with only the class differing.
        val fragment = IdentifyDeviceFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openScanDataMatrixFragment(extras: Bundle?) {
        val fragment = ScanDataMatrixFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

    private fun openDeviceSerialFragment(extras: Bundle?) {
        // Like every other helper, this one calls changeFragment with false, the same flag used
        // for fragments returned by constructFragment.
        val fragment = DeviceSerialFragment()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }

}
