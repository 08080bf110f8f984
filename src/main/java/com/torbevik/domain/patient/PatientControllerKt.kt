package com.torbevik.domain.patient
