/*
 * Gson TypeToken keeping List<WhatToDoOption> element type past runtime generic erasure.
 */
package com.torbevik.domain.models

import com.google.gson.reflect.TypeToken

class UserParamsWhatToDoOptionListToken : TypeToken<List<WhatToDoOption>>()
