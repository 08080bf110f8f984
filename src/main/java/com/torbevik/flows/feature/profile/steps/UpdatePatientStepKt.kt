package com.torbevik.flows.feature.profile.steps
