@file:JvmName("LoginManagerKt")

package com.torbevik.domain.login
