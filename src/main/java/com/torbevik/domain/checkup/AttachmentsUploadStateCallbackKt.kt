package com.torbevik.domain.checkup
