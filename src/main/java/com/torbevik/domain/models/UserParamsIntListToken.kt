/*
 * Gson TypeToken keeping List<Int> element type past runtime generic erasure.
 */
package com.torbevik.domain.models

import com.google.gson.reflect.TypeToken

class UserParamsIntListToken : TypeToken<List<Int>>()
