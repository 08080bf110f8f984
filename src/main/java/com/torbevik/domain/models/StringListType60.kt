/*
 * The same List<String> Gson type token as StringListType59, declared as a separate class.
 */
package com.torbevik.domain.models

import com.google.gson.reflect.TypeToken

class StringListType60 : TypeToken<List<String>>()
