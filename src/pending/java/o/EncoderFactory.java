/*
 * Implements EncoderCreator by building video encoders, and also carries two nested tables of int
 * constants. createEncoder passes the caller's executor and settings straight into a new
 * EncoderImpl and returns it as a VideoEncoder. Each call yields a separate encoder, and nothing
 * is cached or shared between calls. Ids holds two scalar ints. Styleable holds many scalar ints
 * next to int arrays, and every array keeps its values in ascending order. No method here reads
 * any of these constants, and none of the code requires calls in a particular order.
 */
package o;

import androidx.camera.video.internal.encoder.EncoderImpl;

import java.util.concurrent.Executor;

/**
 * Holds no fields of its own, so all state belongs to the EncoderImpl objects it returns, and one
 * factory instance can serve any number of callers. Because the class is final, no subclass can
 * change how encoders are built.
 */
public final class EncoderFactory implements EncoderCreator {
    /**
     * Returns a new EncoderImpl on every call, with the executor and settings passed through
     * unchanged. Any checking of those arguments happens inside EncoderImpl. If its constructor
     * throws InvalidConfigException, the exception reaches the caller and no encoder is returned.
     */
    @Override
    public final VideoEncoder createEncoder(Executor executor, EncoderSettings settings) throws androidx.camera.video.internal.encoder.InvalidConfigException {
        // The cast is checked at run time. If EncoderImpl were not a VideoEncoder, the call would
        // end in ClassCastException only after the constructor had already run.
        return (VideoEncoder) new EncoderImpl(executor, settings);
    }

    // View ids.
    public static final class Ids {
        /**
         * This is a compile-time constant, so code in other classes that reads Ids.read gets
         * 2131428144 copied into its own class file. A change here therefore reaches those callers
         * only after they are recompiled. Styleable.read, in the sibling class, is a separate
         * field of type int[], and the two never clash because each is reached through its own
         * nested class.
         */
        public static final int read = 2131428144;
        /**
         * Like read, this int is inlined at every use site. It is not the same as Styleable.write,
         * which is the scalar 17, so callers must qualify the nested class to get the one they
         * want. Both values here, 2131429192 and 2131428144, are below Integer.MAX_VALUE
         * (2147483647), so they fit in an int without wrapping.
         */
        public static final int write = 2131429192;

        /**
         * The private, empty constructor stops any code outside this nested class from creating an
         * instance. Both members are static, so an instance would carry nothing anyway.
         */
        private Ids() {
        }
    }

    // Styled attribute arrays and the indices into them.
    public static final class Styleable {
        /**
         * Each scalar entry in Styleable is a plain int constant that gets inlined into the code
         * reading it, so editing one only takes effect once those readers are recompiled. A number
         * can appear under many names: 26 is also held by AudioAttributesImplApi26Parcelizer and
         * setTitle. A value alone therefore never tells you which name it came from.
         */
        public static final int ActionMenuPresenter$SavedState = 26;
        /**
         * The value 104 is shared with AppCompatTextHelper. Since Java arrays start at position 0,
         * an index of 104 is in bounds only for an array with at least 105 elements.
         */
        public static final int ActivityResult = 104;
        public static final int ActivityResultRegistry$1 = 106;
        public static final int AppCompatBackgroundHelper = 18;
        public static final int AppCompatDialogFragment = 80;
        public static final int AppCompatEmojiTextHelper = 71;
        public static final int AppCompatSpinner$SavedState = 99;
        /**
         * The value 106 is also held by ActivityResultRegistry$1 and setCustomView. As with every
         * scalar here, it must stay below the length of whatever array it is used with, or the
         * read throws ArrayIndexOutOfBoundsException.
         */
        public static final int AppCompatTextClassifierHelper = 106;
        public static final int AppCompatTextHelper = 104;
        /**
         * The brackets after the name are Java's older array declarator, so the field's type is
         * int[], exactly as if written int[] name. final fixes only the reference, not the
         * elements, so a write by any code would be seen by every reader. setMessage repeats this
         * array's opening values but leaves out some later ones, such as 2130968843, so the same
         * index can point at different values in the two arrays.
         */
        public static final int AudioAttributesCompatParcelizer[] = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637, 2130968676, 2130968677, 2130968678, 2130968745, 2130968842, 2130968843, 2130968936, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969232, 2130969233, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969261, 2130969371, 2130969372, 2130969422, 2130969430, 2130969439, 2130969798, 2130969799, 2130969800, 2130970109, 2130970111, 2130970113, 2130970136};
        public static final int AudioAttributesImplApi21Parcelizer = 27;
        public static final int AudioAttributesImplApi26Parcelizer = 26;
        public static final int AudioAttributesImplBaseParcelizer = 16;
        public static final int AudioSource$InternalState = 2;
        /**
         * Holds five ascending values, so indices 0 through 4 are valid. The value 2130968844 sits
         * at position 0 here but at position 1 in SequentialExecutor$WorkerRunningState, so a
         * position means something only together with its array.
         */
        public static final int AudioSourceAccessException[] = {2130968844, 2130969815, 2130969816, 2130969817, 2130969818};
        public static final int BackHandlerKt$BackHandler$1$1 = 99;
        public static final int BackHandlerKt$BackHandler$2 = 100;
        public static final int BackHandlerKt$BackHandler$3 = 97;
        public static final int BufferProvider$State = 1;
        public static final int Camera2CameraImpl$InternalState = 5;
        public static final int Camera2Config$DefaultProvider = 1;
        /**
         * Index 0 picks the first element of any array it is used with, so it is the one scalar
         * valid for every non-empty array here. Many names share it, including
         * CameraUnavailableException and initDelegate.
         */
        public static final int CameraAccessExceptionCompat = 0;
        public static final int CameraCaptureFailure$Reason = 6;
        public static final int CameraCaptureMetaData$AeState = 12;
        public static final int CameraCaptureMetaData$AfMode = 9;
        public static final int CameraCaptureMetaData$AfState = 10;
        public static final int CameraCaptureMetaData$AwbState = 13;
        public static final int CameraCaptureMetaData$FlashState = 11;
        public static final int CameraClosedException = 7;
        public static final int CameraControl$OperationCanceledException = 4;
        public static final int CameraControlInternal$CameraControlException = 18;
        public static final int CameraInfoUnavailableException = 9;
        public static final int CameraInternal$State = 17;
        public static final int CameraState$Type = 1;
        public static final int CameraUnavailableException = 0;
        public static final int CameraUseCaseAdapter$CameraException = 0;
        public static final int CameraValidator$CameraIdListIncorrectException = 14;
        public static final int CameraX$InternalInitState = 8;
        public static final int CaptureSession$State = 2;
        public static final int CardView = 5;
        public static final int ComponentActivity$3 = 92;
        public static final int ComponentActivity$4 = 96;
        public static final int ComponentActivity$5 = 94;
        public static final int Config$OptionPriority = 16;
        public static final int DeferrableSurface$SurfaceClosedException = 15;
        /**
         * Holds five values, so positions 0 to 4 are valid. Its first element, 16842972, and its
         * fourth, 2130969371, also appear in AudioAttributesCompatParcelizer at other positions
         * (16842972 is at position 2 there). Reusing an index from one array with the other would
         * read a different entry.
         */
        public static final int DeferrableSurface$SurfaceUnavailableException[] = {16842972, 16843551, 2130969219, 2130969371, 2130970136};
        public static final int EncodeException = 2;
        public static final int EncoderImpl$InternalState = 4;
        /**
         * A one-element array, so position 0 is the only valid index. Any other index, including
         * 1, throws ArrayIndexOutOfBoundsException when read.
         */
        public static final int ExifData$WhiteBalanceMode[] = {2130968904};
        public static final int ExtensionsManager$$ExternalSyntheticLambda0 = 0;
        /**
         * Holds twelve values: nine consecutive ones from 16843552 to 16843560, then 16843770,
         * 16843840 and 2130970109. Valid indices therefore run from 0 to 11.
         */
        public static final int ExtensionsManager$$ExternalSyntheticLambda1[] = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970109};
        public static final int ExtensionsManager$1 = 8;
        public static final int ExtensionsManager$2 = 4;
        public static final int ExtensionsManager$ExtensionsAvailability = 0;
        public static final int IconCompatParcelizer = 15;
        /**
         * Holds two values: 2130968791 at position 0 and 2130970002 at position 1. As in every
         * array of Styleable, they are in ascending order.
         */
        public static final int ImageCaptureException[] = {2130968791, 2130970002};
        public static final int ImageProcessingUtil = 2;
        /**
         * Holds nineteen ascending values, so valid positions run from 0 to 18. Runs such as
         * 2130968933 to 2130968935 and 2130969923 to 2130969927 are stored as separate elements,
         * one per value.
         */
        public static final int ImageProcessingUtil$Result[] = {2130968647, 2130968933, 2130968934, 2130968935, 2130969264, 2130969320, 2130969328, 2130969376, 2130969386, 2130969398, 2130969837, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927, 2130970096, 2130970097, 2130970098};
        public static final int ImageUtil$CodecFailedException = 1;
        public static final int ImmLeaksCleaner = 95;
        public static final int InitializationException = 4;
        public static final int IntentSenderRequest = 102;
        /**
         * Holds fifteen values, so positions 0 to 14 are valid. The only value below 2130968576 is
         * 16842960 at position 0. This matches the pattern every array here follows: smaller
         * numbers come first and the order never goes back down.
         */
        public static final int InvalidConfigException[] = {16842960, 2130968576, 2130968577, 2130968790, 2130968951, 2130969109, 2130969110, 2130969368, 2130969373, 2130969397, 2130969422, 2130969871, 2130970110, 2130970121, 2130970132};
        public static final int Keep = 109;
        public static final int LifecycleCamera = 2;
        public static final int LifecycleCameraRepository$LifecycleCameraRepositoryObserver = 6;
        public static final int LocalOnBackPressedDispatcherOwner$LocalOnBackPressedDispatcherOwner$1 = 101;
        public static final int MediaBrowserCompat$CustomActionResultReceiver = 25;
        public static final int MediaBrowserCompat$ItemReceiver = 0;
        public static final int MediaBrowserCompat$MediaItem = 55;
        public static final int MediaBrowserCompat$SearchResultReceiver = 56;
        public static final int MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver = 57;
        public static final int MediaDescriptionCompat = 36;
        public static final int MediaMetadataCompat = 34;
        public static final int MediaSessionCompat$QueueItem = 58;
        public static final int MediaSessionCompat$ResultReceiverWrapper = 59;
        public static final int MediaSessionCompat$Token = 60;
        public static final int OnBackPressedDispatcher$LifecycleOnBackPressedCancellable = 98;
        public static final int ParcelableVolumeInfo = 61;
        public static final int PlaybackStateCompat = 64;
        public static final int PlaybackStateCompat$CustomAction = 65;
        public static final int PreviewView$ImplementationMode = 3;
        public static final int PreviewView$ScaleType = 4;
        public static final int PreviewView$StreamState = 7;
        public static final int ProcessingCaptureSession$ProcessorState = 0;
        public static final int RatingCompat = 35;
        public static final int Recorder$AudioState = 7;
        public static final int Recorder$State = 10;
        public static final int RemoteActionCompatParcelizer = 14;
        public static final int ResourceCreationException = 3;
        public static final int ResultReceiver = 62;
        public static final int SearchView = 15;
        public static final int SearchView$SavedState = 16;
        /**
         * Holds two values, 16842960 and 2130968844, at indices 0 and 1. 16842960 also opens
         * InvalidConfigException, and 2130968844 also opens AudioSourceAccessException, each at
         * position 0 there.
         */
        public static final int SequentialExecutor$WorkerRunningState[] = {16842960, 2130968844};
        public static final int SessionConfig$SessionError = 0;
        public static final int StreamInfo$StreamState = 9;
        public static final int SurfaceConfig$ConfigSize = 1;
        public static final int SurfaceConfig$ConfigType = 3;
        public static final int SurfaceRequest$RequestCancelledException = 5;
        public static final int Toolbar = 11;
        public static final int Toolbar$SavedState = 68;
        public static final int UseCase$State = 8;
        public static final int UseCaseConfigFactory$CaptureType = 4;
        public static final int VideoCapture$VideoEncoderInitStatus = 7;
        public static final int VideoOutput$SourceState = 0;
        public static final int access$001 = 66;
        public static final int access$101 = 10;
        public static final int access$201 = 12;
        public static final int addChildrenForExpandedActionView = 4;
        public static final int addContentView = 67;
        public static final int addCustomViewsWithGravity = 6;
        public static final int addMenuProvider = 3;
        public static final int addOnContextAvailableListener = 71;
        public static final int addSystemView = 5;
        public static final int attachBaseContext = 20;
        public static final int attachCompleter = 7;
        public static final int bind = 1;
        public static final int canShowOverflowMenu = 10;
        public static final int checkLayoutParams = 7;
        public static final int closeOptionsMenu = 6;
        public static final int collapseActionView = 9;
        public static final int compatMeasureContentWidth = 81;
        public static final int consumeTextFutureAndSetBlocking = 107;
        public static final int create = 8;
        public static final int createIntent = 105;
        /**
         * The value 81 is shared with compatMeasureContentWidth and onCreate, so a lookup by value
         * would be ambiguous. Renaming any of these three changes nothing at run time, because
         * only the number ends up in the readers' class files.
         */
        public static final int dismiss = 81;
        public static final int dismissPopupMenus = 8;
        public static final int dispatchKeyEvent = 3;
        public static final int drawableStateChanged = 56;
        public static final int ensureCollapseButtonView = 6;
        public static final int ensureContentInsets = 3;
        public static final int ensureLogoView = 7;
        public static final int ensureMenu = 9;
        public static final int ensureMenuView = 4;
        public static final int ensureNavButtonView = 8;
        public static final int ensureViewModelStore = 68;
        public static final int findViewById = 22;
        public static final int generateDefaultLayoutParams = 6;
        public static final int generateLayoutParams = 12;
        public static final int getActivityResultRegistry = 70;
        public static final int getAutoSizeMaxTextSize = 108;
        public static final int getAutoSizeMinTextSize = 112;
        public static final int getAutoSizeStepGranularity = 110;
        public static final int getAutoSizeTextAvailableSizes = 113;
        public static final int getAutoSizeTextType = 111;
        /**
         * Holds the same value, 111, as getAutoSizeTextType just above. Names in this class follow
         * no numeric order, so neighbouring entries tell you nothing about an entry's value.
         */
        public static final int getButton = 111;
        public static final int getCameraControl = 1;
        public static final int getCameraInfo = 2;
        public static final int getCameraInternals = 1;
        public static final int getCameraUseCaseAdapter = 5;
        public static final int getCameraXConfig = 4;
        public static final int getCardBackgroundColor = 9;
        public static final int getCardElevation = 11;
        public static final int getChildHorizontalGravity = 10;
        public static final int getChildTop = 2;
        public static final int getChildVerticalGravity = 1;
        public static final int getCollapseContentDescription = 11;
        public static final int getCollapseIcon = 2;
        /**
         * Starts at 16842948 and ends at 2130969340, in ascending order. It shares many values
         * with read, but not at the same positions: position 1 is 16842996 here and 16842965 in
         * read. An index chosen for one of these arrays cannot be reused with the other.
         */
        public static final int getContentInsetEnd[] = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968676, 2130968677, 2130968678, 2130968745, 2130968842, 2130968843, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969232, 2130969233, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969261, 2130969324, 2130969329, 2130969336, 2130969340};
        public static final int getContentInsetEndWithActions = 4;
        public static final int getContentInsetLeft = 3;
        public static final int getContentInsetRight = 5;
        public static final int getContentInsetStart = 7;
        public static final int getContentInsetStartWithNavigation = 8;
        public static final int getContentPaddingBottom = 8;
        public static final int getContentPaddingLeft = 0;
        /**
         * A single element, 2130968839, so only index 0 is valid. The same value also appears
         * inside read, at a later position.
         */
        public static final int getContentPaddingRight[] = {2130968839};
        public static final int getContentPaddingTop = 14;
        public static final int getContext = 5;
        public static final int getCurrentContentInsetEnd = 0;
        public static final int getCurrentContentInsetLeft = 10;
        public static final int getCurrentContentInsetRight = 11;
        public static final int getCurrentContentInsetStart = 9;
        public static final int getCurrentMenuItems = 13;
        public static final int getCustomSelectionActionModeCallback = 62;
        public static final int getDefaultViewModelProviderFactory = 69;
        public static final int getDelegate = 19;
        public static final int getDrawerToggleDelegate = 15;
        public static final int getDropDownHorizontalOffset = 79;
        public static final int getDropDownVerticalOffset = 85;
        public static final int getDropDownWidth = 84;
        public static final int getEmojiTextViewHelper = 105;
        public static final int getExtendedConfig = 6;
        public static final int getFirstBaselineToTopHeight = 115;
        public static final int getHorizontalMargins = 11;
        public static final int getInternalPopup = 87;
        public static final int getLastBaselineToBottomHeight = 117;
        public static final int getLastCustomNonConfigurationInstance = 73;
        public static final int getLifecycle = 76;
        public static final int getLifecycleOwner = 0;
        public static final int getListView = 0;
        public static final int getLogo = 1;
        public static final int getLogoDescription = 17;
        public static final int getMenu = 15;
        public static final int getMenuInflater = 14;
        public static final int getNavButtonView = 12;
        public static final int getNavigationContentDescription = 16;
        public static final int getNavigationIcon = 13;
        public static final int getOnBackPressedDispatcher = 72;
        public static final int getOuterActionMenuPresenter = 24;
        public static final int getOverflowIcon = 21;
        public static final int getPopupBackground = 83;
        public static final int getPopupContext = 86;
        public static final int getPopupTheme = 23;
        public static final int getPreventCornerOverlap = 13;
        public static final int getPrompt = 92;
        public static final int getResources = 18;
        public static final int getSavedStateRegistry = 74;
        public static final int getSubtitle = 18;
        public static final int getSubtitleTextView = 22;
        public static final int getSupportActionBar = 2;
        public static final int getSupportBackgroundTintList = 60;
        public static final int getSupportBackgroundTintMode = 61;
        /**
         * The value 119 is among the largest scalars in Styleable, next to
         * getTextMetricsParamsCompat (120), setCompoundDrawablesWithIntrinsicBounds (121) and
         * setCompoundDrawables (122). An index of 122 needs an array of at least 123 elements to
         * read without an exception.
         */
        public static final int getSupportCompoundDrawablesTintList = 119;
        public static final int getSupportCompoundDrawablesTintMode = 116;
        public static final int getSupportImageTintList = 78;
        public static final int getSupportImageTintMode = 82;
        public static final int getSupportParentActivityIntent = 17;
        public static final int getSynchronousResult = 103;
        public static final int getText = 58;
        public static final int getTextClassifier = 59;
        public static final int getTextMetricsParamsCompat = 120;
        public static final int getThemeResId = 84;
        public static final int getTitle = 28;
        public static final int getTitleMarginBottom = 29;
        public static final int getTitleMarginEnd = 26;
        public static final int getTitleMarginStart = 25;
        public static final int getTitleMarginTop = 27;
        public static final int getTitleTextView = 32;
        /**
         * Holds eleven values, so positions 0 to 10 are valid. 2130969174 sits at position 5 here
         * and at position 1 in valueOf, another case of one value held at different positions.
         */
        public static final int getUseCases[] = {16842960, 2130968654, 2130968840, 2130968841, 2130968951, 2130969174, 2130969368, 2130969422, 2130969930, 2130970110, 2130970112};
        public static final int getVerticalMargins = 14;
        public static final int getViewListMeasuredWidth = 12;
        public static final int getViewModelStore = 75;
        public static final int getWrapper = 30;
        public static final int hasExpandedActionView = 33;
        public static final int hasOverlappingRendering = 80;
        public static final int hideOverflowMenu = 37;
        public static final int inflateMenu = 31;
        public static final int initDelegate = 0;
        public static final int initEmojiKeyListener = 66;
        public static final int initViewTreeOwners = 63;
        public static final int invalidateMenu = 41;
        public static final int invalidateOptionsMenu = 28;
        public static final int isActive = 3;
        public static final int isBound = 9;
        public static final int isChildOrHidden = 15;
        public static final int isEmojiCompatEnabled = 67;
        public static final int isOverflowMenuShowPending = 40;
        public static final int isOverflowMenuShowing = 42;
        public static final int isTitleTruncated = 38;
        public static final int isUseCasesCombinationSupported = 3;
        public static final int _lambda$new$0$androidx_activity_ComponentActivity = 77;
        public static final int _lambda$new$1$androidx_activity_ComponentActivity = 78;
        public static final int layoutChildLeft = 18;
        public static final int layoutChildRight = 17;
        /**
         * Holds thirteen values, so positions 0 to 12 are valid, and none is below 2130969066. It
         * shares 2130969373 with InvalidConfigException and several other arrays.
         */
        public static final int measureChildCollapseMargins[] = {2130969066, 2130969373, 2130969374, 2130969375, 2130969392, 2130969394, 2130969395, 2130970115, 2130970116, 2130970117, 2130970133, 2130970134, 2130970135};
        public static final int measureChildConstrained = 0;
        public static final int nativeConvertAndroid420ToABGR = 3;
        public static final int nativeRotateYUV = 0;
        public static final int nativeShiftPixel = 1;
        public static final int onActivityResult = 79;
        public static final int onBackPressed = 80;
        public static final int onConfigurationChanged = 25;
        public static final int onContentChanged = 16;
        public static final int onCreate = 81;
        public static final int onCreateDialog = 86;
        public static final int onCreateInputConnection = 65;
        public static final int onCreateMenu = 20;
        public static final int onCreateSupportNavigateUpTaskStack = 31;
        public static final int onDestroy = 30;
        public static final int onDetachedFromWindow = 90;
        public static final int onDragEvent = 64;
        public static final int onFailure = 10;
        public static final int onHoverEvent = 39;
        public static final int onKeyDown = 113;
        public static final int onKeyUp = 1;
        public static final int onLayout = 118;
        public static final int onMeasure = 88;
        public static final int onMenuItemSelected = 33;
        public static final int onMenuOpened = 32;
        public static final int onNightModeChanged = 29;
        public static final int onPanelClosed = 56;
        public static final int onPause = 11;
        public static final int onPostCreate = 34;
        public static final int onPostResume = 54;
        public static final int onPrepareSupportNavigateUpTaskStack = 53;
        public static final int onReceiveContent = 63;
        public static final int onRequestPermissionsResult = 83;
        public static final int onRestoreInstanceState = 89;
        public static final int onResume = 2;
        public static final int onRetainCustomNonConfigurationInstance = 86;
        public static final int onRetainNonConfigurationInstance = 85;
        public static final int onRtlPropertiesChanged = 44;
        public static final int onSaveInstanceState = 84;
        public static final int onStart = 55;
        public static final int onStop = 63;
        public static final int onSuccess = 6;
        public static final int onSupportActionModeFinished = 64;
        public static final int onSupportActionModeStarted = 58;
        public static final int onSupportContentChanged = 57;
        public static final int onSupportNavigateUp = 59;
        public static final int onTextChanged = 0;
        public static final int onTextContextMenuItem = 69;
        public static final int onTitleChanged = 67;
        public static final int onTouchEvent = 91;
        public static final int onWindowStartingSupportActionMode = 65;
        public static final int openOptionsMenu = 69;
        public static final int parseResult = 107;
        public static final int peekAvailableContext = 82;
        public static final int performClick = 93;
        public static final int performMenuItemShortcut = 21;
        public static final int postShowOverflowMenu = 2;
        /**
         * One of the longest arrays here, ascending from 16842948. It is a separate int[] from
         * Ids.read in the sibling class: inside Styleable a bare read names this array, while code
         * outside must qualify the class.
         */
        public static final int read[] = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968676, 2130968677, 2130968678, 2130968745, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968839, 2130968842, 2130968843, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969173, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969232, 2130969233, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969252, 2130969261};
        public static final int registerForActivityResult = 88;
        public static final int release = 1;
        public static final int removeChildrenForExpandedActionView = 47;
        public static final int removeMenuProvider = 46;
        public static final int removeOnContextAvailableListener = 91;
        public static final int reportFullyDrawn = 87;
        public static final int resolveDialogTheme = 110;
        public static final int setActionBarHideOffset = 24;
        public static final int setActionBarVisibilityCallback = 23;
        public static final int setAdapter = 95;
        public static final int setAllCaps = 14;
        public static final int setAllowCollapse = 13;
        public static final int setAllowStacking = 8;
        public static final int setAppSearchData = 17;
        public static final int setAttachListener = 9;
        public static final int setAutoSizeTextTypeUniformWithConfiguration = 28;
        public static final int setAutoSizeTextTypeUniformWithPresetSizes = 25;
        public static final int setAutoSizeTextTypeWithDefaults = 2;
        public static final int setBackgroundDrawable = 20;
        public static final int setBackgroundResource = 79;
        public static final int setBaselineAligned = 0;
        public static final int setBaselineAlignedChildIndex = 11;
        /**
         * Holds two values at positions 0 and 1, so 1 is the largest index this array accepts.
         */
        public static final int setButton[] = {2130968845, 2130969435};
        public static final int setButtonDrawable = 30;
        public static final int setButtonPanelLayoutHint = 112;
        public static final int setCheckMarkDrawable = 54;
        public static final int setCheckable = 88;
        public static final int setChecked = 87;
        public static final int setCollapseContentDescription = 45;
        public static final int setCollapseIcon = 43;
        public static final int setCollapsible = 50;
        public static final int setCompoundDrawables = 122;
        /**
         * Holds eleven values, so positions 0 to 10 are valid. Values 2130968885 to 2130968890 and
         * 2130968892 to 2130968894 form consecutive runs, but 2130968891 is absent. As a result,
         * position 6 holds 2130968890 and position 7 jumps to 2130968892.
         */
        public static final int setCompoundDrawablesRelative[] = {2130968646, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968892, 2130968893, 2130968894, 2130969333};
        public static final int setCompoundDrawablesRelativeWithIntrinsicBounds = 1;
        public static final int setCompoundDrawablesWithIntrinsicBounds = 121;
        public static final int setContentHeight = 99;
        public static final int setContentInsetEndWithActions = 49;
        public static final int setContentInsetStartWithNavigation = 52;
        public static final int setContentInsetsAbsolute = 48;
        public static final int setContentInsetsRelative = 51;
        public static final int setContentView = 89;
        public static final int setController = 1;
        public static final int setCustomSelectionActionModeCallback = 3;
        public static final int setCustomTitle = 13;
        public static final int setCustomView = 106;
        public static final int setDecorPadding = 7;
        public static final int setDividerDrawable = 9;
        public static final int setDividerPadding = 5;
        public static final int setDropDownBackgroundResource = 6;
        public static final int setDropDownHorizontalOffset = 96;
        public static final int setDropDownVerticalOffset = 94;
        public static final int setDropDownWidth = 97;
        public static final int setEmojiCompatEnabled = 0;
        public static final int setExpandedActionViewsExclusive = 4;
        public static final int setExpandedFormat = 90;
        public static final int setExtendedConfig = 5;
        public static final int setFilters = 17;
        public static final int setFirstBaselineToTopHeight = 2;
        public static final int setForceShowIcon = 97;
        public static final int setGravity = 1;
        public static final int setGroupDividerEnabled = 95;
        public static final int setHasDecor = 108;
        public static final int setHasNonEmbeddedTabs = 28;
        public static final int setHideOnContentScrollEnabled = 20;
        public static final int setHorizontalGravity = 2;
        public static final int setHoverListener = 12;
        public static final int setIcon = 4;
        public static final int setIconAttribute = 1;
        public static final int setIconified = 0;
        public static final int setIconifiedByDefault = 7;
        public static final int setImageBitmap = 70;
        public static final int setImageDrawable = 68;
        public static final int setImageLevel = 76;
        public static final int setImageResource = 77;
        public static final int setImageURI = 74;
        public static final int setImeOptions = 6;
        public static final int setImplementationMode = 0;
        /**
         * Holds six ascending values, so only indices 0 to 5 read without an exception.
         */
        public static final int setInflatedId[] = {2130968641, 2130968883, 2130969173, 2130969348, 2130969371, 2130969888};
        public static final int setInputType = 9;
        public static final int setItemInvoker = 89;
        public static final int setKeyListener = 21;
        public static final int setLastBaselineToBottomHeight = 3;
        public static final int setLayoutInflater = 0;
        public static final int setLayoutResource = 1;
        public static final int setLineHeight = 5;
        public static final int setLogo = 22;
        public static final int setLogoDescription = 54;
        public static final int setMaxWidth = 5;
        public static final int setMeasureWithLargestChildEnabled = 3;
        public static final int setMenu = 18;
        public static final int setMenuCallbacks = 13;
        public static final int setMenuPrepared = 17;
        /**
         * Close to AudioAttributesCompatParcelizer, but it leaves out some of that array's values
         * (2130968843 among them) and adds 2130969373. From the first omission on, the same
         * position in the two arrays holds different numbers.
         */
        public static final int setMessage[] = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637, 2130968676, 2130968677, 2130968678, 2130968745, 2130968842, 2130968936, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969185, 2130969186, 2130969187, 2130969191, 2130969195, 2130969196, 2130969197, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969214, 2130969219, 2130969220, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969232, 2130969233, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969261, 2130969371, 2130969372, 2130969373, 2130969422, 2130969430, 2130969439, 2130969798, 2130969799, 2130969800, 2130970109, 2130970111, 2130970113, 2130970136};
        public static final int setNavigationContentDescription = 55;
        public static final int setNavigationIcon = 53;
        public static final int setNavigationOnClickListener = 60;
        public static final int setNegativeButton = 24;
        public static final int setOnCloseListener = 3;
        public static final int setOnFitSystemWindowsListener = 7;
        public static final int setOnInflateListener = 0;
        public static final int setOnMenuItemClickListener = 24;
        public static final int setOnQueryTextFocusChangeListener = 8;
        public static final int setOnQueryTextListener = 1;
        public static final int setOnSearchClickListener = 10;
        public static final int setOnSuggestionListener = 4;
        public static final int setOrientation = 6;
        public static final int setOverflowIcon = 8;
        public static final int setOverflowReserved = 7;
        public static final int setOverlayMode = 19;
        public static final int setPadding = 94;
        public static final int setPopupBackgroundDrawable = 100;
        public static final int setPopupBackgroundResource = 98;
        public static final int setPopupCallback = 96;
        public static final int setPopupTheme = 5;
        public static final int setPositiveButton = 23;
        public static final int setPrecomputedText = 6;
        public static final int setPresenter = 23;
        public static final int setPrimaryBackground = 101;
        public static final int setPrompt = 103;
        public static final int setQuery = 2;
        public static final int setQueryHint = 13;
        public static final int setQueryRefinementEnabled = 11;
        public static final int setScaleType = 6;
        public static final int setSearchableInfo = 15;
        public static final int setSelected = 18;
        public static final int setSelector = 8;
        public static final int setShortcut = 93;
        public static final int setShowDividers = 14;
        public static final int setShowText = 20;
        public static final int setShowingForActionMode = 16;
        public static final int setSplitBackground = 102;
        public static final int setSplitTrack = 19;
        public static final int setStackedBackground = 100;
        public static final int setSubmitButtonEnabled = 14;
        public static final int setSubtitle = 104;
        public static final int setSubtitleTextAppearance = 59;
        public static final int setSubtitleTextColor = 64;
        public static final int setSuggestionsAdapter = 12;
        public static final int setSupportActionBar = 66;
        public static final int setSupportAllCaps = 16;
        public static final int setSupportBackgroundTintList = 19;
        public static final int setSupportBackgroundTintMode = 15;
        public static final int setSupportButtonTintList = 32;
        public static final int setSupportButtonTintMode = 55;
        public static final int setSupportCheckMarkTintList = 35;
        public static final int setSupportCheckMarkTintMode = 57;
        public static final int setSupportCompoundDrawablesTintList = 33;
        public static final int setSupportCompoundDrawablesTintMode = 31;
        public static final int setSupportImageTintList = 73;
        public static final int setSupportImageTintMode = 75;
        public static final int setSupportProgress = 68;
        public static final int setSupportProgressBarIndeterminate = 74;
        public static final int setSupportProgressBarIndeterminateVisibility = 72;
        public static final int setSupportProgressBarVisibility = 71;
        public static final int setSwitchMinWidth = 17;
        /**
         * Holds twelve values, so positions 0 to 11 are valid. It ends with 2130970111, which also
         * closes setTitleTextColor.
         */
        public static final int setSwitchPadding[] = {2130968884, 2130968936, 2130969066, 2130969163, 2130969373, 2130969422, 2130969424, 2130969425, 2130969426, 2130969427, 2130969907, 2130970111};
        public static final int setSwitchTextAppearance = 1;
        public static final int setSwitchTypeface = 3;
        public static final int setTabContainer = 105;
        /**
         * Holds twenty-one values, so positions 0 to 20 are valid. The first sixteen match
         * setTrackDrawable entry for entry, but from position 16 on the two differ: index 16 reads
         * 2130970146 here and 2130970145 there.
         */
        public static final int setTabSelected[] = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968884, 2130969066, 2130969371, 2130969373, 2130970111, 2130970113, 2130970146, 2130970147, 2130970148, 2130970149, 2130970150};
        public static final int setTextAppearance = 22;
        public static final int setTextClassifier = 72;
        public static final int setTextFuture = 4;
        public static final int setTextMetricsParamsCompat = 10;
        public static final int setTextOff = 0;
        public static final int setTextOn = 2;
        public static final int setTextSize = 29;
        public static final int setTheme = 70;
        public static final int setThreshold = 18;
        public static final int setThumbDrawable = 8;
        public static final int setThumbResource = 4;
        public static final int setThumbTextPadding = 6;
        public static final int setThumbTintList = 5;
        public static final int setThumbTintMode = 7;
        public static final int setTitle = 26;
        public static final int setTitleMargin = 61;
        public static final int setTitleMarginBottom = 63;
        public static final int setTitleMarginEnd = 65;
        public static final int setTitleMarginStart = 66;
        public static final int setTitleMarginTop = 67;
        public static final int setTitleOptional = 15;
        public static final int setTitleTextAppearance = 70;
        /**
         * Holds ten values, so positions 0 to 9 are valid. Its first two, 2130968636 and
         * 2130968637, are also consecutive entries in AudioAttributesCompatParcelizer and
         * setMessage.
         */
        public static final int setTitleTextColor[] = {2130968636, 2130968637, 2130968936, 2130969370, 2130969372, 2130969422, 2130969798, 2130969799, 2130969800, 2130970111};
        /**
         * Matches setTabSelected for the first sixteen positions. Its tail runs from 2130970145 to
         * 2130970149, one lower at each position than that array's 2130970146 to 2130970150. So
         * index 20 gives 2130970149 here and 2130970150 there.
         */
        public static final int setTrackDrawable[] = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968884, 2130969066, 2130969371, 2130969373, 2130970111, 2130970113, 2130970145, 2130970146, 2130970147, 2130970148, 2130970149};
        public static final int setTrackResource = 10;
        public static final int setTrackTintList = 0;
        public static final int setTrackTintMode = 9;
        /**
         * Ascends from 16842948 and matches AudioAttributesCompatParcelizer up to 16843072. It
         * then inserts 16843189 and 16843190, which shifts the following positions by two compared
         * with that array, at least until the next difference.
         */
        public static final int setTransitioning[] = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637, 2130968676, 2130968677, 2130968678, 2130968745, 2130968838, 2130968842, 2130968843, 2130968910, 2130968936, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969227, 2130969228, 2130969229, 2130969230, 2130969232, 2130969233, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969261, 2130969371, 2130969372, 2130969422, 2130969430, 2130969439, 2130969800, 2130970111, 2130970113};
        public static final int setUiOptions = 21;
        public static final int setVerticalGravity = 10;
        public static final int setView = 7;
        public static final int setVisibility = 103;
        public static final int setWeightSum = 4;
        public static final int setWindowCallback = 27;
        public static final int setWindowTitle = 1;
        public static final int setupDialog = 91;
        public static final int shouldCollapse = 5;
        public static final int shouldLayout = 1;
        /**
         * Holds two values, 2130969393 and 2130969396, at positions 0 and 1. The numbers between
         * them are not stored, so the array holds exactly these two.
         */
        public static final int showOverflowMenu[] = {2130969393, 2130969396};
        public static final int showPopup = 101;
        public static final int startActivityForResult = 90;
        public static final int startIntentSenderForResult = 93;
        public static final int startSupportActionMode = 73;
        public static final int superDispatchKeyEvent = 82;
        public static final int supportInvalidateOptionsMenu = 75;
        public static final int supportNavigateUpTo = 78;
        public static final int supportRequestWindowFeature = 76;
        public static final int supportShouldUpRecreateTask = 77;
        public static final int suspend = 3;
        public static final int unbind = 4;
        public static final int unbindAll = 5;
        public static final int unsuspend = 8;
        /**
         * Holds two values at positions 0 and 1. The second, 2130969174, is also element 5 of
         * getUseCases.
         */
        public static final int valueOf[] = {2130968901, 2130969174};
        /**
         * The scalar 3 is repeated under many names in Styleable, including dispatchKeyEvent,
         * isActive and suspend. Only readers recompiled after an edit see a new value, because the
         * constant is copied into them.
         */
        public static final int values = 3;
        /**
         * The scalar 17 is unrelated to Ids.write in the sibling class, which is 2131429192.
         * Several other names here also hold 17, such as CameraInternal$State and
         * layoutChildRight.
         */
        public static final int write = 17;
    }
}
