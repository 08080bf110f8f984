/*
 * Shows the feeds tabs in a ViewPager2 linked to a bottom navigation bar whose menu has a
 * placeholder slot at index 2, plus toolbar items for device state and messages. The presenter
 * drives the screen through the View callbacks. updateTabs builds the pager adapter, the bottom
 * items and the optional start-visit button. Device callbacks update the toolbar icon and
 * connection alerts, and message counts refresh the notification mark, app badge and analytics.
 * Tab positions map to menu indices through fixBottomNavigationItemIndex, and the binding exists
 * only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.main.feeds

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.Base64
import android.util.StateSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentFeedsConatinerBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.ImageInfo
import com.torbevik.domain.models.TabEntry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.DaggerNucleusSupportFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.enforceSingleScrollDirection
import com.torbevik.ui.helper.getDrawableByResourceName
import com.torbevik.ui.helper.isOnTopOfBackStack
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.reportPairDeviceAnalytics
import com.torbevik.ui.helper.updateDeviceState as updateToolbarDeviceState
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.wireToDevice
import com.torbevik.ui.main.feeds.cell.IFeedsUpdatedListener
import com.torbevik.ui.widget.MessagesMenuView
import com.torbevik.ui.widget.device_connection.DeviceConnectionState
import com.torbevik.utils.BadgeType
import com.torbevik.utils.imageloader.TytoImageListener
import com.torbevik.utils.imageloader.TytoImageLoader

import java.lang.reflect.Field

import nucleus.factory.RequiresPresenter

/**
 * RequiresPresenter tells the Nucleus framework which presenter class to create for this view.
 */
@RequiresPresenter(FeedsContainerPresenter::class)
class FeedsContainerFragment : DaggerNucleusSupportFragment<FeedsContainerPresenter, FragmentComponent>(),
    FeedsContainerPresenter.View {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws NullPointerException.
     */
    private var _binding: FragmentFeedsConatinerBinding? = null
    private val binding: FragmentFeedsConatinerBinding get() = _binding!!

    /**
     * Last pager position seen. It is null after updateTabs until a tab is restored or a page is
     * selected, and while null the next selection sends no click analytics.
     */
    private var lastTabPosition: Int? = null
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null
    private var pagerAdapter: FeedsPagerAdapter? = null

    /**
     * One-shot tab request, set by setActiveFeedsTab and consumed by getSelectedTab.
     */
    private var selectedTab: String? = null
    private var menu: Menu? = null
    /**
     * Last state pushed by a device callback; it is sent with the pairing-click analytics.
     */
    private var deviceConnectionState: DeviceConnectionState = DeviceConnectionState.DISCONNECTED

    var feedsUpdatedListener: IFeedsUpdatedListener? = null

    companion object {

        @JvmStatic
        fun newInstance(): FeedsContainerFragment = FeedsContainerFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFeedsConatinerBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        presenter.onResume()

        // Removes the extra_screen extra from the hosting activity's intent, so later reads of
        // that intent no longer see it.
        activity?.intent?.removeExtra("extra_screen")
        refreshMenuItemsVisibility()
        // activeTabType is null while no adapter has been set yet.
        presenter.checkTabsNeedUpdate(activeTabType)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only the fragment on top of the back stack adds toolbar items; otherwise the stored menu
        // keeps its previous value.
        if (!isOnTopOfBackStack()) {
            return
        }

        inflater.inflate(R.menu.device_tutorial, menu)
        // Kept so later presenter callbacks for device state and message counts can update the
        // items.
        this.menu = menu
        refreshMenuItemsVisibility()
        menu.applyBranding()
        menu.wireToDevice()

        menu.findItem(R.id.device_state)?.actionView?.onClick {
            reportPairDeviceAnalytics(deviceConnectionState, "Click")
            presenter.showPairingScreen()
        }

        menu.findItem(R.id.messages)?.actionView?.onClick {
            showMessages()
        }

        // Set after refreshMenuItemsVisibility, which never touches this item, so feed enablement
        // alone decides it.
        menu.findItem(R.id.messages)?.isVisible = presenter.mainController.areFeedsEnabled()
        presenter.updateDeviceStatus()
        updateNotificationIcon(menu, presenter.messagesCount)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun refreshMenuItemsVisibility() {
        menu?.findItem(R.id.device_state)?.isVisible = presenter.deviceRelatedMessagesEnabled()
        menu?.findItem(R.id.tutorials)?.isVisible = false
        // Does nothing when the menu isn't inflated yet or the fragment has no context.
        context?.let { menu?.let { updateNotificationIcon(it, presenter.messagesCount) } }
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun updateNotificationsCount() {
        // Unlike refreshMenuItemsVisibility, this also reports an Impression analytics event and
        // updates the app badge.
        menu?.let { setupNotificationsCount(it, presenter.messagesCount) }
    }

    override fun onDeviceOnline(canScan: Boolean) {
        updateDeviceState(DeviceConnectionState.CONNECTED, canScan)
    }

    override fun onDeviceOffline(canScan: Boolean) {
        updateDeviceState(DeviceConnectionState.DISCONNECTED, canScan)
    }

    override fun onDeviceError(canScan: Boolean) {
        updateDeviceState(DeviceConnectionState.INCOMPATIBLE, canScan)
    }

    override fun onDeviceConnecting(canScan: Boolean) {
        updateDeviceState(DeviceConnectionState.CONNECTING, canScan)
    }

    /**
     * retryConnection is ignored; the presenter is only asked to update the device status.
     */
    override fun onDeviceConnectionLost(retryConnection: Boolean) {
        presenter.updateDeviceStatus()
    }

    override fun runOnUiThread(action: Runnable) {
        // The action is dropped when the fragment is not attached to an activity.
        activity?.runOnUiThread(action)
    }

    override fun updateTabs(tabs: List<TabEntry>, lastTab: String?): Boolean {
        // The presenter's active tab wins over lastTab. Example: active null and lastTab
        // "timeline" restores the page whose type is "timeline".
        val tab = presenter.getActiveTab() ?: lastTab
        // The cast throws if the fragment is detached or its context is not a FragmentActivity.
        pagerAdapter = FeedsPagerAdapter(context as FragmentActivity, tabs)

        setupBottomNavigation(tabs)
        setupMiddleTabButton(tabs)

        // With no tabs this returns before attaching: the pager keeps its old adapter, while
        // pagerAdapter already points to the empty one.
        if (pagerAdapter?.itemCount == 0) {
            return false
        }

        // Swiping is off; pages change only through the bottom bar or code.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter
        BrandingHelper.getInstance().checkViewPager2(binding.viewPager)
        fixScrolling()
        // Cleared so that, when no tab is restored, the next page selection only records its
        // position and sends no click analytics.
        lastTabPosition = null
        if (tab != null) {
            val index = tabs.indexOfFirst { it.type == tab }
            if (index >= 0) {
                binding.viewPager.setCurrentItem(index, false)
                // Pager index 2 or more is shifted past the placeholder; for example tab 2 checks
                // menu item 3.
                val idx = fixBottomNavigationItemIndex(index)
                binding.bottomNavigation.menu.getItem(idx).isChecked = true
                lastTabPosition = index
            }
        }
        // The keys are captured per update, so the callback reports by position within this list;
        // a position past its end sends nothing.
        val analyticsClickKeys = tabs.map { tab -> tab.clickAnalyticsKey }
        // Removes the previous update's callback so only one stays registered.
        pageChangeListener?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Acts only on a real page change.
                if (lastTabPosition == null || position != lastTabPosition) {
                    if (lastTabPosition != null) {
                        analyticsClickKeys.getOrNull(position)
                            ?.let { presenter.reportAnalytics(it, "Click", AnalyticsCategoryNames.NOT_FEELING_WELL_CATEGORY) }
                    }
                    lastTabPosition = position
                    presenter.checkTabsNeedUpdate(activeTabType)
                }
            }
        }
        pageChangeListener?.let { binding.viewPager.registerOnPageChangeCallback(it) }
        return true
    }

    /**
     * Returns the pending tab once and clears it; an empty string counts as none. Example: after
     * setActiveFeedsTab("timeline"), the first call returns "timeline" and the next returns null.
     */
    override fun getSelectedTab(): String? = if (selectedTab.isNullOrEmpty()) {
        null
    } else {
        val result = selectedTab
        selectedTab = null
        result
    }

    fun setActiveFeedsTab(tab: String) {
        selectedTab = tab
    }

    private fun setupBottomNavigation(tabs: List<TabEntry>) {
        brandBottomNavigationTitles()
        binding.bottomNavigation.run {
            setupEdgeToEdge(this)

            // Hide unused items: every item after the last tab's. With 5 menu items and 3 tabs it
            // hides only the last item; with 1 tab only Home stays. The middle placeholder is
            // hidden separately by setupMiddleTabButton.
            val lastTabItemIndex = fixBottomNavigationItemIndex(tabs.size - 1)
            for (i in 0 until binding.bottomNavigation.menu.size()) {
                binding.bottomNavigation.menu.getItem(i).isVisible = i <= lastTabItemIndex
            }

            // Setup tabs
            for ((index, tab) in tabs.withIndex()) {
                val iconIndex = fixBottomNavigationItemIndex(index)
                val item = binding.bottomNavigation.menu.getItem(iconIndex)
                // A URL image is added to the icon asynchronously, after this loop has finished.
                item.icon = createStateListTabIcon(tab)
                item.title = tab.title
            }
            visible()

            // Handle clicks
            setOnItemSelectedListener {
                when (it.itemId) {
                    R.id.home_dashboard -> binding.viewPager.setCurrentItem(0, true)
                    R.id.care_center -> binding.viewPager.setCurrentItem(1, true)
                    R.id.timeline -> binding.viewPager.setCurrentItem(2, true)
                    R.id.how_to -> binding.viewPager.setCurrentItem(3, true)
                    else -> return@setOnItemSelectedListener false
                }
                true
            }
        }
    }

    private fun brandBottomNavigationTitles() {
        val unselectedColor = ContextCompat.getColor(TorbeVikApplication.instance, R.color.gray_6)
        val selectedColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

        // ColorStateList picks the first matching state, so checked comes before its negation, and
        // the colors line up with the states by index.
        val colors = intArrayOf(selectedColor, unselectedColor)

        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        val colorList = ColorStateList(states, colors)
        binding.bottomNavigation.itemTextColor = colorList
        binding.bottomNavigation.itemIconTintList = colorList
    }

    private fun setupMiddleTabButton(tabs: List<TabEntry>) {
        // With fewer than four tabs the placeholder is hidden and the start-visit button is not
        // made visible here.
        if (tabs.size < 4) {
            binding.bottomNavigation.menu.findItem(R.id.empty).isVisible = false
            return
        }

        binding.fabStartVisit.visible()

        // Takes the first global start-visit button, in tab, section and cell order, whose
        // conditions pass; if none passes, the button gets no click handler.
        val startVisitButton = tabs
            .flatMap { tab -> tab.sections }
            .flatMap { section -> section.cells }
            .flatMap { cell -> cell.buttons }
            .filter { button -> button.isGlobalStartVisit }
            .firstOrNull { button -> presenter.feedsController.validateConditions(button.conditions) }

        startVisitButton?.actionUrl?.let { actionUrl ->
            binding.fabStartVisit.onClick {
                presenter.reportAnalytics(
                    actionName = AnalyticsActionNames.MAIN_START_BUTTON,
                    action = "Click",
                    category = AnalyticsCategoryNames.BUTTON,
                    extraParams = mapOf(AnalyticsExtraParamNames.ORIGIN to (activeTabType ?: " "))
                )
                presenter.dispatcher.dispatchUrl(actionUrl)
            }
        }
    }

    private fun setupEdgeToEdge(viewToFix: View) {
        // Returns the insets unchanged but forces the bottom padding to 0 on every inset pass.
        ViewCompat.setOnApplyWindowInsetsListener(viewToFix) { view, insets ->
            insets.also {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
            }
        }
    }

    override fun notifyFeedsUpdated() {
        feedsUpdatedListener?.onFeedsUpdated()
    }

    /**
     * Switches to the page whose type matches, unless it isn't found or is already shown. The
     * content is refreshed either way.
     */
    fun onBackToFeeds(activeFeedsTab: String) {
        presenter.checkMessagesCount()
        if (activeFeedsTab.isNotEmpty()) {
            val tabPosition = (binding.viewPager.adapter as? FeedsPagerAdapter)?.findPageByType(activeFeedsTab) ?: -1
            if (tabPosition >= 0 && tabPosition != binding.viewPager.currentItem) {
                val tabPositionToCheck = fixBottomNavigationItemIndex(tabPosition)
                // The menu index is shifted past the placeholder before the item is checked.
                binding.bottomNavigation.menu.getItem(tabPositionToCheck).isChecked = true
                binding.viewPager.setCurrentItem(tabPosition, false)
            }
        }
        pagerAdapter?.refreshContent()
    }

    /**
     * @return true if the back is handled
     */
    fun onBackPressed(): Boolean {
        // Back goes to page 0 from any other page; on page 0, or with no adapter, it is left to
        // the caller.
        if ((binding.viewPager.adapter?.itemCount ?: 0) != 0 && binding.viewPager.currentItem != 0) {
            binding.viewPager.setCurrentItem(0, true)
            return true
        }
        return false
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.MAIN

    /**
     * Stores the state for click analytics, updates the toolbar icon if the menu exists, then asks
     * the presenter to refresh connection alerts.
     */
    private fun updateDeviceState(newConnectionState: DeviceConnectionState, canScan: Boolean) {
        deviceConnectionState = newConnectionState
        menu?.updateToolbarDeviceState(newConnectionState, canScan, true)
        presenter.updateConnectionAlerts()
    }

    private fun fixScrolling() {
        try {
            // Reads ViewPager2's private mRecyclerView field by reflection. If that fails, the
            // exception is logged and scrolling stays as it was.
            val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView: RecyclerView = recyclerViewField[binding.viewPager] as RecyclerView
            recyclerView.enforceSingleScrollDirection()
        } catch (e: Exception) {
            TytoLogger.w(TytoModule.TytoModuleGeneral, "fixScrolling failed with exception:", e.message)
        }
    }

    private fun showMessages() {
        // Reports with the count before it is cleared.
        presenter.reportAnalytics(getMessagesAnalyticsCategory(presenter.messagesCount), "Click", AnalyticsCategoryNames.NAVIGATION_BAR_CATEGORY)
        presenter.showMessagesScreen()
        // The reset also triggers an Impression event and sets the badge to 0 through
        // updateNotificationsCount.
        if (presenter.messagesCount != 0) {
            presenter.messagesCount = 0
            updateNotificationsCount()
        }
    }

    /**
     * Reads binding, so it throws when called while there is no view.
     */
    private val activeTabType: String?
        get() {
            val position = binding.viewPager.currentItem
            return pagerAdapter?.getTabType(position)
        }

    private fun createStateListTabIcon(tabData: TabEntry): StateListDrawable {
        // The selected drawable goes in before the wildcard default, because StateListDrawable
        // uses the first matching state and a wildcard matches every state.
        val stateListDrawable = StateListDrawable()
        getSelectedTabImage(tabData, stateListDrawable)
        getTabImage(tabData.image, stateListDrawable, false)
        return stateListDrawable
    }

    /**
     * Falls back to the regular image, which is tinted with the brand color only when it is a
     * local resource.
     */
    private fun getSelectedTabImage(tabData: TabEntry, stateListDrawable: StateListDrawable) {
        if (tabData.selectedImage != null) {
            getTabImage(tabData.selectedImage, stateListDrawable, true)
        } else {
            getTabImage(tabData.image, stateListDrawable, true)
        }
    }

    /**
     * Sources are tried in order: local resource name, then Base64, then URL. A null image adds
     * nothing, and a local name that finds no drawable falls through to the other sources.
     */
    private fun getTabImage(image: ImageInfo?, stateListDrawable: StateListDrawable, isSelected: Boolean) {
        if (image == null) {
            return
        }

        if (image.localImage.isNotEmpty()) {
            try {
                val drawableById = context?.getDrawableByResourceName(image.localImage)
                if (drawableById != null) {
                    if (isSelected) {
                        // Only local selected drawables are tinted; Base64 and URL images keep
                        // their own colors.
                        brandDrawable(drawableById)
                    }
                    addDrawableToStateList(stateListDrawable, drawableById, isSelected)
                    return
                }
            } catch (e: Resources.NotFoundException) {
                //Local image not exist
            }
        }

        if (image.imageBase64.isNotEmpty()) {
            // Malformed Base64 decodes to no bytes, which, like data that is no image, gives an empty drawable.
            val imageBinary = try { Base64.decode(image.imageBase64, Base64.DEFAULT) } catch (ex: IllegalArgumentException) { ByteArray(0) }
            val bitmap = BitmapFactory.decodeByteArray(imageBinary, 0, imageBinary.size)
            addDrawableToStateList(stateListDrawable, BitmapDrawable(resources, bitmap), isSelected)
        } else if (image.imageUrl.isNotEmpty()) {
            TytoImageLoader.Builder(image.imageUrl).build().preload(requireContext(), object : TytoImageListener {
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    addDrawableToStateList(stateListDrawable, resource, isSelected)
                    // Returning false lets the loader continue its normal handling of the loaded
                    // resource.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    return false
                }
            })
        }
    }

    private fun brandDrawable(drawable: Drawable) {
        val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        // mutate() gives this drawable its own state, so the color filter doesn't tint other
        // drawables from the same resource.
        drawable.mutate()
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    private fun addDrawableToStateList(stateListDrawable: StateListDrawable, drawable: Drawable, isSelected: Boolean) {
        if (isSelected) {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), drawable)
        } else {
            stateListDrawable.addState(StateSet.WILD_CARD, drawable)
        }
    }

    private fun updateNotificationIcon(menu: Menu, messagesCount: Int) {
        val item = menu.findItem(R.id.messages)
        val view = item?.actionView?.findViewById<MessagesMenuView>(R.id.messages_menu_item)
        // Only a flag: any count above zero shows the mark, and the number itself is not shown
        // here.
        view?.updateHasNotifications(messagesCount > 0)
    }

    private fun setupNotificationsCount(menu: Menu, messagesCount: Int) {
        presenter.reportAnalytics(getMessagesAnalyticsCategory(messagesCount), "Impression", AnalyticsCategoryNames.NAVIGATION_BAR_CATEGORY)
        updateNotificationIcon(menu, messagesCount)
        presenter.badgeManager.updateBadgeCount(BadgeType.TORBEVIK, messagesCount)
    }

    private fun getMessagesAnalyticsCategory(messagesCount: Int): IAnalyticsActionNames {
        return if (messagesCount == 0) {
            AnalyticsActionNames.NOTIFICATION_NO_FLAG
        } else {
            AnalyticsActionNames.NOTIFICATION_WITH_FLAG
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters before _binding is cleared, since binding throws once it is null.
        pageChangeListener?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeListener = null
        _binding = null
    }

    /**
     * Skips the placeholder at menu index 2: tab 0 maps to 0, 1 to 1, 2 to 3 and 3 to 4.
     */
    private fun fixBottomNavigationItemIndex(tabIndex: Int): Int {
        return if (tabIndex < 2) {
            tabIndex
        } else {
            tabIndex + 1
        }
    }
}
