/*
 * Holds the app's shared objects: a coroutine scope, four components that initInjection must
 * create, and lazy holders whose factory classes call back into these getters. Building one lazy
 * can build others. For example, getRetrofit builds the OkHttpClient, which builds the HTTP cache.
 * The no-auth and no-redirect Retrofits derive from the base one, and the API services are proxies
 * on them. initInjection must run before the database, legal managers or composer holder are read,
 * and so before anything built from them, such as AttributeService and TagRemover.
 */
package o

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.room.Room
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.di.ComponentManager
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import coil.ImageLoader
import coil.compose.LocalImageLoader
import coil.ComponentRegistry
import common.ErrorReporter
import java.net.CookieManager
import java.net.CookiePolicy
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object Injection {

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings, and the handler sends
     * uncaught exceptions to ErrorReporter; work starts on the main dispatcher.
     */
    @JvmField
    val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
            ErrorReporter.report(throwable)
        })

    /**
     * These four are set only in initInjection, and reading any of them earlier throws;
     * getInjectedPrireRoDB turns that into an IllegalStateException naming the required call.
     */
    private lateinit var prireRoDB: PrireRoDB
    private lateinit var cachedLegalDocumentsStoreManager: CachedLegalDocumentsStoreManager
    private lateinit var legalRequirementsManagerImpl: LegalRequirementsManagerImpl
    private lateinit var composerHolder: ComposerHolder

    /**
     * Serves as both the preferences file name and the boolean key inside it.
     */
    private const val databaseKey = "db_cleaned_key"
    /**
     * A null store means the in-memory default CookieStore, so cookies last only for the process;
     * ACCEPT_ALL takes every cookie. The shared client's cookie jar wraps it, so every client
     * derived from that one shares these cookies.
     */
    private val cookieManager = CookieManager(null, CookiePolicy.ACCEPT_ALL)
    /**
     * Each lazy runs its factory once on first access under Kotlin's default synchronized mode, so
     * concurrent first callers get one instance; if the factory throws, the next access tries
     * again.
     */
    private val httpCacheLazy: Lazy<Cache> = lazy(HttpCacheFactory.INSTANCE)
    private val okHttpClientLazy: Lazy<OkHttpClient> = lazy(OkHttpClientFactory.INSTANCE)
    private val noRedirectOkHttpClientLazy: Lazy<OkHttpClient> = lazy(NoRedirectClientFactory.INSTANCE)
    private val noRedirectRetrofitLazy: Lazy<Retrofit> = lazy(RetrofitSavedClientFactory.INSTANCE)
    private val retrofitLazy: Lazy<Retrofit> = lazy(RetrofitFactory.INSTANCE)
    private val noAuthRetrofitLazy: Lazy<Retrofit> = lazy(RetrofitNoAuthFactory.INSTANCE)
    private val attributeServiceLazy: Lazy<AttributeService> = lazy(AttributeServiceFactory.INSTANCE)
    private val tagRepositoryLazy: Lazy<TagRepository> = lazy(TagRepositoryFactory.INSTANCE)
    private val tagRemovalHandlerLazy: Lazy<TagRemovalHandler> = lazy(TagRemoverFactory.INSTANCE)
    private val featureLazy: Lazy<Feature> = lazy(FeatureFactory.INSTANCE)
    private val mimeTypeResolverLazy: Lazy<MimeTypeResolver> = lazy(FromMimeTypeFactory.INSTANCE)
    private val timingProviderLazy: Lazy<TimingProvider> = lazy(TimingFactory.INSTANCE)
    private val contrastModeHelperLazy: Lazy<ContrastModeHelper> = lazy(ContrastModeHelperFactory.INSTANCE)
    private val userActionTrackerLazy: Lazy<UserActionTracker> = lazy(UserActionTrackerFactory.INSTANCE)
    private val appScriptsExecutorLazy: Lazy<AppScriptsExecutor> = lazy(AppScriptsExecutorFactory.INSTANCE)
    private val localAppScriptsExecutorLazy: Lazy<LocalAppScriptsExecutor> = lazy(LocalAppScriptsExecutorFactory.INSTANCE)
    private val webViewEventNotifierLazy: Lazy<WebViewEventNotifier> = lazy(WebViewEventNotifierFactory.INSTANCE)
    private val viewEventFileProviderLazy: Lazy<ViewEventFileProvider> = lazy(ViewEventFileProviderFactory.INSTANCE)
    private val startTimeProviderLazy: Lazy<StartTimeProvider> = lazy(StartTimeFactory.INSTANCE)
    private val connectivityProviderLazy: Lazy<ConnectivityProvider> = lazy(ConnectivityFactory.INSTANCE)
    private val loggerLazy: Lazy<Logger> = lazy(LoggerFactory.INSTANCE)
    private val componentManagerLazy: Lazy<ComponentManager> = lazy(ComponentManagerFactory.INSTANCE)
    private val tagApiLazy: Lazy<TagApi> = lazy(TagApiFactory.INSTANCE)
    private val logApiLazy: Lazy<LogApi> = lazy(LogApiFactory.INSTANCE)
    private val trackingStrategyRegistryLazy: Lazy<TrackingStrategyRegistry> = lazy(TrackingStrategyRegistryFactory.INSTANCE)
    /**
     * A var preset to DefaultDirectoryProvider.INSTANCE.
     */
    private var directoryProvider: DirectoryProvider = DefaultDirectoryProvider.INSTANCE
    private val startupHook: StartupHook = DefaultStartupHook()

    @JvmField
    val rumSessionListenerLazy: Lazy<RumSessionListener> = lazy(FeatureConfigProviderFactory.INSTANCE)

    fun getCoroutineScope(): CoroutineScope = scope

    @JvmStatic
    fun getLegalRequirementsManager(): LegalRequirementsManagerImpl = legalRequirementsManagerImpl

    @JvmStatic
    fun getCookieManager(): CookieManager = cookieManager

    @JvmStatic
    fun getHttpCache(): Cache {
        return httpCacheLazy.value
    }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient {
        return okHttpClientLazy.value
    }

    @JvmStatic
    fun getNoRedirectOkHttpClient(): OkHttpClient {
        return noRedirectOkHttpClientLazy.value
    }

    @JvmStatic
    fun getLegalDocumentsStoreManager(): CachedLegalDocumentsStoreManager = cachedLegalDocumentsStoreManager

    @JvmStatic
    fun getAttributeService(): AttributeService = attributeServiceLazy.value

    @JvmStatic
    fun getTagRepository(): TagRepository = tagRepositoryLazy.value

    @JvmStatic
    fun getTagRemovalHandler(): TagRemovalHandler = tagRemovalHandlerLazy.value

    @JvmStatic
    fun getFeature(): Feature = featureLazy.value

    @JvmStatic
    fun getMimeTypeResolver(): MimeTypeResolver = mimeTypeResolverLazy.value

    @JvmStatic
    fun getTimingProvider(): TimingProvider = timingProviderLazy.value

    @JvmStatic
    fun getContrastModeHelper(): ContrastModeHelper = contrastModeHelperLazy.value

    @JvmStatic
    fun getUserActionTracker(): UserActionTracker = userActionTrackerLazy.value

    @JvmStatic
    fun getAppScriptsExecutor(): AppScriptsExecutor = appScriptsExecutorLazy.value

    @JvmStatic
    fun getLocalAppScriptsExecutor(): LocalAppScriptsExecutor = localAppScriptsExecutorLazy.value

    @JvmStatic
    fun getWebViewEventNotifier(): WebViewEventNotifier = webViewEventNotifierLazy.value

    @JvmStatic
    fun getViewEventFileProvider(): ViewEventFileProvider = viewEventFileProviderLazy.value

    @JvmStatic
    fun getStartTimeProvider(): StartTimeProvider = startTimeProviderLazy.value

    @JvmStatic
    fun getConnectivityProvider(): ConnectivityProvider = connectivityProviderLazy.value

    @JvmStatic
    fun getLogger(): Logger = loggerLazy.value

    @JvmStatic
    fun getComponentManager(): ComponentManager = componentManagerLazy.value

    @JvmStatic
    fun getTagApi(): TagApi = tagApiLazy.value

    @JvmStatic
    fun getLogApi(): LogApi = logApiLazy.value

    @JvmStatic
    fun getTrackingStrategyRegistry(): TrackingStrategyRegistry = trackingStrategyRegistryLazy.value

    @JvmStatic
    fun getDirectoryProvider(): DirectoryProvider = directoryProvider

    @JvmStatic
    fun getComposerHolder(): ComposerHolder = composerHolder

    fun getRumSessionListener(): RumSessionListener = rumSessionListenerLazy.value

    @JvmStatic
    fun initInjection(context: Context) {
        // The startup hook runs before any other initialization step.
        startupHook.run()
        val key = databaseKey
        val sharedPreferences = getEncryptedPreferences(key)
        // The external files directory is cleaned until a run succeeds. The flag is written only
        // after FileCleaner.clean returns, so a thrown exception is reported and the cleanup is
        // retried on the next start. A null directory skips it without setting the flag.
        if (!sharedPreferences.getBoolean(key, false)) {
            val externalFilesDir = context.getExternalFilesDir("")
            if (externalFilesDir != null) {
                try {
                    FileCleaner.clean(externalFilesDir)
                    val edit = sharedPreferences.edit()

                    edit.putBoolean(key, true)
                    // apply writes the flag asynchronously.
                    edit.apply()
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
        // The database passphrase is generated once and kept in preferences.
        var string = PrireRoDB.passwordPreferences(context).getString("db_password_prefs", "") ?: ""
        // A missing entry and an empty one both lead to a new passphrase.
        if (string.isEmpty()) {
            val sharedPrefs = PrireRoDB.passwordPreferences(context)
            val secureRandom = SecureRandom()
            val sb = StringBuilder(20)
            val length = 20
            for (i in 0 until length) {
                // Each of the 20 chars is drawn uniformly from 62 symbols, about 5.95 bits each
                // and roughly 119 bits in all.
                sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[secureRandom.nextInt(62)])
            }
            string = sb.toString()
            val edit = sharedPrefs.edit()
            edit.putString("db_password_prefs", string)
            edit.apply()
        }
        // The database's file name is a stripped string here (""), which Room refuses: the file keeps the name the build
        // gave it (the database class's). SQLCipher's open-helper factory (native code) doesn't run on the JVM: Room
        // opens the file with its plain helper, so the passphrase above goes unused.
        val builder = Room.databaseBuilder(context, PrireRoDB::class.java, PrireRoDB::class.java.simpleName)
            .addMigrations(PrireRoDB.firstMigration(), PrireRoDB.secondMigration(), PrireRoDB.thirdMigration())
        // The three migrations let a file at an older schema version be upgraded; Room opens the
        // file on first database access, not in build().
        prireRoDB = builder.build()
        cachedLegalDocumentsStoreManager = CachedLegalDocumentsStoreManager()
        // The store manager is created first because the legal requirements manager is built
        // around it.
        legalRequirementsManagerImpl = LegalRequirementsManagerImpl(cachedStoreManager = cachedLegalDocumentsStoreManager)
        // Reading okHttpClientLazy here builds the shared client, and with it the HTTP cache,
        // during initialization.
        VideoPlayerRepository.setInstance(VideoPlayerRepository(okHttpClientLazy.value, scope, context))
        composerHolder = ComposerHolder.getInstance(context)
    }

    @JvmStatic
    fun getEncryptedPreferences(str: String): SharedPreferences {
        // str is the preferences file name, opened on the application context.
        val context = AppContextProvider.applicationContext()
        // EncryptedSharedPreferences needs the AndroidKeyStore, which the JVM host lacks: the plain preferences file.
        return context.getSharedPreferences(str, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getResolvedOptions(): ResolvedOptions {
        // Resolves a fresh DefaultOptions on every call; nothing is cached.
        return OptionsResolver.resolve(DefaultOptions())
    }

    @Composable
    @JvmStatic
    fun getImageLoader(): ImageLoader {
        // @Composable because it reads LocalImageLoader.current; each call builds a new loader
        // from the current one.
        val builder = LocalImageLoader.current.newBuilder()
        val registryBuilder = ComponentRegistry.Builder()
        // API 28 and up get PlatformImageDecoder and older versions FallbackImageDecoder; the
        // registry holds just that one decoder.
        if (Build.VERSION.SDK_INT >= 28) {
            registryBuilder.add(PlatformImageDecoder(AppContextProvider.applicationContext()))
        } else {
            registryBuilder.add(FallbackImageDecoder())
        }
        // Replaces the component registry taken from the current loader.
        builder.components(registryBuilder.build())
        // Image requests go through the shared OkHttpClient, so its interceptors, cookies and
        // cache apply.
        builder.callFactory(okHttpClientLazy.value)
        return builder.build()
    }

    @JvmStatic
    fun getRetrofit(): Retrofit {
        return retrofitLazy.value
    }

    @JvmStatic
    fun getNoAuthRetrofit(): Retrofit {
        return noAuthRetrofitLazy.value
    }

    @JvmStatic
    fun getNoRedirectRetrofit(): Retrofit {
        return noRedirectRetrofitLazy.value
    }

    @JvmStatic
    fun getInjectedPrireRoDB(): PrireRoDB {
        // The explicit check replaces lateinit's generic exception with one naming initInjection.
        if (!::prireRoDB.isInitialized) {
            throw IllegalStateException("Injection#initInjection should be called before accessing components.")
        }
        return prireRoDB
    }
}
