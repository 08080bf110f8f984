/*
 * A Gson type token for List<String> that keeps the generic type at runtime.
 */
package com.torbevik.domain.models

import com.google.gson.reflect.TypeToken

class StringListType59 : TypeToken<List<String>>()
