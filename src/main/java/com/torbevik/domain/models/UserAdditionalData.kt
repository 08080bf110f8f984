/*
 * Converts guidance-video seen flags between an in-app list and the server's JSON, and reads one
 * user settings flag. GUIDANCE_VIDEO_NAMES_MAP drives both directions: toJsonStr writes a "1" or
 * "0" per mapped video under its server name, and toUserAdditionalData rebuilds one GuidanceVideo
 * per mapped entry from the parsed videosSeen map. When parsing fails, the code returns defaults
 * instead of throwing.
 */
package com.torbevik.domain.models

import com.google.gson.Gson
import java.util.HashMap
import java.util.LinkedHashMap

const val GUIDANCE_TYPE_OLD_HEART_RATE = "AUDIO"
const val GUIDANCE_TYPE_OLD_EARS = "EARS"

/**
 * Entry order sets the key order in toJsonStr output and the order of the list from
 * toUserAdditionalData; a video type not listed here is neither sent nor read.
 */
val GUIDANCE_VIDEO_NAMES_MAP: Map<String, String> = mapOf(
    GuidanceVideoType.Registration.type to GuidanceVideoType.Registration.serverName,
    GuidanceVideoType.Pairing.type to GuidanceVideoType.Pairing.serverName,
    GuidanceVideoType.GenerateQRCode.type to GuidanceVideoType.GenerateQRCode.serverName,
    GuidanceVideoType.General.type to GuidanceVideoType.General.serverName,
    GuidanceVideoType.OfflineStart.type to GuidanceVideoType.OfflineStart.serverName,
    GuidanceVideoType.OfflineUnguided.type to GuidanceVideoType.OfflineUnguided.serverName,
    GuidanceVideoType.OfflineDuring.type to GuidanceVideoType.OfflineDuring.serverName,
    GuidanceVideoType.OfflineDuringHr.type to GuidanceVideoType.OfflineDuringHr.serverName,
    GuidanceVideoType.OfflineSend.type to GuidanceVideoType.OfflineSend.serverName,
    GuidanceVideoType.Online.type to GuidanceVideoType.Online.serverName,
    GuidanceVideoType.Temperature.type to GuidanceVideoType.Temperature.serverName,
    GuidanceVideoType.Heart.type to GuidanceVideoType.Heart.serverName,
    GuidanceVideoType.Lungs.type to GuidanceVideoType.Lungs.serverName,
    GuidanceVideoType.Skin.type to GuidanceVideoType.Skin.serverName,
    GuidanceVideoType.Ear.type to GuidanceVideoType.Ear.serverName,
    GuidanceVideoType.Throat.type to GuidanceVideoType.Throat.serverName,
    GuidanceVideoType.HeartRate.type to GuidanceVideoType.HeartRate.serverName,
    GuidanceVideoType.Oximeter.type to GuidanceVideoType.Oximeter.serverName,
)

/**
 * A video missing from the list, or not seen, is written as "0". For example, a list with only
 * Heart seen gives "1" under Heart's server name and "0" for every other entry. With a
 * parentObject the map is nested under that key.
 */
fun List<GuidanceVideo>.toJsonStr(gson: Gson, parentObject: String? = null): String {
    val videosWithHasSeenMap = this.associate {
        it.name to it.hasSeen
    }

    // LinkedHashMap keeps the name map's order in the JSON.
    val videosMap = LinkedHashMap<String, String>().apply {
        GUIDANCE_VIDEO_NAMES_MAP.forEach { (hasSeenKey, serverKey) ->
            put(serverKey, if (videosWithHasSeenMap[hasSeenKey] == true) "1" else "0")
        }
    }

    return if (parentObject.isNullOrEmpty())
        gson.toJson(videosMap)
    else gson.toJson(mapOf(parentObject to videosMap))
}

/**
 * A missing server key, or any value other than "1", counts as unseen.
 */
fun String.toUserAdditionalData(gson: Gson): List<GuidanceVideo> {

    return try {
        val parsed = gson.fromJson(this, UserAdditionalDataResponse::class.java)
        val videosList = mutableListOf<GuidanceVideo>()

        GUIDANCE_VIDEO_NAMES_MAP.forEach { (internalKey, serverKey) ->
            val videoSeen = parsed.videosSeen[serverKey] ?: "0"
            val videoHasSeen = videoSeen == "1"
            videosList.add(GuidanceVideo(internalKey, videoHasSeen))
        }

        videosList

    } catch (e: Exception) {
        // Any error while parsing or reading the result gives the all-unseen default list.
        getDefaultUserAdditionalData()
    }
}

/**
 * Returns the raw server-name map, or null if parsing or reading throws.
 */
fun String.toVideoSeenAdditionalData(gson: Gson): HashMap<String, String>? {
    return runCatching {
        gson.fromJson(this, UserAdditionalDataResponse::class.java).videosSeen
    }.getOrNull()
}

fun String.toUserAdditionalSettings(gson: Gson): UserAdditionalSettings {
    return try {
        val response = gson.fromJson(this, UserAdditionalSettingsResponse::class.java)
        // Only an explicit "0" turns the flag off; a missing field or any other value gives true.
        UserAdditionalSettings(response.isFirstTimeBpCcm != "0")
    } catch (e: Throwable) {
        // Any error, such as empty or malformed input, gives the no-argument default settings.
        UserAdditionalSettings()
    }
}

/**
 * Every mapped video, in map order, marked unseen.
 */
fun getDefaultUserAdditionalData() =
    GUIDANCE_VIDEO_NAMES_MAP.map { GuidanceVideo(it.key, false) }
