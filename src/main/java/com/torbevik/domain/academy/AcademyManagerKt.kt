package com.torbevik.domain.academy
