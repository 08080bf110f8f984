/*
 * Gson TypeToken keeping ArrayList<String> so deserialization sees the element type.
 */
package com.torbevik.domain.models

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class UserParamsInit128StringArrayToken : TypeToken<ArrayList<String>>()
