package com.torbevik.domain.visit.notification
