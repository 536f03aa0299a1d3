/*
 * Shared instance whose getScheme asks the running MainApplication on each call, so the scheme is
 * never cached here.
 */
package common;

import app.MainApplication;

/** The app's own deep-link scheme (the brand's scheme), accepted beside "prirero". */
public final class DeepLinkConfig {

    public static final DeepLinkConfig instance = new DeepLinkConfig();

    public String getScheme() {
        return MainApplication.getInstance().getScheme();
    }
}
