/*
 * Turns a PrireRoUri into a runnable action. create asks the enum to pick a handler class from the
 * uri's scheme and authority, builds that class through its no-argument constructor and stores the
 * uri, and the caller then runs execute with a fragment. Subclasses read their inputs through
 * getParameters, which prefers the uri's parsed params map and falls back to JSON in the query
 * string. The static addParam helpers separately fill the params section of an options map in
 * place.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.AppLogger;
import androidx.core.util.Pair;
import o.PrireRoUri;


public abstract class PrireRoFunction {
    protected static final String TAG = PrireRoFunction.class.getSimpleName();

    /**
     * Set only through setUri after construction. It is null when create received a null uri or
     * fell back after a failure, and both getParameters and isBeforeStartFunctionWithoutUi allow
     * for that.
     */
    protected PrireRoUri mUri;

    public abstract void execute(final Fragment fragment);

    /**
     * Each constant ties an authority string to its handler class. fromUri returns the first
     * constant whose string matches, so order matters: SystemFunction and UnknownFunction share
     * the empty string, and a prirero uri with an empty authority resolves to SystemFunction
     * because it comes first.
     */
    public enum PrireRoFunctionType implements Serializable {
        Alert("alert", AlertFunction.class),
        CloseFullScreen("closefullscreennav", CloseFullScreenNavFunction.class),
        CloseLastNav("closeLastNav", CloseLastNavFunction.class),
        Eval("eval", EvalFunction.class),
        FlushReplications("flushreplications", FlushReplicationsFunction.class),
        FlushWebViewsPool("flushwebviewspool", FlushWebViewsPoolFunction.class),
        HttpReq("httpreq", HttpReqFunction.class),
        NativeCall("nativecall", NativeCallFunction.class),
        OpenNav("opennav", OpenNavFunction.class),
        PresentNav("presentnav", PresentNavFunction.class),
        OpenEventsList("openeventslist", OpenEventsListFunction.class),
        OpenAppSettingsFunction("openappsettings", OpenAppSettingsFunction.class),
        OpenExternalUri("openexternaluri", OpenExternalUriFunction.class),
        PlaySound("playsound", PlaySoundFunction.class),
        SaveAttach("saveattach", SaveAttachFunction.class),
        ShowNav("shownav", ShowNavFunction.class),
        SystemFunction("", SystemFunction.class),
        Vibrate("vibrate", VibrateFunction.class),
        AddToCalendarFunction("nativecalendar", AddToCalendarFunction.class),
        AddContactFunction("nativeaddressbook", AddContactFunction.class),
        RunScriptFunction("runscript", RunScriptFunction.class),
        OpenDocumentFunction("opendocument", OpenDocumentFunction.class),
        SignalFunction("signalhandler", SignalFunction.class),
        StepsFunction("steps", StepsFunction.class),
        PostInAppNotificationFunction("postnotification", PostInAppNotificationFunction.class),
        ResetNavigation("resetnavigation", ResetNavigationFunction.class),
        ShowLegalRequirements("showlegalrequirements", ShowLegalRequirementsFunction.class),
        ShareExternal("shareexternal", ShareExternalFunction.class),
        Logout("logout", LogoutFunction.class),
        PictureInPicture("startPictureInPicturePreview", PictureInPictureFunction.class),
        ActivateEvent("activateevent", ActivateEventFunction.class),
        ShowLoadingIndicator ("showloadingindicator", ShowLoadingIndicatorFunction.class),
        UnknownFunction("", EmptyFunction.class);

        final String stringValue;
        final Class<? extends PrireRoFunction> handlerClass;

        PrireRoFunctionType(String val, Class<? extends PrireRoFunction> handlerClass) {
            this.stringValue = val;
            this.handlerClass = handlerClass;
        }

        protected static PrireRoFunctionType fromUri(PrireRoUri uri) {
            if (uri == null || uri.scheme == null) {
                return UnknownFunction;
            } else if (!uri.scheme.equalsIgnoreCase("prirero")) {
                return SystemFunction;
            }

            final String host = uri.authority;
            for (final PrireRoFunctionType funcType : PrireRoFunctionType.values()) {
                if (funcType.getStringValue().equalsIgnoreCase(host)) {
                    return funcType;
                }
            }

            return UnknownFunction;
        }

        public final String getStringValue() {
            return stringValue;
        }
    }

    public static PrireRoFunction create(final PrireRoUri uri) {
        try {
            PrireRoFunctionType type = PrireRoFunctionType.fromUri(uri);
            // Reflection needs each handler class to have a no-argument constructor reachable from
            // this package. Any exception here yields an EmptyFunction with no uri set.
            PrireRoFunction function = type.handlerClass.newInstance();
            function.setUri(uri);
            return function;
        } catch (Exception e) {
            AppLogger.logWarning(TAG, "Unable to instantiate class from the uri: " + uri);
            return new EmptyFunction();
        }
    }

    public static Map<String, Object> addParam(final Map<String, Object> opts, final Pair<String, Object> params)  {
        return PrireRoFunction.addParams(opts, Collections.singletonList(params));
    }

    /**
     * Mutates opts in place and returns the same map; null or empty input returns opts untouched.
     * For opts {method: runscript, params: {}} and the pair (a, 1), the result is {method:
     * runscript, params: {params: {a: 1}}}; for any other method it becomes {params: {a: 1}}.
     * Existing params maps must be HashMap instances, or the casts throw ClassCastException.
     */
    public static Map<String, Object> addParams(final Map<String, Object> opts, final List<Pair<String, Object>> params) {
        if (opts == null || params == null || params.isEmpty()) return opts;

        // runscript calls keep their parameters one level deeper, in params.params
        boolean isRunScriptFunction =
                opts.get("method") != null && ((String) opts.get("method")).equalsIgnoreCase("runscript");
        if (isRunScriptFunction) {
            if (opts.get("params") != null) {
                if (((HashMap) opts.get("params")).get("params") == null) {
                    ((HashMap) opts.get("params")).put("params", new HashMap<>());
                }
            }
        } else if (opts.get("params") == null) {
            opts.put("params", new HashMap<>());
        }

        for (Pair<String, Object> param : params) {
            if (isRunScriptFunction) {
                ((HashMap) ((HashMap) opts.get("params")).get("params")).put(param.first, param.second);
            } else {
                ((HashMap) opts.get("params")).put(param.first, param.second);
            }
        }

        return opts;
    }

    /**
     * Returns null when there is no uri, or when the uri has neither params nor a query string.
     * The params map wins over the query string, which is URL-decoded and then read as JSON into
     * type. On any failure the error is logged and a fresh instance from type's no-argument
     * constructor is returned, or null if that cannot be built.
     */
    public <T> T getParameters(final Class<T> type) {
        if (mUri == null || (mUri.params == null && mUri.queryParams == null)) return null;
        try {
            final ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();
            if (mUri.params != null) {
                return objectMapper.convertValue(mUri.params, type);
            } else {
                // escape every "%" that is not followed by two hex digits, so that
                // URLDecoder.decode does not fail on it
                String rawQuery = mUri.queryParams.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                rawQuery = URLDecoder.decode(rawQuery, "UTF-8");
                return objectMapper.readValue(rawQuery, type);
            }
        } catch (Exception e) {
            showWarningLog("Failed to parse: " + mUri.queryParams + e.getMessage());
            try {
                return type.newInstance();
            } catch (InstantiationException | IllegalAccessException e1) {
                return null;
            }
        }
    }

    public Map<String, Object> getParameters() {
        // When the uri carries a params map, that same map object is returned, so changes to the
        // result affect the uri.
        return mUri != null && mUri.params != null ? mUri.params :
                getParameters(Map.class);
    }

    public PrireRoUri getUri() {
        return mUri;
    }

    protected void setUri(final PrireRoUri uri) {
        this.mUri = uri;
    }

    /**
     * @return true if the uri marks the function to run without UI; never for navigation
     * or alert functions.
     */
    public boolean isBeforeStartFunctionWithoutUi() {
        // instanceof also excludes subclasses of these two types.
        if (this instanceof OpenNavFunction || this instanceof AlertFunction) {
            return false;
        }

        return mUri != null ? mUri.beforeStart : false;
    }

    @Override
    public String toString() {
        return "PrireRoFunction{" +
                "mUri=" + mUri +
                '}';
    }

    public void showWarningLog(final String message) {
        AppLogger.warn(message);
    }
}
