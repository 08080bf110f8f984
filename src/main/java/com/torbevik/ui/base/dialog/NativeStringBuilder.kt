/*
 * Formats a string resource using arguments taken from one comma-separated string, URL-decoding
 * each piece before passing them as vararg to getTytoString.
 */
package com.torbevik.ui.base.dialog

import android.content.Context

import com.torbevik.ui.helper.getTytoString

import java.net.URLDecoder
import java.util.StringTokenizer

object NativeStringBuilder {

    private const val PARAMS_DELIM = ","

    fun getStringWith(context: Context, messageId: Int, parameters: String?): String {
        val parametersChunks = grabParameters(parameters)
        return context.getTytoString(messageId, *parametersChunks)!!
    }

    @SuppressWarnings("SpreadOperator")
    private fun grabParameters(parameters: String?): Array<String> {
        if(parameters == null){
            return emptyArray()
        }
        var index = 0
        return StringTokenizer(parameters, PARAMS_DELIM).run {
            Array(countTokens()) {""}.apply {
                while (hasMoreTokens()){
                    this[index++] = URLDecoder.decode(nextToken(), "UTF-8")
                }
            }
        }
    }
}
