package com.torbevik.data

/**
 * Event indicating a need to update the dashboard.
 */
class UpdateDashboardEvent
