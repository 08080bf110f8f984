/*
 * Gson TypeToken keeping List<InsightType> element type past runtime generic erasure.
 */
package com.torbevik.domain.models

import com.google.gson.reflect.TypeToken
import com.torbevik.domain.insights.InsightType

class UserParamsInsightTypeListToken : TypeToken<List<InsightType>>()
