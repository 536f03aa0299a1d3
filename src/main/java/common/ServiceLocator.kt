/*
 * A process-wide registry. init stores the application context. Every other member either
 * delegates to o.Injection's container or is a lazily built singleton, created on first access.
 * Many aliases return the same instance, so callers using any of them share the event repository,
 * the HTTP client and the database. Reading context before init throws
 * UninitializedPropertyAccessException, and so does anything built from it, such as preferences
 * and the broadcaster. The lazy values use Kotlin's default synchronized mode, so each is built at
 * most once.
 */
package common

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import core.ApiClient
import core.EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import o.legalRequirementsManager

/**
 * The service locator, one object for the names the files use (ServiceLocator, AppServices, AppDependencies,
 * Injector, Dependencies, AppComponents, LogAttributes, AppProvider, ...): it creates the app's shared services once
 * and hands them on. [init] must run first (MainApplication.onCreate, or a test).
 */
@SuppressLint("StaticFieldLeak")
object ServiceLocator {

    @JvmStatic
    lateinit var context: Context
        /**
         * The setter is private: only init and its aliases replace the context.
         */
        private set

    /** Remembers the application context; the services are built lazily from it. */
    @JvmStatic
    fun init(context: Context) {
        // Keeping the application context avoids holding an activity for the whole process
        // lifetime; a null applicationContext falls back to the given context. Calling init again
        // replaces the context, but lazy values already built keep what they were built with.
        this.context = context.applicationContext ?: context
    }

    /**
     * Both aliases re-run init every time, unlike the no-argument initialize, which keeps an
     * existing context.
     */
    @JvmStatic fun initialize(context: Context) = init(context)
    @JvmStatic fun ensureInitialized(context: Context) = init(context)
    /** Without a context (app.PdfPresenter): the application's, unless one is set already. */
    @JvmStatic fun initialize() { if (!this::context.isInitialized) init(app.MainApplication.getInstance()) }

    /** Application-wide scope: lives as long as the process, a failed child does not cancel the others. */
    @JvmStatic
    val appScope: CoroutineScope get() = o.Injection.scope
    /**
     * Each alias is a getter, read again on every access rather than cached here.
     */
    @JvmStatic val applicationScope: CoroutineScope get() = appScope
    @JvmStatic val scope: CoroutineScope get() = appScope
    @JvmStatic val coroutineScope: CoroutineScope get() = appScope
    @JvmStatic fun provideAppScope(): CoroutineScope = appScope

    /**
     * Despite their names, both return appScope; the dispatcher is whatever that scope carries,
     * not necessarily the main or default one.
     */
    @JvmStatic val mainScope: CoroutineScope get() = appScope
    @JvmStatic val defaultScope: CoroutineScope get() = appScope

    /** The local broadcasts (reload triggers and screen updates) go through AndroidX's LocalBroadcastManager. */
    @JvmStatic fun localBroadcaster(): LocalBroadcastManager = LocalBroadcastManager.getInstance(context)
    /**
     * Every broadcaster alias goes through localBroadcaster, which looks up
     * LocalBroadcastManager's single instance for the stored context.
     */
    @JvmStatic fun broadcastManager(): LocalBroadcastManager = localBroadcaster()
    @JvmStatic fun getLocalBroadcaster(): LocalBroadcastManager = localBroadcaster()
    @JvmStatic fun broadcaster(): LocalBroadcastManager = localBroadcaster()
    @JvmStatic fun getBroadcaster(): LocalBroadcastManager = localBroadcaster()

    /** The app's HTTP client, the container's (o.OkHttpClientFactory): a 401 from the open event's node renews its session (o.AppAuthenticator). */
    @JvmStatic
    val okHttpClient: OkHttpClient get() = o.Injection.getOkHttpClient()
    /**
     * All client aliases ask the container on each call; this object caches no client.
     */
    @JvmStatic fun okhttpClient(): OkHttpClient = okHttpClient
    @JvmStatic fun okHttpClient(): OkHttpClient = okHttpClient
    @JvmStatic fun client(): OkHttpClient = okHttpClient
    @JvmStatic fun getHttpClient(): OkHttpClient = okHttpClient

    /** The Room database, the container's (o.Injection.initInjection); its file is named after the database class. */
    @JvmStatic
    val database: PrireRoDB get() = o.Injection.getInjectedPrireRoDB()

    /** The request facade on the event node's Retrofit (o.PrireRoApi), the container's (o.AttributeServiceFactory). */
    @JvmStatic
    val apiClient: ApiClient get() = o.Injection.getAttributeService()
    /**
     * Kotlin allows a property and a function with the same name: Java sees getApiClient() and
     * apiClient(), and both return the container's facade.
     */
    @JvmStatic fun apiClient(): ApiClient = apiClient
    @JvmStatic fun provideRepository(): ApiClient = apiClient

    /**
     * Built on first use from the facade and the database, then shared. Every repository alias
     * below, selectionHolder and the active-event getter all read this one instance.
     */
    private val eventRepositoryInstance: EventRepository by lazy { EventRepository(apiClient, database) }
    @JvmStatic fun eventRepository(): EventRepository = eventRepositoryInstance
    @JvmStatic val eventHolder: EventRepository get() = eventRepositoryInstance
    @JvmStatic fun getEventRepository(): EventRepository = eventRepositoryInstance
    @JvmStatic fun repository(): EventRepository = eventRepositoryInstance
    @JvmStatic fun getEventSession(): EventRepository = eventRepositoryInstance
    @JvmStatic fun eventHolder(): EventRepository = eventRepositoryInstance
    @JvmStatic fun currentEventHolder(): EventRepository = eventRepositoryInstance
    @JvmStatic fun eventStore(): EventRepository = eventRepositoryInstance
    @JvmStatic fun eventService(): EventRepository = eventRepositoryInstance
    @JvmStatic fun provideEventHolder(): EventRepository = eventRepositoryInstance
    /**
     * The analytics sender is the same request facade, not a separate service.
     */
    @JvmStatic fun provideAnalyticsSender(): ApiClient = apiClient

    /** The active event (throws while none is set). */
    @JvmStatic val prireRoEvent: PrireRoEvent get() = eventRepositoryInstance.activeEvent()

    @JvmStatic
    val configurationManager: o.ConfigurationManager by lazy {
        // Needs init first, since the preferences come from the stored context; it is built once
        // and reused.
        o.ConfigurationManager(sharedPreferences(o.ConfigurationManager.PREFERENCES))
    }
    @JvmStatic fun provideConfigurationManager(): o.ConfigurationManager = configurationManager

    /**
     * Created eagerly with the object, unlike most services here, since it needs no context.
     */
    @JvmStatic
    val idlingResource: LoadingIdlingResource = LoadingIdlingResource()
    @JvmStatic fun provideIdlingResource(): LoadingIdlingResource = idlingResource

    @JvmStatic fun provideLocalAppScriptsExecutor(): LocalAppScriptsExecutor = o.Injection.getLocalAppScriptsExecutor()

    @JvmStatic fun idlingResource(): LoadingIdlingResource = idlingResource
    /**
     * current() returns the request facade, not the event or the repository.
     */
    @JvmStatic fun current(): core.ApiClient = apiClient

    /**
     * The three executor aliases each ask the container again.
     */
    @JvmStatic fun appScriptsExecutor(): AppScriptsExecutor = o.Injection.getAppScriptsExecutor()
    @JvmStatic fun getAppScriptsExecutor(): AppScriptsExecutor = o.Injection.getAppScriptsExecutor()
    @JvmStatic fun getAppScriptExecutor(): AppScriptsExecutor = o.Injection.getAppScriptsExecutor()

    /**
     * Every translator alias returns whatever Translations.getInstance() gives.
     */
    @JvmStatic fun translator(): Translator = Translations.getInstance()
    @JvmStatic fun getTranslator(): Translator = Translations.getInstance()
    @JvmStatic fun translations(): Translator = Translations.getInstance()
    @JvmStatic fun translationHelper(): Translator = Translations.getInstance()
    @JvmStatic fun getTrHelper(): Translator = Translations.getInstance()

    /**
     * MODE_PRIVATE keeps the file to this app; the context must already be set by init.
     */
    @JvmStatic
    fun sharedPreferences(name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    @JvmStatic fun getPreferences(name: String): SharedPreferences = sharedPreferences(name)
    @JvmStatic fun preferences(name: String): SharedPreferences = sharedPreferences(name)

    /** Waits for events to become active (the first commit's app.EventTracker, on the DAO); setActiveEvent tells it. */
    private val eventTrackerInstance by lazy { app.EventTracker(database.eventDao()) }
    /**
     * Built on first use from the database's event DAO, then shared.
     */
    @JvmStatic fun eventTracker(): app.EventTracker = eventTrackerInstance

    /** The app lock's data (properties from the asset app_lock.json, the user's code in "appLockPreferences"). */
    @JvmStatic
    val appLock: o.LockPropertiesRepository by lazy { o.CachingLockPropertiesRepository(o.LockPropertiesStore()) }
    /**
     * Every caller gets the same repository instance, built once.
     */
    @JvmStatic fun appLock(): o.LockPropertiesRepository = appLock

    /** The contrast mode palette. */
    @JvmStatic fun contrastModeHelper(): com.prirero.android.helpers.ContrastModeHelper = o.Injection.getContrastModeHelper()

    /** Holds the selected (open) event: the event repository. */
    @JvmStatic fun selectionHolder(): EventRepository = eventRepositoryInstance

    /** The live stream reactions' requests (claps): the request facade. */
    @JvmStatic fun reactionsRepository(): ApiClient = apiClient

    /** Marks a screen render in the log (the agenda filters screen calls it around its view's creation). */
    @JvmStatic fun logRender() = AppLogger.debug("render")

    private val replicationManagerInstance by lazy { ReplicationManager() }
    /**
     * One manager for the whole process, so a flush from any caller reaches the same job list.
     */
    @JvmStatic fun getReplicationManager(): ReplicationManager = replicationManagerInstance

    /** live2: the live-stream REST; its calls pass full node URLs (@Url), so the base URL is never used. */
    private val liveStreamApiInstance: app.LiveStreamApi by lazy {
        // Retrofit refuses to build without a base URL ending in a slash, so one is set here.
        // Requests go through the shared OkHttp client and share its configuration, and the app's
        // shared Jackson mapper converts the JSON.
        retrofit2.Retrofit.Builder().baseUrl("http://localhost/").client(okHttpClient)
            .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(com.prirero.android.utils.ObjectMapperFactory.getMapper()))
            .build().create(app.LiveStreamApi::class.java)
    }
    @JvmStatic fun getLiveStreamApi(): app.LiveStreamApi = liveStreamApiInstance

    // policy: the legal documents' offline store and the PDF names, as the legal requirements manager keeps them.
    @JvmStatic fun legalDocumentsStore(): com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager =
        o.Injection.getLegalDocumentsStoreManager()
    /**
     * The cast expects that implementation; any other manager type throws ClassCastException here.
     */
    @JvmStatic fun pdfNameGenerator(): com.prirero.android.legalrequirements.LegalRequirementsManagerImpl =
        legalRequirementsManager() as com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
}
