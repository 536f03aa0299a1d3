package o;

import android.animation.Animator;
import app.DashedBorderView;
import android.content.Context;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.fragments.ActivateScanFragment;
import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.fragments.ScanNavFragment;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.navdoc.WebViewNavDoc;
import com.prirero.android.utils.RenderValues;

import common.AppLogger;
import common.Translations;
import core.NavView;
import core.TemplateRenderer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holds the views for {@link ScanNavFragment}.
 */
public final class ScanViewHolder extends NavView<WebViewNavDoc, ScanNavFragment> {
    /**
     * The views for {@link ScanViewHolder}.
     */
    public static final class ScanViews extends NavScreenView.Holder {
        public final ViewGroup cameraContainer;
        /**
         * {@link DashedBorderView} for the {@link ScanNavFragment}.
         */
        public final DashedBorderView crosshairs;
        public final ViewGroup qrContainer;
        public final ImageView qrCodeImage;
        public final ViewGroup qrContainerScreen;
        public final ImageView qrCodeScreenImage;
        public final TextView scanText;
        /**
         * The container for the webView of the {@link ScanNavFragment}.
         */
        public final ViewGroup webViewContainer;
        /**
         * The container for the {@link ScanNavFragment}.
         */
        public final ViewGroup container;
        /**
         * The root view of the {@link ScanNavFragment}.
         */
        public final View root;
        /**
         * The WebView of the {@link ScanNavFragment}.
         */
        public ScriptWebView webView;
        /**
         * The camera preview.
         */
        public app.CameraPreviewView cameraPreview;
        public ScanViews(View rootView) {
            super(rootView);
            this.container = (ViewGroup) rootView.findViewById(R.id.container);
            this.cameraContainer = (ViewGroup) rootView.findViewById(R.id.camera_container);
            this.crosshairs = (DashedBorderView) rootView.findViewById(R.id.camera_crosshairs);
            this.root = rootView;
            this.qrCodeImage = (ImageView) rootView.findViewById(R.id.image_qr_code);
            this.qrCodeScreenImage = (ImageView) rootView.findViewById(R.id.image_qr_code_screen);
            this.qrContainer = (ViewGroup) rootView.findViewById(R.id.qr_container);
            this.qrContainerScreen = (ViewGroup) rootView.findViewById(R.id.qr_container_screen);
            this.webViewContainer = (ViewGroup) rootView.findViewById(R.id.scan_webview_container);
            this.scanText = (TextView) rootView.findViewById(R.id.scan_text);
        }
    }

    /**
     * The views of the {@link ScanNavFragment} represented by this ViewHolder.
     */
    protected ScanViews views;
    /**
     * The {@link android.content.Context} for the ViewHolder.
     */
    protected Context context;
    public boolean crosshairHidden;
    /**
     * Reference to a web view loader instance.
     */
    private static WebViewLoader sWebViewLoader = WebViewLoader.getInstance();
    /**
     * Constructor.
     *
     * @param fragment The {@link ScanNavFragment} for the ViewHolder.
     * @param navDoc   The {@link WebViewNavDoc} for the ViewHolder.
     * @param root     The root view of the {@link ScanNavFragment}.
     */
    public ScanViewHolder(ScanNavFragment fragment, WebViewNavDoc navDoc, View root) {
        super(fragment, navDoc, root);
        this.views = new ScanViews(root);
        this.context = getFragment().getActivity();
    }

    public final void configure() {
        // Activation scans only show the translated prompt and skip crosshair, WebView and QR
        // setup.
        if (getFragment() instanceof ActivateScanFragment) {
            views.scanText.setText(Translations.translate("instantiation.scan.text"));
            return;
        }
        DataSource dataSource = doc.getDataSource();
        if (dataSource != null && dataSource.getCamera() != null) {
            Boolean hideCrosshair = CouchTyper.toBoolean(dataSource.getCamera().get("hide_crosshair"));
            // A null or non-boolean "hide_crosshair" keeps the crosshairs visible.
            this.crosshairHidden = hideCrosshair != null && hideCrosshair;
            if (this.crosshairHidden) {
                views.crosshairs.setVisibility(View.GONE);
            }
        }
        webViewSetup:
        {
            if (!(getFragment() instanceof ActivateScanFragment)) {
                dataSource = doc.getDataSource();

                if (dataSource != null && dataSource.hasWebview()) {
                    //get source and substitute
                    String source = dataSource.getWebviewSource();
                    RenderValues values = new RenderValues();
                    String url = TemplateRenderer.render(source, values);
                    Map<String, String> headers = null;
                    Map<String, Object> sourceHeaders = dataSource.getWebviewHeaders();

                    if (sourceHeaders != null) {
                        // Keys and values are both rendered as templates; non-string values are
                        // turned into text with String.valueOf first, so a null value becomes the
                        // text "null".
                        headers = new HashMap<>(sourceHeaders.size());

                        for (Map.Entry<String, Object> headerEntry : sourceHeaders.entrySet()) {
                            String headerName = TemplateRenderer.render(headerEntry.getKey(), values);
                            String headerValue = TemplateRenderer.render(String.valueOf(headerEntry.getValue()), values);
                            headers.put(headerName, headerValue);
                        }
                    }
                    try {
                        // If loading throws, the labeled break skips height, position, scroll and
                        // attach steps, so views.webView may stay null and the container keeps its
                        // layout visibility; later WebView methods guard against null for this
                        // reason.
                        views.webView = sWebViewLoader.load(getFragment().getActivity(), url, headers, doc.isNoCache(), R.id.scan_webview_container);
                    } catch (RuntimeException e) {
                        // swallow this and render without the WebView
                        break webViewSetup;
                    }

                    //Get height, could be percentage or points. if present, set webview height accordingly
                    String webViewHeight = dataSource.getWebviewHeightPhone();
                    // The phone-specific height takes precedence, and the generic height is used
                    // only when it is absent. Values without a "pt" or "%" suffix are ignored.
                    if (null == webViewHeight) {
                        webViewHeight = dataSource.getWebviewHeight();
                    }

                    if (null != webViewHeight) {
                        webViewHeight = webViewHeight.trim();
                        if (webViewHeight.endsWith("pt")) {
                            // A value such as "120pt" drops the two-letter suffix and is converted
                            // through DisplayUtils.pointsToPixels; an unparseable number leaves
                            // the height unchanged.
                            Number heightInDp = CouchTyper.toFloat(webViewHeight.substring(0, webViewHeight.length() - 2));
                            if (heightInDp != null) {
                                int heightInPx = (int) DeviceUtils.dpToPx(heightInDp.floatValue());
                                ViewGroup.LayoutParams layoutParams = views.webViewContainer.getLayoutParams();
                                layoutParams.height = heightInPx;
                                views.webViewContainer.setLayoutParams(layoutParams);
                            }
                        } else if (webViewHeight.endsWith("%")) {
                            final Float percent = CouchTyper.toFloat(webViewHeight.substring(0, webViewHeight.length() - 1));
                            if (percent != null) {
                                // The container height is only known after layout, so percentage
                                // heights wait for the observer; for example 40% of a 1000 px
                                // container gives a 400 px WebView container.
                                ViewSizeObserver.INSTANCE.observeHeight(views.container, viewHeight -> {
                                    int heightInPx = (int) (viewHeight * (percent / 100));
                                    ViewGroup.LayoutParams layoutParams = views.webViewContainer.getLayoutParams();
                                    layoutParams.height = heightInPx;
                                    views.webViewContainer.setLayoutParams(layoutParams);
                                });
                            }
                        }
                    }

                    String position = dataSource.getWebviewPosition();
                    if (position != null && position.equalsIgnoreCase("bottom")) {
                        ((ViewGroup) views.root).removeView(views.webViewContainer);
                        ((ViewGroup) views.root).addView(views.webViewContainer);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) views.webViewContainer.getLayoutParams();
                        lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        views.webViewContainer.setLayoutParams(lp);
                    }
                    // Scrolling is disabled unless "scroll_enabled" is present and true, so a
                    // missing key counts as false.
                    Object scrollEnabled = doc.getDataSource().getWebview().get("scroll_enabled");
                    if (scrollEnabled == null || !Boolean.TRUE.equals(CouchTyper.toBoolean(scrollEnabled))) {
                        this.views.webView.setVerticalScrollBarEnabled(false);
                        this.views.webView.setHorizontalScrollBarEnabled(false);
                        // consume move events so the page does not scroll
                        this.views.webView.setOnTouchListener((v, event) -> isMoveEvent(event));
                    }
                    this.views.webViewContainer.addView(this.views.webView);
                    this.views.webViewContainer.setVisibility(View.VISIBLE);
                } else {
                    this.views.webViewContainer.setVisibility(View.GONE);
                }
            }
        }
        dataSource = doc.getDataSource();

        if (dataSource != null && dataSource.hasQRCode()) {

            // Brightness toggling on tap is offered only where the device allows changing
            // brightness; the QR code is still generated either way.
            if (DeviceUtils.canChangeBrightness(getFragment().getActivity())) {
                this.views.qrCodeImage.setOnClickListener(new QrCodeClickListener(this));
                this.views.qrCodeScreenImage.setOnClickListener(new QrCodeScreenClickListener(this));
            }
            new QrCodeTask(this, dataSource).execute();
        } else {
            this.views.qrContainer.setVisibility(View.GONE);
        }
    }
    @Override
    public final void logThemeNotSupported(String element) {
        super.logThemeNotSupported(element);
        AppLogger.warn(TAG, "Trying to use theming, but expected no theming for : " + getClass().getSimpleName());
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
    /**
     * Called when the WebView appears.
     */
    public final void onWebViewAppear() {
        if (null == views.webView) return;

        android.webkit.WebSettings settings = views.webView.getSettings();
        // JavaScript is enabled on appear and disabled on disappear, so scripts only run while the
        // WebView is showing.
        settings.setJavaScriptEnabled(true);

        String onLoadJs = doc.getOnLoadJs();
        String willAppearJs = doc.getWillAppearJs();
        String didAppearJs = doc.getDidAppearJs();

        views.webView.setOnLoadJs(onLoadJs);
        views.webView.setWillAppearJs(willAppearJs);
        views.webView.setDidAppearJs(didAppearJs);

        // If the page is not yet loaded, the appear scripts are expected to run from the WebView
        // itself after loading, using the scripts set above.
        if (views.webView.isLoaded()) {
            views.webView.runAppearScripts();
        }
    }
    /**
     * Called when the WebView disappears.
     */
    public final void onWebViewDisappear() {
        if (null == views.webView) return;

        android.webkit.WebSettings settings = views.webView.getSettings();

        String willDisappearJs = doc.getWillDisappearJs();
        String didDisappearJs = doc.getDidDisappearJs();

        // Both disappear scripts run right before JavaScript is disabled, in will-then-did order; a
        // null script is skipped.
        if (willDisappearJs != null) {
            views.webView.runScript(willDisappearJs);
        }
        if (didDisappearJs != null) {
            views.webView.runScript(didDisappearJs);
        }
        settings.setJavaScriptEnabled(false);
    }
    /**
     * Hides the crosshairs.
     */
    public final void hideCrosshairs() {
        views.crosshairs.setVisibility(View.GONE);
    }
    /**
     * Shows the crosshairs.
     */
    public final void showCrosshairs() {
        views.crosshairs.setVisibility(View.VISIBLE);
    }
    /**
     * Sets the crosshairs color and schedules a message on the crosshairs handler.
     *
     * @param colorResultString   color String, green if it cannot be resolved
     * @param numberOfMlKitChecks delay in seconds before the handler message, 5 by default
     */
    public final void setCrosshairColor(String colorResultString, Object numberOfMlKitChecks) {
        // Unresolvable colors fall back to opaque green and a missing or invalid count to 5
        // seconds; the delayed message on the handler is sent with what 0 carries in the
        // crosshairs handler.
        int colorKey = getThemeHelper().parseColor(colorResultString, 0xff00ff00);
        long secs = CouchTyper.toLong(numberOfMlKitChecks, 5);
        DashedBorderView crosshairs = views.crosshairs;
        crosshairs.paint.setColor(colorKey);
        crosshairs.invalidate();
        crosshairs.handler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(secs));
    }
    /**
     * Shows a dialog telling that scanning requires a camera.
     */
    public final void showNoCameraDialog() {
        Localizer localizationProvider = Translations.getInstance();

        String title = Translations.translate("camera.required");
        String message = Translations.translate("camera.scan_requires_camera");
        String ok = localizationProvider.translate("general.ok");

        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setSingleButton(ok);
        dialog.show(getFragment().getParentFragmentManager(), "nocamera");
    }

    /**
     * Releases the {@link android.hardware.Camera}.
     */
    public final void releaseCamera() {
        // Do nothing if there is no camera preview.
        if (views.cameraPreview == null) return;
        views.cameraPreview.checkEnvironment();
    }
    /**
     * Returns the WebView.
     *
     * @return the WebView.
     */
    public final ScriptWebView getWebView() {
        return views.webView;
    }
    /**
     * Sets the one shot preview callback for the camera preview.
     *
     * @param callback The one shot preview callback.
     */
    public final void setPreviewCallback(Camera.PreviewCallback callback) {
        // Do nothing if there is no camera preview.
        if (views.cameraPreview != null) {
            // Set the preview callback of the camera.
            views.cameraPreview.setOneShotPreviewCallback(callback);
        }
    }
    /**
     * Sets the visibility of the camera container.
     *
     * @param visible {@code true} if the camera is visible, {@code false} if not.
     */
    public final void setCameraContainerVisible(boolean visible) {
        views.cameraContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * Sets the WebView URL request listener.
     *
     * @param listener The listener to be set.
     */
    public final void setUrlRequestListener(ScriptWebView.OnUrlRequestedListener listener) {
        if (views.webView != null) {
            views.webView.setOnUrlRequestedListener(listener);
        }
    }
    /**
     * Activates the webview.
     */
    public final void activateWebView() {
        if (this.views.webView != null) {
            this.views.webView.setActive(true);
        }
    }
    /**
     * Deactivates the webview.
     */
    public final void deactivateWebView() {
        if (this.views.webView != null) {
            this.views.webView.setActive(false);
        }
    }
    /**
     * Toggles the visibility of the camera container and shows the QR screen container.
     */
    final void toggleCameraContainer() {
        // Each call flips the camera container, while the QR screen container is always shown,
        // never hidden here.
        boolean showCamera = (views.cameraContainer.getVisibility() == View.GONE);
        views.cameraContainer.setVisibility(showCamera ? View.VISIBLE : View.GONE);
        views.qrContainerScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loading bar while the camera opens.
     */
    final void onBeforeCameraStart() {
        show();
    }

    static boolean isMoveEvent(MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    /**
     * Hides the given view with a shrinking circular animation.
     */
    private void collapseView(View view) {
        if (view != null) {
            CollapseAnimatorListener listener = new CollapseAnimatorListener(view);
            try {
                // The circle is centred on the view's midpoint in its parent's coordinates and
                // shrinks from the larger side to 0 over 600 ms; the listener handles what happens
                // at the end.
                Animator animator = ViewAnimationUtils.createCircularReveal(view,
                        (view.getLeft() + view.getRight()) / 2, (view.getTop() + view.getBottom()) / 2,
                        Math.max(view.getWidth(), view.getHeight()), 0);
                animator.setDuration(600);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addListener(listener);
                animator.start();
            } catch (IllegalStateException e) {
                AppLogger.error(TAG, "Unable to start animation", e);
            }
        }
    }

    /**
     * Shows the given view with a growing circular animation, or directly if it is not attached.
     */
    private void revealView(View view) {
        if (view != null) {
            try {
                int cx = (view.getLeft() + view.getRight()) / 2;
                int cy = (view.getTop() + view.getBottom()) / 2;
                int radius = Math.max(view.getWidth(), view.getHeight());
                ViewRevealAnimatorListener listener = new ViewRevealAnimatorListener(view);
                // Circular reveal needs an attached view, so a detached view is made visible at
                // once instead of animated.
                if (view.isAttachedToWindow()) {
                    Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, radius);
                    animator.setDuration(400);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.addListener(listener);
                    animator.start();
                    return;
                }
                view.setVisibility(View.VISIBLE);
            } catch (IllegalStateException e) {
                AppLogger.error(TAG, "Unable to start animation", e);
            }
        }
    }

    @Override
    public final NavScreenView.Holder getHolder() {
        return views;
    }
    /**
     * Shows the camera container and hides the QR screen container.
     */
    final void showCameraHideQr() {
        views.cameraContainer.setVisibility(View.VISIBLE);
        views.qrContainerScreen.setVisibility(View.GONE);
    }
    /**
     * An asynchronous task used to open the camera in a background thread and then show the
     * preview on the UI thread.
     */
    public final class CameraStartTask extends common.PrireRoAsyncTask {
        /**
         * The size of the preview.
         */
        private Camera.Size previewSize;

        private CameraStartTask() {
            super();
        }

        /**
         * The marker argument is not used; it only gives a public way to reach the private
         * constructor.
         */
        public CameraStartTask(byte marker) {
            this();
        }

        /**
         * Hides and releases the current preview, then replaces it with a new one.
         */
        public final void onPreExecute() {
            // The old preview is collapsed and its camera released before a new one is created, so
            // two previews never hold the camera at once.
            if (views.cameraPreview != null) {
                collapseView(views.cameraPreview);
                releaseCamera();
            }
            onBeforeCameraStart();
            if (views.cameraContainer != null) {
                // The old preview is taken out of the container before being replaced; if the
                // container is null, the previous preview is kept.
                views.cameraContainer.removeView(views.cameraPreview);
                views.cameraPreview = new app.CameraPreviewView(context, null);
                views.cameraPreview.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        /**
         * Opens the camera and sets up the {@link app.CameraPreviewView} for the container size.
         */
        @Override
        public final void doInBackground() throws Exception {
            app.CameraPreviewView cameraPreview = views.cameraPreview;
            cameraPreview.openCamera(cameraPreview.cameraIndex);
            // The measured size is read in the background, so the container must already have been
            // laid out or these are 0.
            previewSize = views.cameraPreview.pickPreviewSize(views.cameraContainer.getMeasuredWidth(), views.cameraContainer.getMeasuredHeight());
            getFragment().getReschedulePreviewHandler().sendEmptyMessage(1);
        }
        /**
         * Adds the preview to the camera container and reveals it.
         */
        @Override
        public final void onSuccess() {
            // A fragment released by onDestroyView, or detached with no activity, gets nothing added
            // to views that are going away.
            if (getFragment() == null || getFragment().getActivity() == null) {
                return;
            }
            // A null preview size means configuration failed; the user is asked to retry and the
            // preview is not added.
            if (previewSize == null) {
                Toast.makeText(context, "Impossible to open the camera, please try again!", 0).show();
                return;
            }
            RelativeLayout.LayoutParams cameraPreviewLayoutParams = new RelativeLayout.LayoutParams(previewSize.width, previewSize.height);
            views.cameraPreview.setLayoutParams(cameraPreviewLayoutParams);
            // The preview starts invisible and is added at index 0 so it sits behind the
            // crosshairs and other overlays until revealed.
            views.cameraPreview.setVisibility(View.INVISIBLE);
            // A view can have only one parent, so it is detached from any previous parent before
            // addView.
            if (views.cameraPreview.getParent() != null) {
                ((ViewGroup) views.cameraPreview.getParent()).removeView(views.cameraPreview);
            }
            views.cameraContainer.addView(views.cameraPreview, 0);
            // Tap to focus: the focus marker shows on the tap point and takes the camera's autofocus result.
            views.cameraPreview.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    FocusIndicatorView marker = new FocusIndicatorView(context, new FocusIndicatorView.Params(context, new android.graphics.Point((int) event.getX(), (int) event.getY())), (byte) 0);
                    views.cameraContainer.addView(marker);
                    views.cameraPreview.autoFocus(marker);
                }
                return true;
            });

            // The 100 ms delay lets the preview be laid out before the reveal animation reads its
            // bounds.
            views.cameraPreview.postDelayed(() -> {
                if (getHolder().progressBar != null) {
                    getHolder().progressBar.setVisibility(View.GONE);
                }
                revealView(views.cameraPreview);
            }, 100);
        }
    }
}
