package com.torbevik.ui.helper

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.torbevik.TorbeVikApplication
import com.torbevik.core.string_retriever.StringsRetriever
import com.torbevik.ui.helper.resources.TytoResourcesStrategyManagerImpl
import java.util.Locale

/**
 * return String from Resources or if not exist return string key
 */
fun getTytoStringOrKey(key: String): String {
    return getTytoString(key).takeIf { it.isNotEmpty() } ?: key
}
fun getTytoString(resName: String) = TytoResourcesStrategyManagerImpl.tytoResourcesStrategy.getTytoString(resName)

fun getTytoStringNullable(resName: String) = TytoResourcesStrategyManagerImpl.tytoResourcesStrategy.getTytoStringNullable(resName)

fun getTytoString(resName: String, vararg formatArgs: Any?) = TytoResourcesStrategyManagerImpl.tytoResourcesStrategy.getTytoString(resName, *formatArgs)

fun getTytoStringNullable(resName: String, vararg formatArgs: Any?) = TytoResourcesStrategyManagerImpl.tytoResourcesStrategy.getTytoStringNullable(resName, *formatArgs)

fun getTytoString(resId: Int) = TytoResourcesStrategyManagerImpl.tytoResourcesStrategy.getTytoString(resId)

fun getTytoString(resId: Int, vararg formatArgs: Any?) = TytoResourcesStrategyManagerImpl.tytoResourcesStrategy.getTytoString(resId, *formatArgs)

fun Fragment.getTytoString(id: Int): String = TytoResourcesStrategyManagerImpl.tytoResourcesStrategy.getTytoString(context, id)

/**
 * Resolves the string resource with the English locale.
 */
fun Context.getUnlocalizedString(resId: Int): String? =
    createConfigurationContext(Configuration(resources.configuration).apply {
        setLocale(
            Locale.ENGLISH
        )
    }).getString(resId)

/**
 * Resolves the formatted string resource with the English locale.
 */
fun Context.getUnlocalizedString(resId: Int, vararg formatArgs: Any?): String? =
    createConfigurationContext(Configuration(resources.configuration).apply {
        setLocale(
            Locale.ENGLISH
        )
    }).getString(resId, *formatArgs)

/**
 * Get first valid string for prefix and resource id
 * @serviceLineResourcePrefix - prefix of a resource to resolve (it is usually match the service line or purpose)
 * @res - default string resource that will be resolved if we could not find prefixed resource
 * @isPrefixForced - will attempt to resolve prefixed resource name only. When resource isn't found it will NOT try default resource.
 */
fun getTytoStringWithPrefix(
    serviceLineResourcePrefix: String?,
    @StringRes res: Int,
    isPrefixForced: Boolean = false
): String {
    if (!serviceLineResourcePrefix.isNullOrEmpty()) {
        val resourceName =
            TorbeVikApplication.instance.resources.getResourceEntryName(res).let {
                "$serviceLineResourcePrefix$it"
            }.uppercase(Locale.ROOT)

        val prefixedString = StringsRetriever.getString(resourceName)

        return if (prefixedString.isNotEmpty()) {
            prefixedString
        } else if (!isPrefixForced) {
            StringsRetriever.getString(res)
        } else {
            ""
        }
    } else if (isPrefixForced) {
        return ""
    }

    return StringsRetriever.getString(res)
}

/**
 * Get first valid string for prefix and resource name
 * @serviceLineResourcePrefix - prefix of a resource to resolve (it is usually match the service line or purpose)
 * @resourceName - default resource name that will be resolved if we could not find prefixed resource
 * @isPrefixForced - will attempt to resolve prefixed resource name only. When resource isn't found it will NOT try default resource.
 */
fun getTytoStringWithPrefix(
    serviceLineResourcePrefix: String?,
    resourceName: String,
    isPrefixForced: Boolean = false
): String {
    if (!serviceLineResourcePrefix.isNullOrEmpty()) {
        val resourceFullName =
            "$serviceLineResourcePrefix$resourceName".uppercase(Locale.ROOT)
        val prefixedString = StringsRetriever.getString(resourceFullName)
        return if (prefixedString.isNotEmpty()) {
            prefixedString
        } else if (!isPrefixForced) {
            StringsRetriever.getString(resourceName)
        } else {
            ""
        }
    } else if (isPrefixForced) {
        return ""
    }

    return StringsRetriever.getString(resourceName)
}


/**
 * Context.getTytoString
 */
fun Context.getTytoString(id: Int): String {
    return TytoResourcesStrategyManagerImpl.tytoResourcesStrategy.getTytoString(this, id)
}

fun Resources.getTytoString(id: Int): String {
    return TytoResourcesStrategyManagerImpl.tytoResourcesStrategy.getTytoString(id)
}

/**
 * Context.getTytoString
 */
fun Context.getTytoString(resId: Int, vararg formatArgs: Any?): String {
    return StringsRetriever.getString(this, resId, *formatArgs)
}

/**
 * Convert pixels to dp.
 */
fun Context.pxToDp(px: Int): Int {
    return (px / resources.displayMetrics.density).toInt()
}

/**
 * Convert dp to pixels.
 */
fun Context.dpToPx(dp: Int): Int {
    return (dp * resources.displayMetrics.density).toInt()
}

/**
 * Convert dp to pixels.
 */
fun Context.dpToPx(dp: Float): Float {
    return (dp * resources.displayMetrics.density)
}

/**
 * Convert pixels to sp.
 */
fun Context.pxToSp(px: Int): Int {
    return (px / resources.displayMetrics.scaledDensity).toInt()
}

/**
 * Convert sp to pixels.
 */
fun Context.spToPx(sp: Int): Int {
    return (sp * resources.displayMetrics.scaledDensity).toInt()
}

fun readRawAsString(@RawRes resId: Int): String {
    return TorbeVikApplication.instance.readRawAsString(resId)

}

fun Context.readRawAsString(@RawRes resId: Int): String {
    return resources.openRawResource(resId).bufferedReader().use { it.readText() }
}

fun Context.readAssetAsString(assetPath: String): String? {
    return try {
        resources.assets.open(assetPath).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        null
    }
}

fun Context.readRawAsString(name: String): String? {
    return try {
        getRawId(name)?.let { readRawAsString(resId = it) }
    } catch (e: Resources.NotFoundException) {
        null
    }
}

fun Context.getRawId(name: String): Int? {
    return try {
        resources.getIdentifier(name, "raw", packageName).takeIf { it != 0 }
    } catch (e: Resources.NotFoundException) {
        null
    }
}

fun View.obtainStringAttr(attrs: AttributeSet?, @IdRes id: Int): String? {
    if (attrs == null) return null
    var typedArray: TypedArray? = null
    return try {
        typedArray = context.obtainStyledAttributes(attrs, intArrayOf(id))
        val resourceId = typedArray.getResourceId(0, -1)
        if (resourceId >= 0) {
            try {
                if (isInEditMode) context.getString(resourceId) else getTytoString(resourceId)
            } catch (t: Throwable) {
                context.getString(resourceId)
            }
        } else {
            typedArray.getString(0)
        }

    } catch (t: Throwable) {
        null
    } finally {
        typedArray?.recycle()
    }
}

fun TypedArray.getTytoStringOrHardcodedText(index: Int): String? {
    val resourceId = getResourceId(index, 0)
    return if (resourceId > 0) {
        getTytoString(resourceId)
    } else {
        getString(index)
    }
}
