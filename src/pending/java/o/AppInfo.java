/*
 * Declares an abstract description of an app and its request context (locale, region, platform,
 * version, endpoint, user, device, session and event), with a nested abstract Builder. Each
 * Builder setter returns a Builder, so calls chain before build().
 */
package o;

public abstract class AppInfo {

    public abstract static class Builder {
        public abstract Builder setLocale(String locale);

        public abstract Builder setRegion(String region);

        public abstract Builder setSource(String source);

        public abstract Builder setPlatform(String platform);

        public abstract Builder setVersionCode(Integer versionCode);

        public abstract Builder setVersionName(String versionCode);

        public abstract AppInfo build();

        public abstract Builder setBaseUrl(String baseUrl);

        public abstract Builder setApiKey(String apiKey);

        public abstract Builder setUserId(String userId);

        public abstract Builder setDeviceId(String deviceId);

        public abstract Builder setSessionId(String sessionId);

        public abstract Builder setEventName(String eventName);
    }

    public abstract String getLocale();

    public abstract String getRegion();

    public abstract String getSource();

    public abstract String getPlatform();

    /**
     * This returns a boxed Integer rather than an int, so an implementation may return null.
     */
    public abstract Integer getVersionCode();

    public abstract String getBaseUrl();

    public abstract String getApiKey();

    public abstract String getUserId();

    public abstract String getDeviceId();

    public abstract String getSessionId();

    public abstract String getEventName();

    public abstract String getAuthToken();
}
