/*
 * Turns JSON text into button models with Gson, either as a single object or as a list.
 */
@file:JvmName("TytoButtonCellModelKt")

package com.torbevik.ui.base.dialog.tytodialog.button_list_dialog

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

/**
 * Throws if the text is not valid JSON or its top level is not an object.
 */
fun tytoButtonModelFromJsonString(jsonData: String): TytoButtonCellModel {

    val element = JsonParser.parseString(jsonData)
    return Gson().fromJson(element.asJsonObject, TytoButtonCellModel::class.java)
}


fun tytoButtonsModelsFromJsonString(jsonData: String?): List<TytoButtonCellModel>? {

    if (jsonData == null) {
        return null
    }

    // The TypeToken keeps the element type, which erasure would otherwise drop.
    val type = object : TypeToken<List<TytoButtonCellModel>>() {}.type
    return Gson().fromJson(jsonData, type)
}
