/*
 * Stores an organization's branding (logo URL, three colors, video URL) and support contacts in
 * one private SharedPreferences file, keeps the branding in fields as well, and downloads the logo
 * into app-private storage. The constructor first writes flavor-specific default colors, then
 * loads the fields from preferences and derives a version string for URL paths.
 * setOrganizationAndLanguages and setOrganizationBranding update fields and preferences together,
 * start a background logo download and then reset BrandingHelper. getLogoBitmap serves the logo
 * from the saved file, or downloads it again when the file is missing or empty or a reset is asked
 * for. Downloads run on the io scheduler, and listeners are called on the main thread.
 */
package com.torbevik.ui.base.branding

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.edit
import com.torbevik.BuildConfig
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.models.Branding
import com.torbevik.domain.models.Languages
import com.torbevik.domain.models.OrganizationAndLanguages
import com.torbevik.domain.models.SupportData
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.ui.base.localization.Localization
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.getColorCompat
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class BrandingDataStore(val context: Context) : IBrandingDataStore {

    /**
     * All branding and support values live in this one private preferences file, and the fields
     * below mirror the branding part of it.
     */
    private val sharedPreferences = context.getSharedPreferences(BRANDING_DATA_STORAGE, Context.MODE_PRIVATE)
    /**
     * Set only by setOrganizationAndLanguages and never persisted, so getLanguagesInfo returns
     * null on a new instance until it is set again.
     */
    private var organizationAndLanguagesInstance: OrganizationAndLanguages? = null
    /**
     * Null when the version name could not be parsed.
     */
    private var versionCodeForUrlPath: String? = null
    /**
     * Created lazily by getHttpClient on the first download and reused after that.
     */
    private var httpClient: OkHttpClient? = null
    private var isBrandingLogoEnabled = false
    private var logoSource: String? = null
    /**
     * DEFAULT_COLOR is also the value that setSpesificCustomAppFalforValues treats as a color that
     * was never set.
     */
    private var brandingColor = DEFAULT_COLOR
    private var backgroundColor = DEFAULT_COLOR
    private var headerColor = DEFAULT_COLOR
    private var videoSource: String? = null

    /**
     * The order matters here. Flavor defaults are written first, and apply() updates the in-memory
     * preferences at once, so the reads that follow already see them.
     */
    init {
        setSpesificCustomAppFalforValues(sharedPreferences)

        isBrandingLogoEnabled = getPrefBrandingLogoEnabled()
        logoSource = getPrefLogoSource()
        brandingColor = getPrefBrandingColor()
        backgroundColor = getPrefBackgroundColor()
        headerColor = getPrefHeaderColor()
        videoSource = getPrefVideoSource()

        parseBuildVersionName()
    }

    /**
     * For non-generic flavors, each color that is stored as DEFAULT_COLOR, or not stored at all,
     * is replaced with the app's own resource color. Colors holding any other value are left as
     * they are.
     */
    private fun setSpesificCustomAppFalforValues(sharedPreferences: SharedPreferences) {
        if(!TorbeVikApplication.isTytoGenericAppFlavor){
            if (sharedPreferences.getInt(KEY_BACKGROUND_COLOR, DEFAULT_COLOR) == DEFAULT_COLOR)
                setPrefBackgroundColor(getColorCompat(R.color.defaultBrandBackgroundColor))

            if (sharedPreferences.getInt(KEY_HEADER_COLOR, DEFAULT_COLOR) == DEFAULT_COLOR)
                setPrefHeaderColor(getColorCompat(R.color.defaultBrandHeaderColor))

            if (sharedPreferences.getInt(KEY_BRANDING_COLOR, DEFAULT_COLOR) == DEFAULT_COLOR)
                setPrefBrandingColor(getColorCompat(R.color.defaultBrandColor))

        }
    }

    private fun parseBuildVersionName() {
        try {
            // BuildConfig.VERSION_NAME formatted like 3.1.0.0
            val splitVersionName = BuildConfig.VERSION_NAME.split(".")
            val mainAndMinorVersion = splitVersionName[0] + "_" + splitVersionName[1]
            versionCodeForUrlPath = mainAndMinorVersion
        } catch (throwable: Exception) {
            // Set versionCodeForUrlPath = null in case BuildConfig.VERSION_NAME
            // changed to unsuported format
            versionCodeForUrlPath = null
            TytoLogger.e(
                TytoModuleGeneral,
                "BrandingDataStore.kt: BuildConfig.VERSION_NAME parsing failed!" +
                        " expected format like 3.1.0.0, actual: ${BuildConfig.VERSION_NAME}",
                throwable
            )
        }
    }

    override fun getVersionCodeForUrlPath(): String? {
        return versionCodeForUrlPath
    }

    /**
     * Keeps the whole object for getLanguagesInfo and passes only its branding on. A null argument
     * or a missing organization resets the branding to defaults.
     */
    override fun setOrganizationAndLanguages(organizationAndLanguages: OrganizationAndLanguages?) {
        organizationAndLanguagesInstance = organizationAndLanguages
        setOrganizationBranding(organizationAndLanguages?.organization?.branding)
    }

    /**
     * Missing colors fall back to DEFAULT_COLOR and missing URLs to null, so a null branding
     * clears the logo and video and sets every color to DEFAULT_COLOR. Each value is written to
     * both the fields and the preferences.
     */
    override fun setOrganizationBranding(branding: Branding?) {
        logoSource = branding?.logoSource
        brandingColor = branding?.brandingColor ?: DEFAULT_COLOR
        backgroundColor = branding?.backgroundColor ?: DEFAULT_COLOR
        headerColor = branding?.headerColor ?: DEFAULT_COLOR
        videoSource = branding?.videoSource

        // The logo counts as enabled only for a non-empty URL, and this flag is what makes the !!
        // on logoSource below hold.
        isBrandingLogoEnabled = !logoSource.isNullOrEmpty()
        setPrefBrandingEnabled(isBrandingLogoEnabled)
        setPrefLogoSource(logoSource)
        setPrefBrandingColor(brandingColor)
        setPrefBackgroundColor(backgroundColor)
        setPrefHeaderColor(headerColor)
        setPrefVideoSource(videoSource)

        // The download is asynchronous and its result is only logged, so this method returns
        // before the file is written.
        if (isBrandingLogoEnabled) {
            downloadAndSaveFile(
                logoSource!!,
                logoFileName,
                object : FileDownloadListener {
                    override fun onComplete(isSuccessful: Boolean, file: File?) {
                        TytoLogger.d(
                            TytoModuleGeneral,
                            "BrandingDataStore.kt:setOrganizationAndLanguages()" +
                                    " downloadAndSaveFile: isSuccessful: $isSuccessful"
                        )
                    }
                }
            )
        }

        // Runs after the fields and preferences hold the new values, without waiting for the logo
        // download.
        BrandingHelper.getInstance().reset()
    }

    /**
     * Built from the fields, with a null logo URL turned into an empty string.
     */
    override fun getBrandingInfo(): Branding {
        return Branding(
            logoSource ?: "",
            brandingColor,
            backgroundColor,
            headerColor,
            ""
        )
    }

    override fun getLanguagesInfo(): Languages? {
        return organizationAndLanguagesInstance?.languages
    }

    /**
     * Reads the language code from the string resource and normalizes it through
     * Localization.fixLanguageCode.
     */
    override fun getLangCode(): String {
        val langCodeFromResource = context.getTytoString(R.string.KEY_LANG_CODE)
        return Localization.fixLanguageCode(langCodeFromResource)
    }

    /**
     * Passing reset = true skips the saved file and downloads again from logoSource. If the logo
     * has to be downloaded but there is no logo URL, the listener is never called.
     */
    override fun getLogoBitmap(
        fileBitmapListener: FileBitmapListener,
        reset: Boolean
    ) {
        val filePath = context.filesDir.absolutePath + File.separator + logoFileName
        // File.length() is 0 both for a file that does not exist and for an empty one, so both
        // cases count as missing.
        val isLogoFileExists = File(filePath).length() > 0
        TytoLogger.d(
            TytoModuleGeneral,
            "BrandingDataStore.kt:getLogoBitmap() isLogoFileExists: $filePath = $isLogoFileExists"
        )

        if (isLogoFileExists && !reset) {
            // decodeFile runs on the calling thread. The Single only moves the listener call to
            // the main thread and reports success as whether decoding produced a non-null bitmap.
            val bitmap: Bitmap? = BitmapFactory.decodeFile(filePath)
            Single.just(bitmap != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { fileBitmapListener.onComplete(it, bitmap) }
                .subscribe()
        } else if (!logoSource.isNullOrEmpty()) {
            downloadAndSaveFile(
                logoSource!!,
                logoFileName,
                object : FileDownloadListener {
                    override fun onComplete(isSuccessful: Boolean, file: File?) {
                        // downloadAndSaveFile passes a non-null file on success, so the !! holds,
                        // but the bitmap can still be null if the bytes do not decode.
                        if (isSuccessful) {
                            fileBitmapListener.onComplete(
                                isSuccessful,
                                BitmapFactory.decodeFile(file!!.absolutePath)
                            )
                        } else {
                            fileBitmapListener.onComplete(false, null)
                        }
                    }
                }
            )
        }
    }

    /**
     * Fetches the URL with OkHttp on the io scheduler and writes the whole body to the named file
     * in filesDir, replacing any earlier contents. It then tells the listener on the main thread:
     * true with the file on success, or false with null on an HTTP error or any exception.
     */
    private fun downloadAndSaveFile(
        url: String,
        filename: String,
        fileDownloadListener: FileDownloadListener
    ) {
        // Built in advance so that onComplete can hand back the same path that openFileOutput
        // writes to.
        val file = File(context.filesDir, filename)

        // Exceptions thrown inside create reach onError rather than the caller. This includes the
        // IOException below and a null body hitting the !!.
        Completable.create {
            val client = getHttpClient()
            val request = Request.Builder().url(url).build()
            TytoLogger.d(
                TytoModuleGeneral,
                "BrandingDataStore.kt:downloadAndSaveFile() load file request: url: $url"
            )
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                context.openFileOutput(filename, Context.MODE_PRIVATE).use {
                    // Reads the entire body into memory before writing it.
                    val bytesRead = response.body?.byteStream()?.readBytes()
                    TytoLogger.d(
                        TytoModuleGeneral,
                        "BrandingDataStore.kt:downloadAndSaveFile() loaded: ${bytesRead?.size}"
                    )
                    it.write(bytesRead!!)
                }
                it.onComplete()
            } else {
                // Closes the unread response before throwing, and the IOException carries the HTTP
                // code and message on to onError.
                response.close()
                throw IOException(
                    "code: ${response.code} + ${response.message} Request for file for url: $url is failed"
                )
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    // do nothing
                }

                override fun onComplete() {
                    fileDownloadListener.onComplete(true, file)
                }

                // Errors are logged and reported only through the listener, never rethrown.
                override fun onError(e: Throwable) {
                    TytoLogger.e(
                        TytoModuleGeneral,
                        "BrandingDataStore.kt:downloadAndSaveFile() error:",
                        e
                    )
                    fileDownloadListener.onComplete(false, null)
                }
            })
    }

    /**
     * Timeouts are 5 s to connect, 15 s to read and 10 s to write, with retry on connection
     * failure.
     */
    private fun getHttpClient(): OkHttpClient {
        if (httpClient == null) {
            httpClient = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        }
        return httpClient!!
    }

    private fun setPrefBrandingEnabled(isBrandingEnabled: Boolean) {
        sharedPreferences.edit()
            .putBoolean(KEY_IS_BRANDING_LOGO_ENABLED, isBrandingEnabled)
            .apply()
    }

    /**
     * When nothing is stored, this defaults to true for non-generic flavors and to false for the
     * generic one.
     */
    override fun getPrefBrandingLogoEnabled(): Boolean {
        return sharedPreferences.getBoolean(KEY_IS_BRANDING_LOGO_ENABLED,
                                            !TorbeVikApplication.isTytoGenericAppFlavor
        )
    }

    private fun setPrefLogoSource(logoUrl: String?) {
        sharedPreferences.edit().putString(KEY_LOGO_SOURCE, logoUrl).apply()
    }

    /**
     * Null when no logo URL was ever stored or when null was saved.
     */
    private fun getPrefLogoSource(): String? {
        return sharedPreferences.getString(KEY_LOGO_SOURCE, null)
    }

    private fun setPrefBrandingColor(brandingColor: Int) {
        sharedPreferences.edit().putInt(KEY_BRANDING_COLOR, brandingColor).apply()
    }

    private fun getPrefBrandingColor(): Int {
        return sharedPreferences.getInt(KEY_BRANDING_COLOR, DEFAULT_COLOR)
    }

    private fun setPrefBackgroundColor(backgroundColor: Int) {
        sharedPreferences.edit().putInt(KEY_BACKGROUND_COLOR, backgroundColor).apply()
    }

    private fun getPrefBackgroundColor(): Int {
        return sharedPreferences.getInt(KEY_BACKGROUND_COLOR, DEFAULT_COLOR)
    }

    private fun getPrefHeaderColor(): Int {
        return sharedPreferences.getInt(KEY_HEADER_COLOR, DEFAULT_COLOR)
    }

    private fun setPrefHeaderColor(headerColor: Int) {
        sharedPreferences.edit().putInt(KEY_HEADER_COLOR, headerColor).apply()
    }

    private fun setPrefVideoSource(videoUrl: String?) {
        sharedPreferences.edit().putString(KEY_VIDEO_SOURCE, videoUrl).apply()
    }

    fun getPrefVideoSource(): String? {
        return sharedPreferences.getString(KEY_VIDEO_SOURCE, null)
    }

    /**
     * The androidx.core edit {} block writes both values in one editor and applies it with apply()
     * by default.
     */
    override fun setSupportData(supportData: SupportData) {
        sharedPreferences.edit {
            putString(KEY_SUPPORT_PHONE, supportData.phone)
            putString(KEY_SUPPORT_EMAIL, supportData.email)
        }
    }

    /**
     * Missing values come back as empty strings, never as null.
     */
    override fun getSupportData(): SupportData {
        val supportPhone = sharedPreferences.getString(KEY_SUPPORT_PHONE, "") ?: ""
        val supportEmail = sharedPreferences.getString(KEY_SUPPORT_EMAIL, "") ?: ""

        return SupportData(supportPhone, supportEmail)
    }

    /**
     * In downloadAndSaveFile, isSuccessful is true only together with a non-null file.
     */
    interface FileDownloadListener {
        fun onComplete(isSuccessful: Boolean, file: File?)
    }

    /**
     * isSuccessful can be true with a null bitmap when a downloaded file does not decode.
     */
    interface FileBitmapListener {
        fun onComplete(isSuccessful: Boolean, bitmap: Bitmap?)
    }

    companion object {
        private const val BRANDING_DATA_STORAGE = "torbevik_branding_data_storage"

        /**
         * The default for every color, and the marker setSpesificCustomAppFalforValues uses for a
         * color that is not set.
         */
        const val DEFAULT_COLOR = 0xFFFFFF

        /**
         * The logo file is saved under context.filesDir, and both getLogoBitmap and
         * downloadAndSaveFile use this name.
         */
        const val logoFileName = "branding_logo"

        private const val KEY_IS_BRANDING_LOGO_ENABLED = "key_is_branding_logo_enabled"
        private const val KEY_LOGO_SOURCE = "key_branding_logo_source"
        private const val KEY_BRANDING_COLOR = "key_branding_color"
        private const val KEY_BACKGROUND_COLOR = "key_background_color"
        private const val KEY_HEADER_COLOR = "key_header_color"
        private const val KEY_VIDEO_SOURCE = "key_branding_video_source"

        private const val KEY_SUPPORT_PHONE = "key_support_phone"
        private const val KEY_SUPPORT_EMAIL = "key_support_email"
    }
}
