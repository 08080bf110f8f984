/*
 * Drives the country dial-code picker and phone-number field of a registration screen, holding
 * views that a fragment passes in. initCountryPhoneCodesListUI loads the country list from a raw
 * JSON resource, builds the list adapter and splits any given number into dial code and local
 * part. Tapping the country row hides the number editor and shows the searchable list. Typing in
 * the search view filters and highlights entries, and picking one writes its codes back and
 * restores the editor. The last query is kept across these switches, and getEnteredPhoneNumber
 * joins the chosen dial code with the typed digits.
 */
package com.torbevik.ui.registration

import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.TytoSearchView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setTextMoveCursor
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.ButtonHolder
import com.torbevik.ui.widget.celladapter.toggle.ToggleCellAdapter
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.getColorCompat
import java.util.Locale
import org.json.JSONArray

class PhoneNumberUILogic(
  val fragment: Fragment,
  val clCountryCode: View,
  val clPhoneEdit: View,
  private val buttonHolder: ButtonHolder,
  val tvCountryCode: TextView,
  val tvPhoneCode: TextView,
  val clDialCodeSelection: View,
  val edtPhoneNumber: EditText,
  val rvDialCodesList: RecyclerView
) {

  /**
   * Set by setupSearchView; stays null until then, so the show/hide and query calls skip it
   * through safe calls.
   */
  private var searchViewInstance: TytoSearchView? = null
  /**
   * Built in initCountryPhoneCodesListRV; applyCountrySearchQuery checks isInitialized so that it
   * can run before initCountryPhoneCodesListUI.
   */
  private lateinit var countryPhoneCodeAdapter: ToggleCellAdapter
  private var searchViewTextView: TextView? = null

  // Source list for country search (filter from this, not from adapter items)
  private lateinit var allCountryPhoneCodesList: List<CountryPhoneCode>

  // Preserve search query when returning to dial code list
  private var lastCountrySearchQuery: String = ""

  init {
    // Makes accessibility services report the country row as a Button, since it is a plain View
    // with a click listener.
    ViewCompat.setAccessibilityDelegate(clCountryCode, object : AccessibilityDelegateCompat() {
      override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = Button::class.java.name
      }
    })
  }

  fun initCountryPhoneCodesListUI(
    number: String?,
    dialCode: String?,
    refreshOptionsMenu: Boolean
  ) {
    // The click hides the keyboard, the number field and the buttons before showing the list;
    // refreshOptionsMenu lets the host rebuild its menu, for example to show the search item.
    clCountryCode.onClick {
      fragment.hideKeyboard()
      clPhoneEdit.gone()
      buttonHolder.gone()
      showOrHideDialCodeSelection(true)
      if (refreshOptionsMenu) {
        fragment.activity?.invalidateOptionsMenu()
      }
    }
    val defaultCountryCode = "US/CA"
    val defaultPhoneCode = "+1"
    tvCountryCode.text = defaultCountryCode
    tvPhoneCode.text = defaultPhoneCode
    clCountryCode.contentDescription =
      getTytoString(
        R.string.CONTENT_DESCRIPTION_COUNTRY_AND_PHONE_NUMBER_COMPRESSED_BUTTON,
        tvCountryCode.text,
        tvPhoneCode.text
      )
    // Must run before the adapter is built and before getCroppedByDialCodeNumber, both of which
    // read this list.
    allCountryPhoneCodesList = readCodesList()
    // Initialize country code label and phone code from provided dial code
    if (!dialCode.isNullOrEmpty()) {
      // The argument is first compared with country codes, then looked up as a dial code without
      // its "+"; if neither matches, the US/CA and +1 defaults stay.
      val codeObj = allCountryPhoneCodesList.find { it.code == dialCode } ?: getCountryPhoneCodeByDialCode(dialCode.removePrefix("+"))
      if (codeObj != null) {
        tvCountryCode.text = codeObj.code
        tvPhoneCode.text = codeObj.dialCode
      }
    }
    initCountryPhoneCodesListRV(allCountryPhoneCodesList)
    // This call may overwrite both labels when it finds a dial code in the number, so the content
    // description is built again afterwards.
    edtPhoneNumber.setTextMoveCursor(getCroppedByDialCodeNumber(number, dialCode))
    clCountryCode.contentDescription =
      getTytoString(
        R.string.CONTENT_DESCRIPTION_COUNTRY_AND_PHONE_NUMBER_COMPRESSED_BUTTON,
        tvCountryCode.text,
        tvPhoneCode.text
      )
  }

  /**
   * Sets up TytoSearchView (AppCompatSearchView subclass). Close button state is managed by the search view.
   * @param menu accepts already prepared options menu
   */
  fun setupSearchView(menu: Menu?) {
    // The menu must hold menu_search with a TytoSearchView action view; the non-null cast throws
    // otherwise, including when menu is null.
    val searchView: TytoSearchView = menu?.findItem(R.id.menu_search)?.actionView as TytoSearchView
    searchView.queryHint = getTytoString(R.string.KEY_REGISTRATION_SELECT_COUNTRY)
    searchView.isIconified = false
    searchView.initCloseButton()
    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      override fun onQueryTextSubmit(query: String): Boolean {
        fragment.hideKeyboard()
        return true
      }

      override fun onQueryTextChange(newText: String): Boolean {
        // The query is stored on every change so that reopening the list or rebuilding the menu
        // can restore it.
        lastCountrySearchQuery = newText
        if (newText.isEmpty()) {
          countryPhoneCodeAdapter.setTextToHighlight(null)
          countryPhoneCodeAdapter.setItems(allCountryPhoneCodesList)
        } else {
          countryPhoneCodeAdapter.setTextToHighlight(newText)
          countryPhoneCodeAdapter.setItems(filterCountryPhoneCodesListByQuery(newText))
        }
        searchViewInstance?.updateCloseButtonTintAccordingToText(newText)
        return true
      }
    })

    searchViewInstance = searchView
    val searchTextView: TextView = searchView.findViewById(R.id.search_src_text)
    // Only color
    searchTextView.tag = "branding.EditText_textSelectionCursorBubbleColor.colorPrimaryTytoBlack_textColor.colorTytoDark_textColorHintFull.colorTytoDark_brandingEnd"
    // Text and hint colors are set directly before branding is applied to the tagged view.
    searchTextView.setTextColor(getColorCompat(R.color.primary_tyto_black))
    searchTextView.setHintTextColor(getColorCompat(R.color.primary_tyto_black))
    BrandingHelper.getInstance().applyBranding(searchTextView)
    searchViewTextView = searchTextView

    // Restore previous search query
    applyCountrySearchQuery(lastCountrySearchQuery)
  }

  private fun applyCountrySearchQuery(query: String) {
    if (!::countryPhoneCodeAdapter.isInitialized) return
    if (query.isEmpty()) {
      countryPhoneCodeAdapter.setTextToHighlight(null)
      countryPhoneCodeAdapter.setItems(allCountryPhoneCodesList)
    } else {
      countryPhoneCodeAdapter.setTextToHighlight(query)
      countryPhoneCodeAdapter.setItems(filterCountryPhoneCodesListByQuery(query))
    }
    // submit is false, so restoring the text does not fire onQueryTextSubmit.
    searchViewInstance?.setQuery(query, false)
    searchViewInstance?.updateCloseButtonTintAccordingToText(query)
  }

  /**
   * shows country selection with its combo search field
   */
  fun showOrHideDialCodeSelection(isShow: Boolean) {
    if (isShow) {
      clDialCodeSelection.visible()
      // The list is re-filtered on every open, so it matches the stored query even if the search
      // view was never created.
      applyCountrySearchQuery(lastCountrySearchQuery)

      searchViewInstance?.visible()
      searchViewTextView?.visible()
      searchViewTextView?.apply {
        // Focus and the spoken header move accessibility users to the search field when the list
        // opens.
        requestFocus()
        // announce header
        AccessibilityUtils.accessibilityAnnounce(context, "javaClass", getTytoString(R.string.KEY_REGISTRATION_SELECT_COUNTRY))
      }
    } else {
      clDialCodeSelection.gone()
      searchViewInstance?.gone()
      searchViewTextView?.gone()
      searchViewTextView?.clearFocus()
    }
    searchViewInstance?.showOrHideCloseButton(isShow)
  }

  private fun initCountryPhoneCodesListRV(codesList: List<CountryPhoneCode>) {
    countryPhoneCodeAdapter = ToggleCellAdapter()
    // A click restores the number editor, hides the list and copies the chosen codes to the
    // labels; a null item is ignored.
    countryPhoneCodeAdapter.registerCell(CountryPhoneCode::class.java, CountryPhoneCodeCell::class.java, object : CountryPhoneCodeCell.CountryPhoneCodeCellListener {
      override fun onCellClicked(item: CountryPhoneCode?) {
        item?.apply {
          clPhoneEdit.visible()
          buttonHolder.visible()
          showOrHideDialCodeSelection(false)
          tvCountryCode.text = code
          tvPhoneCode.text = dialCode
          tvPhoneCode.requestLayout()
          clCountryCode.contentDescription = "${tvCountryCode.text} ${tvPhoneCode.text}"
        }
      }
    })
    // Uses the application context, so the layout manager does not hold the fragment's context.
    rvDialCodesList.layoutManager = LinearLayoutManager(TorbeVikApplication.instance, LinearLayoutManager.VERTICAL, false)
    rvDialCodesList.adapter = countryPhoneCodeAdapter
    BrandingHelper.getInstance().checkRecyclerViews(rvDialCodesList)
    countryPhoneCodeAdapter.addItems(codesList)
  }

  /**
   * Matching is case-insensitive. Entries whose country code starts with the query are inserted at
   * index 0, so they come first but in reverse of their list order. Next, in list order, come
   * entries with any name word (split on space or "/") starting with the query, or whose dial code
   * contains it. For example, "44" matches a dial code "+44" but no country code.
   */
  private fun filterCountryPhoneCodesListByQuery(query: String): List<CountryPhoneCode> {
    val q = query.lowercase(Locale.US)
    val result = ArrayList<CountryPhoneCode>()
    for (item in allCountryPhoneCodesList) {
      // Entries whose code starts with the query are put at the front
      if (item.code.lowercase(Locale.US).startsWith(q)) {
        result.add(0, item)
      } else if (item.name.lowercase(Locale.US).split(" ", "/").any { it.startsWith(q) } ||
        item.dialCode.lowercase(Locale.US).contains(q)
      ) {
        result.add(item)
      }
    }
    return result
  }

  private fun getCroppedByDialCodeNumber(number: String?, dialCode: String?): String {
    // A null or empty number gives an empty field and leaves the labels unchanged.
    if (number.isNullOrEmpty()) return ""
    val fullNumber = number.removePrefix("+")
    val hintCode = dialCode?.removePrefix("+")?.takeIf { it.isNotEmpty() }
    // Prefer dial code hint: strip it from the number and set country/phone UI from the matching entry
    if (!hintCode.isNullOrEmpty()) {
      val codeFromHint = getCountryPhoneCodeByDialCode(hintCode)
      if (codeFromHint != null) {
        val stripped = fullNumber.removePrefix(hintCode)
        // The hint is used only if the number really starts with it; otherwise the search below
        // runs.
        if (fullNumber.startsWith(hintCode)) {
          tvCountryCode.text = codeFromHint.code
          tvPhoneCode.text = codeFromHint.dialCode
          return stripped
        }
      }
    }
    // Fallback: try to split number by matching one of the known dial codes
    // Longest match first
    val maxDialCodeLength = fullNumber.length - 2
    for (length in minOf(5, maxDialCodeLength).downTo(1)) {
      val codeCandidate = fullNumber.substring(0, length)
      val formatted = "+$codeCandidate"
      allCountryPhoneCodesList.find { it.dialCode == formatted }?.let {
        tvCountryCode.text = it.code
        tvPhoneCode.text = it.dialCode
        return fullNumber.substring(length)
      }
    }
    return fullNumber
  }

  /**
   * Expects the code without "+"; matching is exact string equality with the prefixed form.
   */
  private fun getCountryPhoneCodeByDialCode(dialCode: String?): CountryPhoneCode? {
    if (dialCode == null) return null
    val formatted = "+$dialCode"
    return allCountryPhoneCodesList.find { it.dialCode == formatted }
  }

  /**
   * For example, a "+1" label and "5551234" typed give "+15551234"; an empty field gives ""
   * whatever code is selected.
   */
  fun getEnteredPhoneNumber(): String {
    val codeStr = getEnteredCode()
    // phone no as entered
    val phoneStr = edtPhoneNumber.text.toString()
    if (phoneStr.isEmpty()) {
      return ""
    }
    return "+$codeStr$phoneStr"
  }

  fun getEnteredCode(): String {
    // Reads the label, so the result is whatever was last written there: the default, the matched
    // entry or the picked one.
    return tvPhoneCode.text.toString().removePrefix("+")
  }

  /**
   * reads list of country phone codes from resource file.
   */
  private fun readCodesList(): List<CountryPhoneCode> {
    // Resource is read as UTF-8, not the default charset.
    val json = fragment.resources.openRawResource(R.raw.countries_phone_codes_min)
      .bufferedReader(Charsets.UTF_8).use { it.readText() }
    // Expects a JSON array of objects with name, dial_code and code strings; a missing key or a
    // malformed file throws JSONException.
    val jsonArray = JSONArray(json)
    val countries = mutableListOf<CountryPhoneCode>()
    for (i in 0 until jsonArray.length()) {
      val countryObj = jsonArray.getJSONObject(i)
      countries.add(
        CountryPhoneCode(
          name = countryObj.getString("name"),
          dialCode = countryObj.getString("dial_code"),
          code = countryObj.getString("code")
        )
      )
    }
    return countries
  }
}
