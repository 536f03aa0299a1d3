/*
 * Loads the activation configuration and keeps its i18n table in a static field that both
 * translate methods read. load() takes the configured URL, or the default one when that is empty.
 * It fetches the URL with ApiClient and parses the answer with the shared Jackson mapper. Any
 * exception, including an answer without pages, is logged, reported under 1720 and replaced by the
 * bundled login_conf_fallback.json. Each parse overwrites i18n, so translations follow whichever
 * configuration was loaded last.
 */
package o;

import com.prirero.android.models.ActivationInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.MainApplication;
import common.AppLogger;
import common.Translations;

/** Loads the activation (login) configuration, online or from the bundled fallback (this class was named NoOpRumMonitor). */
public final class ActivationInfoStore {

    private static final String TAG = "ActivationHelper";

    private final static MainApplication appContext = MainApplication.getInstance();
    private final static Localizer templateEngine = Translations.getInstance();

    /**
     * Set from every parsed configuration; it can itself be null when a configuration carries no
     * i18n table.
     */
    private static Map<String, Object> i18n;


    public static ActivationInfo load() throws IOException {

        String url = Endpoints.activationInfoUrl();
        // An empty configured URL falls back to the app's default activation URL.
        if (url.isEmpty()) {
            url = Endpoints.defaultActivationUrl();
        }

        ApiClient appBarConfigRequest = new ApiClient(UrlResolver.resolve(url));

        ActivationInfo activationInfo;
        try {
            // A failing get() or body read also lands in the catch below and selects the fallback.
            InputStream inputStream = appBarConfigRequest.get().body().byteStream();
            activationInfo = ObjectMapperFactory.getMapper().readValue(inputStream, ActivationInfo.class);
            inputStream.close();
            // i18n is set before the pages check, so a response without pages is replaced by the
            // fallback's i18n.
            i18n = activationInfo.i18n;

            // A response without pages is treated like a failed request.
            if (activationInfo.pages == null) {
                throw new Exception("no pages from the api");
            }
        } catch (Exception e) {
            // Logging and reporting happen before the fallback loads, so both are sent even when
            // the fallback itself throws.
            AppLogger.logError(TAG, "Unable to load login config [1720]", e);
            AppLogger.report(1720, "activation.login_conf_failed");
            // Any network or parse failure falls back to the bundled asset, which can still throw
            // IOException.
            activationInfo = loadFallback();
        }

        return activationInfo;
    }

    /** The configuration from the service (the fallback when that fails). */
    public static ActivationInfo loadOnline() throws IOException {
        return load();
    }

    /**
     * Never touches the network: it always reads the bundled asset and replaces i18n, as
     * loadFallback does.
     */
    public static ActivationInfo loadOffline() throws IOException {
        return loadFallback();
    }

    public static ActivationInfo loadFallback() throws IOException {
        // Cleared first so that if the asset fails to load, translate returns "" rather than
        // strings from the previous load.
        i18n = null;
        InputStream inputStream = appContext.getResources().getAssets().open("login_conf_fallback.json");
        ActivationInfo activationInfo = ObjectMapperFactory.getMapper().readValue(inputStream, ActivationInfo.class);
        inputStream.close();
        i18n = activationInfo.i18n;
        return activationInfo;
    }

    public static String translate(String text) {
        // Until a configuration has been loaded, every translation returns an empty string.
        if (i18n == null) {
            return "";
        }
        return templateEngine.translate(text, i18n);
    }

    /**
     * Example: translate("login.title", "Sign in") returns the table's translation of login.title.
     * If the lookup gives back "login.title" in any letter case, it returns the one-argument
     * translate("Sign in"), made without this table. A null or empty text goes straight to that
     * fallback lookup.
     */
    public static String translate(String text, String fallback) {
        if (i18n == null) {
            return "";
        }
        if (text != null && !text.isEmpty()) {
            // A lookup that returns the text itself means no translation exists, so the fallback
            // key is used instead.
            if (templateEngine.translate(text, i18n).equalsIgnoreCase(text)) {
                return templateEngine.translate(fallback);
            } else {
                return templateEngine.translate(text, i18n);
            }
        }
        return templateEngine.translate(fallback);
    }

}
