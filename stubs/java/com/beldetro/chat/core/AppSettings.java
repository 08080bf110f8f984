// Stand-in for the BeldeTro chat service SDK, which no registry serves: the settings that init
// takes, the app's region and whose presence the logged-in user is subscribed to.
package com.beldetro.chat.core;

public final class AppSettings {
    public static final String SUBSCRIPTION_TYPE_ALL_USERS = "ALL_USERS";

    private final String region;
    private final String subscriptionType;

    private AppSettings(String region, String subscriptionType) {
        this.region = region;
        this.subscriptionType = subscriptionType;
    }

    public String getRegion() {
        return region;
    }

    /** Null when no presence is subscribed to. */
    public String getSubscriptionType() {
        return subscriptionType;
    }

    public static final class AppSettingsBuilder {
        private String region;
        private String subscriptionType;

        public AppSettingsBuilder setRegion(String region) {
            this.region = region;
            return this;
        }

        public AppSettingsBuilder subscribePresenceForAllUsers() {
            subscriptionType = SUBSCRIPTION_TYPE_ALL_USERS;
            return this;
        }

        public AppSettings build() {
            return new AppSettings(region, subscriptionType);
        }
    }
}
