/*
 * Wires the app's objects into a tree of components: a singleton component built from an
 * ApplicationContextModule heads service, activity-retained, activity, view-model and fragment
 * components, each made by a builder its parent hands out. Shared objects sit in
 * DoubleCheck.provider wrappers whose first get() runs one numbered branch of a nested
 * SwitchingProvider and whose later calls return that cached object. Private factory methods that
 * call constructors directly build a new object on each call. Injection methods set members
 * through static injector helpers, base-class members first. One cached object often fills several
 * roles through casts, such as AppState serving as AppStateHolder, ChatStateHolder and
 * Credentials.
 */
package net.syronix.metatrader4;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import net.syronix.channels.ChatBannedUsersFragment;
import net.syronix.channels.ChatBannedUsersViewModel;
import net.syronix.channels.ChatCreateFragment;
import net.syronix.channels.ChatCreateFragmentNew;
import net.syronix.channels.ChatCreateViewModel;
import net.syronix.channels.ChatCropDialog;
import net.syronix.channels.ChatDetailsEditViewModel;
import net.syronix.channels.ChatDialogViewModel;
import net.syronix.channels.ChatDialogsFragmentChannels;
import net.syronix.channels.ChatDialogsFragmentMt5;
import net.syronix.channels.ChatFragmentOld;
import net.syronix.channels.ChatGroupConstructor;
import net.syronix.channels.ChatLoginDialog;
import net.syronix.channels.ChatMessagesFragment;
import net.syronix.channels.ChatMessagesViewModel;
import net.syronix.channels.ChatPropertiesFragment;
import net.syronix.channels.ChatPropertiesViewModel;
import net.syronix.channels.ChatSearchFragment;
import net.syronix.channels.ChatShareContentFragment;
import net.syronix.channels.ChatUsersViewModel;
import net.syronix.channels.ChatViewModel;
import net.syronix.channels.DownloadDispatcher;
import net.syronix.channels.LanguageListFragment;
import net.syronix.channels.LanguageListViewModel;
import net.syronix.channels.MessageMenuViewModel;
import net.syronix.channels.NotificationsBase;
import net.syronix.channels.PopularChannelsFragment;
import net.syronix.channels.PushJobService;
import net.syronix.channels.PushMessageService;
import net.syronix.channels.PushMessagesFragment;
import net.syronix.channels.SocketChatEngine;
import net.syronix.channels.ChatEngineFactory;
import net.syronix.channels.ChatDialogsInjector;
import net.syronix.channels.ChatMt5Injector;
import net.syronix.channels.ChatFragmentInjector;
import net.syronix.channels.ChatGroupInjector;
import net.syronix.channels.ChatLoginInjector;
import net.syronix.channels.ChatMessagesInjector;
import net.syronix.channels.ChatBannedInjector;
import net.syronix.channels.ChatPropertiesFragmentInjector;
import net.syronix.channels.LabelHolder;
import net.syronix.channels.ChatCreateFragmentNewInjector;
import net.syronix.channels.ChatSearchFragmentInjector;
import net.syronix.channels.ChatCreateFragmentInjector;
import net.syronix.channels.ChatShareContentFragmentInjector;
import net.syronix.channels.LanguageSettingsSender;
import net.syronix.channels.FilterChannel;
import net.syronix.channels.PopularChannelsFragmentInjector;
import net.syronix.channels.PushJobInjector;
import net.syronix.channels.PushMessageInjector;
import net.syronix.channels.PushMessagesInjector;
import net.syronix.channels.ChatDialogsChannelsInjector;
import net.syronix.channels.ChatCommonInjector;
import net.syronix.metatrader4.notification.FCMService;
import net.syronix.metatrader4.ui.MainActivity;
import net.syronix.metatrader4.ui.accounts.AccountParamsFragment;
import net.syronix.metatrader4.ui.accounts.AccountTypeFragment;
import net.syronix.metatrader4.ui.accounts.AccountsFragment;
import net.syronix.metatrader4.ui.accounts.AllocDemoAccountFragment;
import net.syronix.metatrader4.ui.accounts.BrokerInfoFragment;
import net.syronix.metatrader4.ui.accounts.BrokerInfoViewModel;
import net.syronix.metatrader4.ui.accounts.ChangePasswordFragment;
import net.syronix.metatrader4.ui.accounts.LoginFragment;
import net.syronix.metatrader4.ui.accounts.ServerListViewModel;
import net.syronix.metatrader4.ui.accounts.ServersListFragment;
import net.syronix.metatrader4.ui.accounts.LoginInjector;
import net.syronix.metatrader4.ui.charts.ChartWindowsFragment;
import net.syronix.metatrader4.ui.charts.ChartsFragment;
import net.syronix.metatrader4.ui.common.MetaTraderBaseActivity;
import net.syronix.metatrader4.ui.indicators.IndicatorLevelsFragment;
import net.syronix.metatrader4.ui.indicators.IndicatorParamsFragment;
import net.syronix.metatrader4.ui.indicators.IndicatorsFragment;
import net.syronix.metatrader4.ui.journal.JournalFragment;
import net.syronix.metatrader4.ui.journal.SendDescriptionFragment;
import net.syronix.metatrader4.ui.mail.MailFragment;
import net.syronix.metatrader4.ui.mail.MailListFragment;
import net.syronix.metatrader4.ui.mail.SendMailFragment;
import net.syronix.metatrader4.ui.news.fragments.NewsCategoriesFragment;
import net.syronix.metatrader4.ui.news.fragments.NewsFragment;
import net.syronix.metatrader4.ui.news.fragments.NewsListFragment;
import net.syronix.metatrader4.ui.objects.ObjectAddFragment;
import net.syronix.metatrader4.ui.objects.ObjectInfoFragment;
import net.syronix.metatrader4.ui.objects.ObjectLevelsFragment;
import net.syronix.metatrader4.ui.objects.ObjectsFragment;
import net.syronix.metatrader4.ui.otp.OTPFragment;
import net.syronix.metatrader4.ui.otp.OTPPassword;
import net.syronix.metatrader4.ui.selected.SelectedEditFragment;
import net.syronix.metatrader4.ui.selected.SelectedFragment;
import net.syronix.metatrader4.ui.settings.SettingsFragment;
import net.syronix.metatrader4.ui.symbols.SymbolInfoFragment;
import net.syronix.metatrader4.ui.symbols.SymbolsFoldersFragment;
import net.syronix.metatrader4.ui.symbols.SymbolsFragment;
import net.syronix.metatrader4.ui.trade.OrderFragment;
import net.syronix.metatrader4.ui.trade.OrderSendFragment;

import unnamed.TickerStore;
import unnamed.Serializer;
import unnamed.PushSettings;
import unnamed.SystemClock;
import unnamed.ChatHistoryWrapper;
import unnamed.ChatDialogViewModelKey;
import unnamed.ChatRecords;
import unnamed.ActivityComponentBase;
import dagger.internal.DoubleCheck;
import unnamed.ImageDialog;
import unnamed.ChatDetailsEditViewModelKey;
import unnamed.ChatUsersRepository;
import unnamed.ActivityRetainedComponentBase;
import dagger.internal.MapBuilder;
import unnamed.AccountManager;
import unnamed.DeviceStore;
import unnamed.HttpRequester;
import unnamed.FragmentComponentBase;
import unnamed.SessionStore;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import unnamed.DownloadTask;
import unnamed.AppStateHolder;
import unnamed.ChatDialogsHelper;
import dagger.internal.Preconditions;
import unnamed.ChatMembersFragment;
import unnamed.Scheduler;
import unnamed.FileHelper;
import unnamed.ServiceComponentBase;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import unnamed.MessageSender;
import unnamed.ChartTask;
import unnamed.ChatDataProvider;
import unnamed.BrokerInfoViewModelKey;
import unnamed.ChatStateHolder;
import unnamed.ImageDialogInjector;
import unnamed.ChatInputFragment;
import unnamed.DialogListProcessor;
import unnamed.SettingsHelper;
import unnamed.AppComponentBase;
import unnamed.NetworkHelper;
import unnamed.ChatMessageStore;
import unnamed.ScreenNavigator;
import unnamed.ChatMembersInjector;
import unnamed.ChatDialogStore;
import unnamed.UserAgentProvider;
import unnamed.ChatHistory;
import unnamed.ViewModelComponentBase;
import unnamed.CacheProvider;
import unnamed.SymbolsStore;
import unnamed.ChatInputInjector;
import unnamed.CookieProvider;
import unnamed.ContextScopedProvider;
import unnamed.DeviceTokenProvider;
import unnamed.OptionalTaskImpl;
import unnamed.ActivityRetainedInjectorFactory;
import unnamed.AuthProvider;
import unnamed.ChatCreateViewModelKey;
import unnamed.Hasher;
import unnamed.ResourceHelper;
import unnamed.Config;
import unnamed.ChatSync;
import unnamed.LocaleProvider;
import unnamed.AccountsChecker;
import unnamed.AttachmentOpener;
import unnamed.AttachmentResolver;
import unnamed.ChatNavigator;
import unnamed.LinkOpener;
import unnamed.MessageRepository;
import unnamed.SessionTracker;
import unnamed.SubscriptionChecker;
import unnamed.DialogNavigator;
import unnamed.LocaleFormatter;
import unnamed.Logger;
import unnamed.AccountsStore;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import unnamed.TaskRunner;
import unnamed.Notifier;
import unnamed.FileProvider;
import unnamed.ChatUsersViewModelKey;
import dagger.hilt.android.ActivityRetainedLifecycle;
import unnamed.OrdersTask;
import unnamed.ViewModelInjectorFactory;
import unnamed.Prefs;
import unnamed.ServersStore;
import unnamed.FragmentInjectorFactory;
import unnamed.LocationHelper;
import unnamed.ChatViewModelKey;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import unnamed.ChatStorage;
import unnamed.ViewModelRegistry;
import javax.inject.Provider;
import unnamed.BitmapCache;
import unnamed.ContextScopedModule;
import unnamed.MemoryStore;
import unnamed.ChatMessagesLoader;
import unnamed.ServerListViewModelKey;
import unnamed.LanguageListViewModelKey;
import unnamed.NotificationManager;
import unnamed.DispatchingInjectorFactory;
import unnamed.EntryStore;
import unnamed.Preferences;
import unnamed.ContextScopedProviderFactory;
import unnamed.ChatSettingsDialog;
import unnamed.PushManager;
import unnamed.ActivityInjectorFactory;
import unnamed.ChatMediaHelper;
import unnamed.AccountLoader;
import androidx.lifecycle.SavedStateHandle;
import unnamed.MessageMenuViewModelKey;
import unnamed.ProgressFragment;
import unnamed.ChatRelay;
import unnamed.Encoder;
import unnamed.ChatSettingsDialogInjector;
import unnamed.Credentials;
import unnamed.NewsStore;
import unnamed.LoggingInterceptor;
import unnamed.HttpClient;
import unnamed.Utils;
import unnamed.ChatCommands;
import unnamed.ChatPermissions;
import unnamed.ProgressFragmentInjector;
import unnamed.ChatNotifier;
import unnamed.DialogsLoader;
import unnamed.Navigator;
import unnamed.Analytics;
import unnamed.ChatCache;
import unnamed.ChatSettings;
import unnamed.RetryPolicy;
import unnamed.LifecycleModule;
import unnamed.MenuHelper;
import unnamed.ChatService;
import unnamed.ChatDialogs;
import unnamed.CredentialsFactory;
import unnamed.Interceptor;
import unnamed.AppTimer;
import unnamed.EventBus;
import unnamed.NavigatorFactory;
import unnamed.ServiceInjectorFactory;
import unnamed.Formatter;
import unnamed.ScriptFragment;
import dagger.internal.DelegateFactory;
import unnamed.OptionalTask;
import unnamed.ChatNameDialog;
import unnamed.ChatEmptyState;
import unnamed.TradeFactory;
import unnamed.ImageLoader;
import unnamed.JsonParser;
import unnamed.PermissionChecker;
import unnamed.PermissionHelper;
import unnamed.GcmBinder;
import unnamed.DeviceHashProvider;
import unnamed.GoogleAuthResultHandler;
import unnamed.MessageType;
import unnamed.AppState;
import unnamed.NavigationHelper;
import unnamed.ScriptFragmentInjector;
import unnamed.ChatSender;
import unnamed.LoginHelper;
import unnamed.Toaster;
import unnamed.ChatNameDialogInjector;
import unnamed.ChatMessagesSource;
import dagger.internal.SetBuilder;

/**
 * Exposes only builder(). Every component class below is private, so callers reach the graph
 * through the AppComponentBase that Builder.build() returns and through the builder objects each
 * component hands out for its children.
 */
public final class AppComponent {
    /**
     * Each call returns an independent Builder. Two builders given the same
     * ApplicationContextModule produce two singleton components with separate DoubleCheck caches,
     * so each would create its own AccountManager, HttpClient and other cached objects.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule appModule;
        private LifecycleModule lifecycleModule;

        /**
         * The module supplies the application context that nearly every binding reads through
         * ApplicationContextModule_ProvideContextFactory.provideContext.
         */
        public Builder appModule(ApplicationContextModule module) {
            // Preconditions.checkNotNull throws NullPointerException for a null module, so that
            // mistake surfaces at this call rather than later inside a provider branch.
            appModule = Preconditions.checkNotNull(module);
            return this;
        }

        public AppComponentBase build() {
            // Throws IllegalStateException naming ApplicationContextModule when appModule() was
            // never called; most bindings read the application context through this module, so the
            // component cannot be built without it.
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
            // Builder has no setter for lifecycleModule, so the first build() always creates one.
            // A second build() on the same Builder reuses that LifecycleModule and the same
            // ApplicationContextModule for a second, independent component.
            if (lifecycleModule == null) {
                lifecycleModule = new LifecycleModule();
            }
            // Construction only creates provider objects. No bound object such as AccountManager
            // or HttpClient is built until something first calls get() on its provider.
            return new SingletonComponentImpl(appModule, lifecycleModule);
        }

        private Builder() {}
    }

    /**
     * Root component. It owns the cached providers for objects shared across the app, the two
     * modules it was built with, and factory methods for per-call objects; every child component
     * reaches shared objects through fields of this instance.
     */
    private static final class SingletonComponentImpl extends AppComponentBase {
        /**
         * These provider fields are assigned once, in initialize(), which the constructor calls;
         * they are null before that. Child components and the nested SwitchingProvider read them
         * directly, so every child sees the same cached instance.
         */
        private Provider<LabelHolder> labelHolderProvider;
        private Provider<BitmapCache> bitmapCacheProvider;
        private Provider<SessionStore> sessionStoreProvider;
        private Provider<DownloadDispatcher> downloadDispatcherProvider;
        private Provider<HttpClient> httpClientProvider;
        private Provider<CacheProvider> cacheProvider;
        private Provider<AccountManager> accountManagerProvider;
        private Provider<PushSettings> pushSettingsProvider;
        private Provider<PermissionHelper> permissionHelperProvider;
        private Provider<AppState> appStateProvider;
        private Provider<Navigator> navigatorProvider;
        private Provider<NotificationsBase> notificationsBaseProvider;
        private Provider<FilterChannel> filterChannelProvider;
        private Provider<ChatHistory> chatHistoryProvider;
        private Provider<PushManager> pushManagerProvider;
        private Provider<AppTimer> appTimerProvider;
        private Provider<ChatSettings> chatSettingsProvider;
        private Provider<DialogsLoader> dialogsLoaderProvider;
        private Provider<ChatService> chatServiceProvider;
        private Provider<DeviceStore> deviceStoreProvider;
        private Provider<MemoryStore> memoryStoreProvider;
        private Provider<EntryStore> entryStoreProvider;
        private Provider<NotificationManager> notificationManagerProvider;
        /**
         * Always equals this. Instance initializers run before the constructor body, so it is
         * already set when initialize() hands it to each SwitchingProvider and when child builders
         * later capture it.
         */
        private final SingletonComponentImpl singletonComponent = this;
        /**
         * Kept so SwitchingProvider branches and child components can read the application context
         * at get() time, long after initialize() has returned.
         */
        private final ApplicationContextModule appModule;
        private final LifecycleModule lifecycleModule;

        /**
         * Each call returns an immutable one-element set holding a new OptionalTaskImpl, so
         * chatEngine() and tradeFactory() each receive their own task object rather than a shared
         * one.
         */
        private Set<OptionalTask> setOfOptionalTask() {
            return Collections.singleton(new OptionalTaskImpl());
        }

        /**
         * Built fresh on every call; the size hint 8 matches the eight add calls. Building it
         * triggers seven chatEngine() calls: one each from chatSync, googleAuthResultHandler,
         * chatRelay, chatNotifier and chatMessagesLoader, and two from chatHistoryWrapper, which
         * also builds its own GoogleAuthResultHandler. Each chatEngine() call builds two
         * HttpRequester objects, one directly and one inside chatStorage(), giving fourteen, plus
         * one each for tradeFactory and messageSender: sixteen in all.
         */
        private Set<MessageType> setOfMessageType() {
            return SetBuilder.<MessageType>newSetBuilder(8).add(chatSync()).add(googleAuthResultHandler()).add(chatRelay())
                    .add(chatNotifier()).add(chatHistoryWrapper()).add(chatMessagesLoader()).add(tradeFactory())
                    .add(messageSender()).build();
        }

        /**
         * Returns an immutable set with one new LoggingInterceptor per call. Case 18 calls it each
         * time, so no two ChatService objects from this component share an interceptor instance.
         */
        private Set<Interceptor> setOfInterceptor() {
            return Collections.singleton(new LoggingInterceptor());
        }

        /**
         * Only case 0 calls this, and case 0 sits behind DoubleCheck, so the engine is assembled
         * once per component, when AccountManager is first requested. It pulls five cached objects
         * (label holder, session store, bitmap cache, download dispatcher, HTTP client) and builds
         * everything else fresh, including the whole message-type set.
         */
        private SocketChatEngine socketChatEngine() {
            return ChatEngineFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), new Utils(), new Serializer(),
                    httpRequester(), authProvider(), setOfMessageType(), labelHolderProvider.get(),
                    sessionStoreProvider.get(), bitmapCacheProvider.get(), locationHelper(),
                    downloadDispatcherProvider.get(), new EventBus(), preferences(), new Analytics(), new Scheduler(),
                    httpClientProvider.get());
        }

        /**
         * New per call, each with its own HttpRequester; only chatEngine() uses it.
         */
        private ChatStorage chatStorage() {
            return new ChatStorage(httpRequester());
        }

        /**
         * New per call with its own Serializer; only chatEngine() uses it.
         */
        private ChatCache chatCache() {
            return new ChatCache(new Serializer());
        }

        /**
         * New per call over the application context. navigationHelper(), settingsHelper() and the
         * login dialog injection each receive a separate instance.
         */
        private NetworkHelper networkHelper() {
            return new NetworkHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        /**
         * Every call builds a new set of collaborators (HttpRequester, ChatStorage, ChatCache,
         * clock, formatter, prefs and an OptionalTask set); only the LabelHolder is shared, read
         * from its cached provider.
         */
        private net.syronix.channels.ChatEngine chatEngine() {
            return net.syronix.channels.ChatEngineModule.provideChatEngine(httpRequester(), new Utils(), chatStorage(),
                    new Analytics(), chatCache(), new SystemClock(), new Formatter(), labelHolderProvider.get(), new Prefs(),
                    setOfOptionalTask());
        }

        /**
         * New per call over the application context, so BitmapCache, DownloadDispatcher,
         * NotificationsBase, the socket engine and several fragments each hold their own
         * Preferences object rather than one shared instance.
         */
        private Preferences preferences() {
            return new Preferences(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        /**
         * A new ChatDialogs per call, each wrapping the one cached Navigator. Many fragment
         * injections and helpers call this, so each receives its own ChatDialogs.
         */
        private ChatDialogs chatDialogs() {
            return new ChatDialogs(navigatorProvider.get());
        }

        /**
         * Only case 17 calls this, so it runs once per component, when DialogsLoader is first
         * built.
         */
        private DialogListProcessor dialogListProcessor() {
            return new DialogListProcessor(accountManagerProvider.get());
        }

        /**
         * New per call with its own ChatEngine and JsonParser; setOfMessageType() is its only
         * caller.
         */
        private ChatSync chatSync() {
            return new ChatSync(new Utils(), chatEngine(), jsonParser());
        }

        /**
         * Combines three cached objects (AccountManager, HttpClient, DownloadDispatcher) with a
         * new AuthProvider. chatMessagesSource() is its only caller, so every
         * ChatMessagesViewModel gets its own ChatCommands.
         */
        private ChatCommands chatCommands() {
            return new ChatCommands(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), accountManagerProvider.get(),
                    httpClientProvider.get(), authProvider(), downloadDispatcherProvider.get());
        }

        /**
         * New per call; case 5 of the view-model provider calls it, so each ChatMessagesViewModel
         * holds a separate source built over the cached AccountManager.
         */
        private ChatMessagesSource chatMessagesSource() {
            return new ChatMessagesSource(accountManagerProvider.get(), chatCommands());
        }

        private ChatMessagesLoader chatMessagesLoader() {
            return new ChatMessagesLoader(chatEngine(), new Utils());
        }

        /**
         * Only case 21 calls this, so the NotificationManager holds the one ChatSender built for
         * it, over the cached AccountManager.
         */
        private ChatSender chatSender() {
            return new ChatSender(new Encoder(), new Prefs(), accountManagerProvider.get(), new Serializer(),
                    new Analytics());
        }

        /**
         * New per call; every LoginHelper wraps the same cached AppState.
         */
        private LoginHelper loginHelper() {
            return new LoginHelper(appStateProvider.get());
        }

        /**
         * Used both inside setOfMessageType() and by the properties fragment injection; each call
         * builds a new HttpRequester but shares the cached BitmapCache.
         */
        private MessageSender messageSender() {
            return new MessageSender(httpRequester(), bitmapCacheProvider.get(), new Utils());
        }

        /**
         * Each call builds a new AuthProvider around a new NewsStore, so the socket engine,
         * AccountManager, DownloadDispatcher, ChatCommands, menuHelper() and several fragments
         * each hold a separate pair.
         */
        private AuthProvider authProvider() {
            return new AuthProvider(newsStore());
        }

        private ChatRelay chatRelay() {
            return new ChatRelay(chatEngine(), new Utils());
        }

        private ChatNotifier chatNotifier() {
            return new ChatNotifier(chatEngine(), new Utils());
        }

        /**
         * New per call over the application context; the socket engine and PushManager each get
         * their own.
         */
        private LocationHelper locationHelper() {
            return new LocationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        /**
         * Built per call from the shared LifecycleModule and the cached PushSettings, the same two
         * inputs case 10 gives NavigatorFactory. setOfCredentials() is the only caller, so each
         * activity injection gets a new entry.
         */
        private Credentials credentials() {
            return CredentialsFactory.provideCredentials(lifecycleModule, pushSettingsProvider.get());
        }

        private GoogleAuthResultHandler googleAuthResultHandler() {
            return new GoogleAuthResultHandler(chatEngine(), new Logger(), new Analytics());
        }

        /**
         * Holds its own ChatEngine and also builds a GoogleAuthResultHandler with another
         * ChatEngine, which is why this one member accounts for two of the seven engines in
         * setOfMessageType().
         */
        private ChatHistoryWrapper chatHistoryWrapper() {
            return new ChatHistoryWrapper(chatEngine(), new Utils(), googleAuthResultHandler(), new Config());
        }

        /**
         * Each call builds a new UserAgentProvider and CookieProvider from the application
         * context, so no two HttpRequester objects here share those helpers.
         */
        private HttpRequester httpRequester() {
            return new HttpRequester(userAgentProvider(), cookieProvider());
        }

        private UserAgentProvider userAgentProvider() {
            return new UserAgentProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        private CookieProvider cookieProvider() {
            return new CookieProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        /**
         * Only wraps provider objects; no bound type's constructor runs here, because a
         * SwitchingProvider reads the component's fields when get() is called, not when it is
         * created. The id passed in, not the order of assignment, picks the branch:
         * accountManagerProvider is assigned seventh yet uses id 0.
         */
        private void initialize(ApplicationContextModule appModule, LifecycleModule lifecycleModule) {
            // DoubleCheck.provider caches: the first get() runs the branch and stores the result,
            // and every later get() on this field returns that same object for the component's
            // lifetime.
            labelHolderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 1));
            bitmapCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 2));
            sessionStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 3));
            // DownloadDispatcher and HttpClient depend on each other, so the dispatcher is bound through a delegate.
            downloadDispatcherProvider = new DelegateFactory<>();
            httpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 5));
            // The delegate must be set before anything calls get() on downloadDispatcherProvider,
            // since a DelegateFactory with no delegate throws IllegalStateException on get().
            // initialize() finishes inside the constructor, before the component is handed out, so
            // callers only meet the filled delegate.
            DelegateFactory.setDelegate(downloadDispatcherProvider,
                    DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 4)));
            cacheProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 6));
            accountManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 0));
            pushSettingsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 7));
            permissionHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 8));
            appStateProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 9));
            navigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 10));
            notificationsBaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 11));
            filterChannelProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 12));
            chatHistoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 13));
            pushManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 14));
            appTimerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 15));
            chatSettingsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 16));
            dialogsLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 17));
            // Unlike its neighbours, this SwitchingProvider is not passed through
            // DoubleCheck.provider. Each get() therefore runs case 18 again and returns a new
            // ChatService with its own interceptor set. accountsStore() receives this provider
            // object itself, not a ChatService.
            chatServiceProvider = new SwitchingProvider<>(singletonComponent, 18);
            deviceStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 19));
            // memoryStoreProvider keeps the raw id-20 SwitchingProvider, which builds a new
            // MemoryStore on every get(); entryStoreProvider wraps that same object in
            // DoubleCheck, so reads through it return one cached MemoryStore. The raw (Provider)
            // cast is needed because a Provider<MemoryStore> is not a Provider<EntryStore> under
            // Java's invariant generics.
            entryStoreProvider = DoubleCheck.provider((Provider) (memoryStoreProvider = new SwitchingProvider<>(singletonComponent, 20)));
            notificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 21));
        }

        /**
         * AccountManager and Navigator are set on the application. They come from
         * accountManagerProvider and navigatorProvider, the same bindings the activities and fragments read.
         */
        private MT4Application injectMT4ApplicationMembers(MT4Application application) {
            // Both values come from cached providers, so a second injectMT4Application call would
            // set the same two instances again.
            net.syronix.metatrader4.MT4ApplicationInjector.injectAccountManager(application,
                    accountManagerProvider.get());
            net.syronix.metatrader4.MT4ApplicationInjector.injectNavigator(application, navigatorProvider.get());
            return application;
        }

        /**
         * New per call; PushManager (case 14) and the login dialog each receive a separate
         * TickerStore.
         */
        private TickerStore tickerStore() {
            return new TickerStore(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        /**
         * New per call; BrokerInfoFragment, ordersTask() and several chat fragments each get their
         * own AccountsStore.
         */
        private AccountsStore accountsStore() {
            return new AccountsStore(chatServiceProvider);
        }

        /**
         * New per call, combining the cached AccountManager and Navigator; used by
         * ChatMessagesViewModel and by the ChatFragmentOld and ChatSearchFragment injections.
         */
        private ServersStore serversStore() {
            return new ServersStore(accountManagerProvider.get(), navigatorProvider.get());
        }

        /**
         * New per call over the application context; authProvider() is its only caller, so every
         * AuthProvider has its own NewsStore.
         */
        private NewsStore newsStore() {
            return new NewsStore(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        private JsonParser jsonParser() {
            return new JsonParser(new Serializer());
        }

        /**
         * Only case 21 calls this, so the NotificationManager holds the one GcmBinder built for
         * it, sharing the cached AccountManager.
         */
        private GcmBinder gcmBinder() {
            return new GcmBinder(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), accountManagerProvider.get());
        }

        /**
         * New per call with its own Hasher and Scheduler. Only case 21 uses this copy; fragment
         * injections use FragmentComponentImpl.symbolsStore(), which builds the same shape.
         */
        private SymbolsStore symbolsStore() {
            return new SymbolsStore(accountManagerProvider.get(), new Serializer(), new Hasher(), new Scheduler());
        }

        /**
         * Only case 21 calls this. It reads the cached PushManager, so building a
         * NotificationManager first builds PushManager if it does not yet exist, and with it a
         * TickerStore and LocationHelper.
         */
        private AccountLoader accountLoader() {
            return new AccountLoader(new Prefs(), pushManagerProvider.get(), accountManagerProvider.get(),
                    new Serializer(), new Config());
        }

        /**
         * Unlike the other members of setOfMessageType(), this one takes no ChatEngine; it gets
         * its own HttpRequester, JsonParser and OptionalTask set.
         */
        private TradeFactory tradeFactory() {
            return new TradeFactory(httpRequester(), jsonParser(), new Analytics(), new Utils(), setOfOptionalTask());
        }

        /**
         * Returns a new builder on each call; the caller must give it a Service before build().
         */
        @Override
        public ServiceInjectorFactory serviceComponentBuilder() {
            return new ServiceComponentBuilder(singletonComponent);
        }

        @Override
        public void injectMT4Application(MT4Application application) {
            injectMT4ApplicationMembers(application);
        }

        /**
         * Always returns an immutable empty set; no binding in this component contributes an
         * element.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        /**
         * Returns a new builder per call; each build() on it makes a separate retained component
         * with its own lifecycle and context-scoped value.
         */
        @Override
        public ActivityRetainedInjectorFactory retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder(singletonComponent);
        }

        /**
         * The fields are assigned before initialize(), and the SwitchingProvider branches read
         * them through singletonComponent only at get() time.
         */
        private SingletonComponentImpl(ApplicationContextModule appModule, LifecycleModule lifecycleModule) {
            this.appModule = appModule;
            this.lifecycleModule = lifecycleModule;
            initialize(appModule, lifecycleModule);
        }

        // Creates the binding selected by id.
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonComponentImpl singletonComponent;
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponent, int id) {
                this.singletonComponent = singletonComponent;
                this.id = id;
            }

            /**
             * The (T) casts are unchecked: nothing here ties an id to its field's type. If
             * accountManagerProvider were created with id 1, get() would return a LabelHolder and
             * the ClassCastException would appear at the caller expecting an AccountManager, not
             * inside this switch.
             */
            @Override
            public T get() {
                switch (id) {
                    // Java evaluates arguments left to right, so the socket chat engine is built
                    // before the later arguments; that step already fills the download dispatcher,
                    // HTTP client, session store, bitmap cache and label holder caches, and the
                    // later get() calls here return those cached objects. The CacheProvider cast
                    // succeeds only if that object is also a ChatMessageStore; otherwise
                    // ClassCastException is thrown here.
                    case 0:
                        return (T) new AccountManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule),
                                singletonComponent.socketChatEngine(), new Config(),
                                singletonComponent.downloadDispatcherProvider.get(), singletonComponent.authProvider(),
                                singletonComponent.bitmapCacheProvider.get(), singletonComponent.httpClientProvider.get(),
                                (ChatMessageStore) singletonComponent.cacheProvider.get());
                    case 1:
                        return (T) new LabelHolder();
                    case 2:
                        // Gets a Preferences object of its own, since preferences() builds a new
                        // one per call.
                        return (T) new BitmapCache(singletonComponent.preferences());
                    case 3:
                        return (T) new SessionStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule));
                    // On the first request the chain is: dispatcher delegate, its DoubleCheck,
                    // this branch, then httpClientProvider.get(), which runs case 5. Case 5 only
                    // captures a lazy handle to the dispatcher and returns, so HttpClient is
                    // cached first; this branch then finishes the dispatcher, and the lazy handle
                    // later returns that cached object.
                    case 4:
                        return (T) new DownloadDispatcher(singletonComponent.httpClientProvider.get(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule),
                                singletonComponent.sessionStoreProvider.get(), singletonComponent.authProvider(),
                                new Utils(), singletonComponent.preferences());
                    case 5:
                        // Case 5 does not call get() on the dispatcher provider. It hands
                        // HttpClient a DoubleCheck.lazy wrapper around it. Calling get() here
                        // instead would run case 4, and case 4 calls httpClientProvider.get()
                        // again, which lands back in case 5.
                        return (T) new HttpClient(singletonComponent.sessionStoreProvider.get(),
                                DoubleCheck.lazy(singletonComponent.downloadDispatcherProvider));
                    // The one CacheProvider is handed out as ChatMessageStore to AccountManager,
                    // ChatHistory, DialogsLoader, ChatMessagesViewModel, fileHelper() and the new
                    // chat-create fragment, so all of them share one store.
                    case 6:
                        return (T) new CacheProvider();
                    case 7:
                        return (T) new PushSettings();
                    case 8:
                        return (T) new PermissionHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule));
                    // The one AppState is cast to AppStateHolder, ChatStateHolder and Credentials
                    // at its read sites; each cast works only if this class implements that type,
                    // and fails with ClassCastException at the read site otherwise.
                    case 9:
                        return (T) new AppState();
                    // The Navigator comes from the shared LifecycleModule and the cached
                    // PushSettings, the same inputs credentials() uses; most fragment injections
                    // read this one instance.
                    case 10:
                        return (T) NavigatorFactory.provideNavigator(singletonComponent.lifecycleModule,
                                singletonComponent.pushSettingsProvider.get());
                    case 11:
                        // NotificationsBase gets its own Serializer and Preferences; cases 17 and
                        // 21 both read it through the cached provider, so they share it.
                        return (T) new NotificationsBase(new Serializer(), singletonComponent.preferences());
                    case 12:
                        return (T) new FilterChannel();
                    // Reading accountManagerProvider here means the first ChatHistory request also
                    // builds AccountManager and its socket engine if they do not yet exist.
                    // Readers later cast the result to ChatUsersRepository.
                    case 13:
                        return (T) new ChatHistory(singletonComponent.accountManagerProvider.get(), new ChatRecords(),
                                (ChatMessageStore) singletonComponent.cacheProvider.get());
                    // PushManager is cached, but its TickerStore and LocationHelper are built
                    // fresh for it and held by no one else.
                    case 14:
                        return (T) new PushManager(new Encoder(), new Serializer(), singletonComponent.tickerStore(),
                                new Analytics(), singletonComponent.locationHelper(), new Prefs());
                    case 15:
                        return (T) new AppTimer();
                    case 16:
                        return (T) new ChatSettings(singletonComponent.accountManagerProvider.get());
                    // DialogsLoader is later cast to ChatDialogStore by ChatDialogViewModel and
                    // the dialog fragments, so they all see one store. Its DialogListProcessor is
                    // built only here.
                    case 17:
                        return (T) new DialogsLoader(singletonComponent.accountManagerProvider.get(),
                                singletonComponent.notificationsBaseProvider.get(), singletonComponent.dialogListProcessor(),
                                (ChatMessageStore) singletonComponent.cacheProvider.get());
                    case 18:
                        return (T) new ChatService(singletonComponent.setOfInterceptor(), new Analytics(), new SystemClock());
                    case 19:
                        return (T) new DeviceStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule));
                    // Runs on every memoryStoreProvider.get(), but only once through
                    // entryStoreProvider, which caches the first result.
                    case 20:
                        return (T) new MemoryStore();
                    // The widest branch: it reads three cached objects (NotificationsBase,
                    // AccountManager, PushManager) and builds ChatSender, AccountLoader,
                    // SymbolsStore and GcmBinder only for this instance. The first service
                    // injection may therefore build AccountManager and its whole socket-engine
                    // chain.
                    case 21:
                        return (T) new NotificationManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule),
                                singletonComponent.notificationsBaseProvider.get(),
                                singletonComponent.accountManagerProvider.get(), singletonComponent.chatSender(),
                                singletonComponent.accountLoader(), singletonComponent.pushManagerProvider.get(),
                                new EventBus(), new Utils(), singletonComponent.symbolsStore(),
                                singletonComponent.gcmBinder());
                    // Reached only if a provider is created with an id that has no case; every id
                    // assigned in initialize(), 0 through 21, has one.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Sets members of three service types. Every value except FCMService's Encoder comes from the
     * singleton's cached NotificationManager, so services injected through any service component
     * share that one instance.
     */
    private static final class ServiceComponentImpl extends ServiceComponentBase {
        private final ServiceComponentImpl serviceComponent = this;
        private final SingletonComponentImpl singletonComponent;

        /**
         * Each injection gives the service a new Encoder, while the NotificationManager is the
         * cached instance from case 21.
         */
        private FCMService injectFCMServiceMembers(FCMService service) {
            net.syronix.metatrader4.notification.FCMServiceInjector.injectEncoder(service, new Encoder());
            net.syronix.metatrader4.notification.FCMServiceInjector.injectNotificationManager(service,
                    singletonComponent.notificationManagerProvider.get());
            return service;
        }

        private PushJobService injectPushJobServiceMembers(PushJobService service) {
            PushJobInjector.injectNotificationManager(service, singletonComponent.notificationManagerProvider.get());
            return service;
        }

        private PushMessageService injectPushMessageServiceMembers(PushMessageService service) {
            PushMessageInjector.injectNotificationManager(service, singletonComponent.notificationManagerProvider.get());
            return service;
        }

        @Override
        public void injectPushJobService(PushJobService service) {
            injectPushJobServiceMembers(service);
        }

        @Override
        public void injectFCMService(FCMService service) {
            injectFCMServiceMembers(service);
        }

        @Override
        public void injectPushMessageService(PushMessageService service) {
            injectPushMessageServiceMembers(service);
        }

        private ServiceComponentImpl(SingletonComponentImpl singletonComponent, Service service) {
            this.singletonComponent = singletonComponent;
        }
    }

    /**
     * This component is held across configuration changes of an activity. It owns the
     * ActivityRetainedLifecycle and the context-scoped value, and it hands out activity components bound to
     * itself.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        /**
         * Both fields hold DoubleCheck wrappers set in initialize(), so each retained component
         * yields one lifecycle and one context-scoped value however many times get() is called.
         */
        private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;
        private Provider<ContextScopedProvider> contextScopedProvider;
        private final ActivityRetainedComponentImpl activityRetainedComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ContextScopedModule contextScopedModule;

        private void initialize(ContextScopedModule factory) {
            // Both retained bindings go through DoubleCheck.provider. The raw SwitchingProvider
            // alone would run its branch again on each get().
            activityRetainedLifecycleProvider = DoubleCheck.provider(
                    new SwitchingProvider<>(singletonComponent, activityRetainedComponent, 0));
            contextScopedProvider = DoubleCheck.provider(
                    new SwitchingProvider<>(singletonComponent, activityRetainedComponent, 1));
        }

        /**
         * Returns the cached lifecycle, the same object on every call for this retained component.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return activityRetainedLifecycleProvider.get();
        }

        /**
         * A new builder per call; activity components built from it share this retained component,
         * and so share its cached context-scoped value.
         */
        @Override
        public ActivityInjectorFactory activityComponentBuilder() {
            return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
        }

        /**
         * contextScopedModule is assigned before initialize(), and the id-1 branch reads it
         * through activityRetainedComponent when get() first runs.
         */
        private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent, ContextScopedModule contextScopedModule) {
            this.singletonComponent = singletonComponent;
            this.contextScopedModule = contextScopedModule;
            initialize(contextScopedModule);
        }

        // Creates the binding selected by id.
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonComponentImpl singletonComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponent,
                    ActivityRetainedComponentImpl activityRetainedComponent, int id) {
                this.singletonComponent = singletonComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.id = id;
            }

            @Override
            public T get() {
                // Id 0 yields the ActivityRetainedLifecycle. Id 1 yields the context-scoped value built from
                // this component's contextScopedModule and the application context. Any other id throws
                // AssertionError(id).
                if (id != 0) {
                    if (id != 1) {
                        throw new AssertionError(id);
                    }
                    return (T) ContextScopedProviderFactory.provide(activityRetainedComponent.contextScopedModule,
                            ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule));
                }
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }
    }

    /**
     * Holds the saved-state handle for one build of view models and twelve view-model providers;
     * cached singletons are read through singletonComponent.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponentBase {
        private Provider<BrokerInfoViewModel> brokerInfoViewModelProvider;
        private Provider<ChatBannedUsersViewModel> chatBannedUsersViewModelProvider;
        private Provider<ChatCreateViewModel> chatCreateViewModelProvider;
        private Provider<ChatDetailsEditViewModel> chatDetailsEditViewModelProvider;
        private Provider<ChatDialogViewModel> chatDialogViewModelProvider;
        private Provider<ChatMessagesViewModel> chatMessagesViewModelProvider;
        private Provider<ChatPropertiesViewModel> chatPropertiesViewModelProvider;
        private Provider<ChatUsersViewModel> chatUsersViewModelProvider;
        private Provider<ChatViewModel> chatViewModelProvider;
        private Provider<LanguageListViewModel> languageListViewModelProvider;
        private Provider<MessageMenuViewModel> messageMenuViewModelProvider;
        private Provider<ServerListViewModel> serverListViewModelProvider;
        private final ViewModelComponentImpl viewModelComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        /**
         * Set from the builder, which rejects null; case 8 passes it to ChatViewModel.
         */
        private final SavedStateHandle savedStateHandle;

        /**
         * New per call; only case 10 uses it. The login dialog injection builds an equal pair of
         * arguments inline.
         */
        private NavigationHelper navigationHelper() {
            return new NavigationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule),
                    singletonComponent.networkHelper());
        }

        /**
         * New per call with a new ChatDialogs and Toaster; only case 10 uses it.
         */
        private ChatDialogsHelper chatDialogsHelper() {
            return new ChatDialogsHelper(singletonComponent.chatDialogs(), new Toaster());
        }

        /**
         * None of these providers go through DoubleCheck.provider. Each get() runs its case
         * again and returns a new view model. The handle and registry arguments are not read here;
         * savedStateHandle reaches ChatViewModel through the field instead.
         */
        private void initialize(SavedStateHandle handle, ViewModelRegistry registry) {
            brokerInfoViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 0);
            chatBannedUsersViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 1);
            chatCreateViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 2);
            chatDetailsEditViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 3);
            chatDialogViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 4);
            chatMessagesViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 5);
            chatPropertiesViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 6);
            chatUsersViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 7);
            chatViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 8);
            languageListViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 9);
            messageMenuViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 10);
            serverListViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 11);
        }

        /**
         * Casts the cached PushSettings to ChatPermissions, so the object that feeds Navigator and
         * credentials() is also used here; the cast throws ClassCastException if PushSettings is
         * not a ChatPermissions.
         */
        private MenuHelper menuHelper() {
            return new MenuHelper((ChatPermissions) singletonComponent.pushSettingsProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule), singletonComponent.authProvider());
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // The keys are fully qualified class names and must match each view model's class name
            // exactly; a typo silently leaves that view model without a provider. The size hint 12
            // matches the number of put calls. The raw (Provider) casts are required because Java
            // generics are invariant: a Provider<BrokerInfoViewModel> is not a
            // Provider<ViewModel>.
            return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(12)
                    .put("net.syronix.metatrader4.ui.accounts.BrokerInfoViewModel", (Provider) brokerInfoViewModelProvider)
                    .put("net.syronix.channels.ChatBannedUsersViewModel", (Provider) chatBannedUsersViewModelProvider)
                    .put("net.syronix.channels.ChatCreateViewModel", (Provider) chatCreateViewModelProvider)
                    .put("net.syronix.channels.ChatDetailsEditViewModel", (Provider) chatDetailsEditViewModelProvider)
                    .put("net.syronix.channels.ChatDialogViewModel", (Provider) chatDialogViewModelProvider)
                    .put("net.syronix.channels.ChatMessagesViewModel", (Provider) chatMessagesViewModelProvider)
                    .put("net.syronix.channels.ChatPropertiesViewModel", (Provider) chatPropertiesViewModelProvider)
                    .put("net.syronix.channels.ChatUsersViewModel", (Provider) chatUsersViewModelProvider)
                    .put("net.syronix.channels.ChatViewModel", (Provider) chatViewModelProvider)
                    .put("net.syronix.channels.LanguageListViewModel", (Provider) languageListViewModelProvider)
                    .put("net.syronix.channels.MessageMenuViewModel", (Provider) messageMenuViewModelProvider)
                    .put("net.syronix.metatrader4.ui.accounts.ServerListViewModel", (Provider) serverListViewModelProvider)
                    .build();
        }

        /**
         * savedStateHandle is stored before initialize(), and case 8 reads it through
         * viewModelComponent only when a ChatViewModel is requested.
         */
        private ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle,
                ViewModelRegistry registry) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.savedStateHandle = savedStateHandle;
            initialize(savedStateHandle, registry);
        }

        // Creates the view model selected by id.
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonComponentImpl singletonComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ViewModelComponentImpl viewModelComponent;
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponent,
                    ActivityRetainedComponentImpl activityRetainedComponent, ViewModelComponentImpl viewModelComponent,
                    int id) {
                this.singletonComponent = singletonComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

            /**
             * Each branch builds a new view model; singletons come from cached providers, so two
             * ChatDialogViewModel objects share one AccountManager and one DialogsLoader.
             * ChatCreateViewModel and ChatPropertiesViewModel take no arguments.
             */
            @Override
            public T get() {
                switch (id) {
                    // BrokerInfoViewModel and ServerListViewModel (case 11) both receive the one
                    // cached DeviceStore.
                    case 0:
                        return (T) new BrokerInfoViewModel(singletonComponent.deviceStoreProvider.get());
                    case 1:
                        return (T) new ChatBannedUsersViewModel(singletonComponent.chatSettingsProvider.get());
                    case 2:
                        return (T) new ChatCreateViewModel();
                    case 3:
                        return (T) new ChatDetailsEditViewModel(singletonComponent.accountManagerProvider.get(),
                                new SystemClock());
                    case 4:
                        return (T) new ChatDialogViewModel(singletonComponent.accountManagerProvider.get(),
                                (ChatDialogStore) singletonComponent.dialogsLoaderProvider.get());
                    // Each ChatMessagesViewModel gets a new ChatMessagesSource, with its own
                    // ChatCommands and AuthProvider, and a new ServersStore, while the entry store
                    // and cache store are the shared cached ones.
                    case 5:
                        return (T) new ChatMessagesViewModel(singletonComponent.accountManagerProvider.get(),
                                singletonComponent.chatMessagesSource(), singletonComponent.entryStoreProvider.get(),
                                (ChatMessageStore) singletonComponent.cacheProvider.get(),
                                singletonComponent.serversStore(), new Toaster());
                    case 6:
                        return (T) new ChatPropertiesViewModel();
                    // The cached ChatHistory is cast to ChatUsersRepository; the messages fragment
                    // and the new chat-create fragment receive it the same way.
                    case 7:
                        return (T) new ChatUsersViewModel(singletonComponent.accountManagerProvider.get(),
                                (ChatUsersRepository) singletonComponent.chatHistoryProvider.get());
                    // Every ChatViewModel built by this component receives the one handle its
                    // builder was given.
                    case 8:
                        return (T) new ChatViewModel(singletonComponent.entryStoreProvider.get(),
                                viewModelComponent.savedStateHandle, singletonComponent.accountManagerProvider.get());
                    case 9:
                        // LanguageListViewModel is the only view model that draws on the
                        // activity-retained component. Its first argument comes from case 1 there,
                        // which is built from that component's own ContextScopedModule.
                        return (T) new LanguageListViewModel(activityRetainedComponent.contextScopedProvider.get(),
                                new SystemClock());
                    // Builds three helpers fresh for each view model; AuthProvider is also new,
                    // while AccountManager is the cached one.
                    case 10:
                        return (T) new MessageMenuViewModel(viewModelComponent.navigationHelper(),
                                viewModelComponent.menuHelper(), viewModelComponent.chatDialogsHelper(),
                                singletonComponent.authProvider(), singletonComponent.accountManagerProvider.get());
                    case 11:
                        return (T) new ServerListViewModel(singletonComponent.deviceStoreProvider.get());
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-activity component. It injects the two activity types, supplies the view-model factory
     * and key set, and creates fragment components that keep a reference to it for screen
     * navigators and the view-model factory.
     */
    private static final class ActivityComponentImpl extends ActivityComponentBase {
        private final ActivityComponentImpl activityComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * New per call over the cached AppState, cast to AppStateHolder.
         */
        private ChatMediaHelper chatMediaHelper() {
            return new ChatMediaHelper((AppStateHolder) singletonComponent.appStateProvider.get());
        }

        /**
         * Sets the three base-activity members first, then the seven MainActivity members.
         * AccountManager is set by both injectors, both times the same cached instance;
         * ScreenNavigator, Notifier, ChatMediaHelper, TaskRunner and the credentials set are new
         * for each injection.
         */
        private MainActivity injectMainActivityMembers(MainActivity activity) {
            net.syronix.metatrader4.ui.common.MetaTraderBaseActivityInjector.injectPushSettings(activity,
                    singletonComponent.pushSettingsProvider.get());
            net.syronix.metatrader4.ui.common.MetaTraderBaseActivityInjector.injectAccountManager(activity,
                    singletonComponent.accountManagerProvider.get());
            net.syronix.metatrader4.ui.common.MetaTraderBaseActivityInjector.injectCredentials(activity,
                    setOfCredentials());
            net.syronix.metatrader4.ui.MainActivityInjector.injectScreenNavigator(activity, screenNavigator());
            net.syronix.metatrader4.ui.MainActivityInjector.injectNotificationsBase(activity,
                    singletonComponent.notificationsBaseProvider.get());
            net.syronix.metatrader4.ui.MainActivityInjector.injectAccountManager(activity,
                    singletonComponent.accountManagerProvider.get());
            net.syronix.metatrader4.ui.MainActivityInjector.injectNotifier(activity, notifier());
            net.syronix.metatrader4.ui.MainActivityInjector.injectFilterChannel(activity,
                    singletonComponent.filterChannelProvider.get());
            net.syronix.metatrader4.ui.MainActivityInjector.injectChatMediaHelper(activity, chatMediaHelper());
            net.syronix.metatrader4.ui.MainActivityInjector.injectTaskRunner(activity, taskRunner());
            return activity;
        }

        /**
         * The same three members that open injectMainActivityMembers, for activities that need
         * only the base ones.
         */
        private MetaTraderBaseActivity injectMetaTraderBaseActivityMembers(MetaTraderBaseActivity activity) {
            net.syronix.metatrader4.ui.common.MetaTraderBaseActivityInjector.injectPushSettings(activity,
                    singletonComponent.pushSettingsProvider.get());
            net.syronix.metatrader4.ui.common.MetaTraderBaseActivityInjector.injectAccountManager(activity,
                    singletonComponent.accountManagerProvider.get());
            net.syronix.metatrader4.ui.common.MetaTraderBaseActivityInjector.injectCredentials(activity,
                    setOfCredentials());
            return activity;
        }

        /**
         * New per call. Fragment injections call this through activityComponent, so each fragment
         * gets its own ScreenNavigator rather than the activity's.
         */
        private ScreenNavigator screenNavigator() {
            return new ScreenNavigator(new Toaster(), new Config(), singletonComponent.chatDialogs());
        }

        /**
         * New per call; only the MainActivity injection uses it.
         */
        private Notifier notifier() {
            return new Notifier(singletonComponent.accountManagerProvider.get(), singletonComponent.chatDialogs(),
                    new Toaster(), new Scheduler());
        }

        /**
         * The size hint 3 matches the three adds. The first entry is new each call; the other two
         * are the cached PermissionHelper and AppState cast to Credentials, so every activity's
         * set shares them.
         */
        private Set<Credentials> setOfCredentials() {
            return SetBuilder.<Credentials>newSetBuilder(3).add(singletonComponent.credentials())
                    .add((Credentials) singletonComponent.permissionHelperProvider.get())
                    .add((Credentials) singletonComponent.appStateProvider.get()).build();
        }

        private TaskRunner taskRunner() {
            return new TaskRunner(singletonComponent.navigatorProvider.get());
        }

        /**
         * Each call builds a new key set and a new ViewModelComponentBuilder and hands both to
         * DispatchingInjectorFactory; fragment components return this same kind of result by
         * delegating here.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DispatchingInjectorFactory.create(getViewModelKeys(),
                    new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
        }

        /**
         * Built fresh on each call; the size hint 12 matches the twelve add calls, and each key
         * comes from a static provide() method.
         */
        @Override
        public Set<String> getViewModelKeys() {
            return SetBuilder.<String>newSetBuilder(12).add(BrokerInfoViewModelKey.provide()).add(DeviceHashProvider.provide())
                    .add(ChatCreateViewModelKey.provide()).add(ChatDetailsEditViewModelKey.provide()).add(ChatDialogViewModelKey.provide())
                    .add(DeviceTokenProvider.provide()).add(LocaleProvider.provide()).add(ChatUsersViewModelKey.provide())
                    .add(ChatViewModelKey.provide()).add(LanguageListViewModelKey.provide()).add(MessageMenuViewModelKey.provide())
                    .add(ServerListViewModelKey.provide()).build();
        }

        @Override
        public void injectMetaTraderBaseActivity(MetaTraderBaseActivity activity) {
            injectMetaTraderBaseActivityMembers(activity);
        }

        @Override
        public void injectMainActivity(MainActivity activity) {
            injectMainActivityMembers(activity);
        }

        /**
         * Returns a new builder per call, bound to this activity's retained component; it still
         * needs a saved-state handle and a registry before build().
         */
        @Override
        public ViewModelInjectorFactory getViewModelComponentBuilder() {
            return new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
        }

        /**
         * Passes this activity component, so fragment components built from it call back here for
         * screen navigators and the view-model factory.
         */
        @Override
        public FragmentInjectorFactory fragmentComponentBuilder() {
            return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
        }

        private ActivityComponentImpl(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    /**
     * Per-fragment component. Its injection methods combine cached singletons, helper objects
     * built per call, and a ChatService provider of its own.
     */
    private static final class FragmentComponentImpl extends FragmentComponentBase {
        /**
         * Raw SwitchingProvider, not cached: each get() builds a new ChatService with this
         * component's own interceptor set. The chat fragments and the login dialog receive this
         * provider object, not a ChatService.
         */
        private Provider<ChatService> chatServiceProvider;
        private final FragmentComponentImpl fragmentComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        /**
         * Sets the one base-fragment member, the cached AppState cast to AppStateHolder.
         */
        private net.syronix.metatrader4.ui.common.BaseFragment injectBaseFragmentMembers(
                net.syronix.metatrader4.ui.common.BaseFragment fragment) {
            net.syronix.metatrader4.ui.common.BaseFragmentInjector.injectAppStateHolder(fragment,
                    (AppStateHolder) singletonComponent.appStateProvider.get());
            return fragment;
        }

        /**
         * Sets only the cached Navigator, like the other single-member injections in this
         * component.
         */
        private SymbolInfoFragment injectSymbolInfoFragmentMembers(SymbolInfoFragment fragment) {
            net.syronix.metatrader4.ui.symbols.SymbolInfoFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * The two members the chat fragments below start with: the cached AppState as
         * ChatStateHolder and a new Toaster.
         */
        private net.syronix.channels.ChatBaseFragment injectChatBaseFragmentMembers(
                net.syronix.channels.ChatBaseFragment fragment) {
            net.syronix.channels.ChatBaseFragmentInjector.injectChatStateHolder(fragment,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            net.syronix.channels.ChatBaseFragmentInjector.injectToaster(fragment, new Toaster());
            return fragment;
        }

        /**
         * The cached Navigator and the cached FilterChannel, the same FilterChannel MainActivity
         * and the search fragment receive.
         */
        private SymbolsFoldersFragment injectSymbolsFoldersFragmentMembers(SymbolsFoldersFragment fragment) {
            net.syronix.metatrader4.ui.symbols.SymbolsFoldersFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            net.syronix.metatrader4.ui.symbols.SymbolsFoldersFragmentInjector.injectFilterChannel(fragment,
                    singletonComponent.filterChannelProvider.get());
            return fragment;
        }

        private net.syronix.metatrader4.ui.trade.TradeBaseFragment injectTradeBaseFragmentMembers(
                net.syronix.metatrader4.ui.trade.TradeBaseFragment fragment) {
            net.syronix.metatrader4.ui.trade.TradeBaseFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private SymbolsFragment injectSymbolsFragmentMembers(SymbolsFragment fragment) {
            net.syronix.metatrader4.ui.symbols.SymbolsFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            net.syronix.metatrader4.ui.symbols.SymbolsFragmentInjector.injectFilterChannel(fragment,
                    singletonComponent.filterChannelProvider.get());
            return fragment;
        }

        /**
         * Gives the fragment a new AccountsStore, which wraps the singleton component's uncached
         * ChatService provider rather than this fragment component's.
         */
        private BrokerInfoFragment injectBrokerInfoFragmentMembers(BrokerInfoFragment fragment) {
            net.syronix.metatrader4.ui.accounts.BrokerInfoFragmentInjector.injectAccountsStore(fragment,
                    singletonComponent.accountsStore());
            return fragment;
        }

        /**
         * New per call. The cached PermissionHelper is cast to ChatDataProvider here, the same
         * object also handed out as PermissionChecker and as a Credentials entry.
         */
        private DownloadTask downloadTask() {
            return new DownloadTask((ChatDataProvider) singletonComponent.permissionHelperProvider.get(),
                    singletonComponent.accountManagerProvider.get(), singletonComponent.authProvider(),
                    singletonComponent.downloadDispatcherProvider.get());
        }

        private ChangePasswordFragment injectChangePasswordFragmentMembers(ChangePasswordFragment fragment) {
            net.syronix.metatrader4.ui.accounts.ChangePasswordFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * New per call; the ChatFragmentOld, ChatSearchFragment and ChatMessagesFragment
         * injections each get their own.
         */
        private ChartTask chartTask() {
            return new ChartTask(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule), new Utils());
        }

        private ChartWindowsFragment injectChartWindowsFragmentMembers(ChartWindowsFragment fragment) {
            net.syronix.metatrader4.ui.charts.ChartWindowsFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * New per call, and each call also builds a new AccountsStore.
         */
        private OrdersTask ordersTask() {
            return new OrdersTask(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule),
                    singletonComponent.accountsStore(), new ImageLoader());
        }

        private ChartsFragment injectChartsFragmentMembers(ChartsFragment fragment) {
            net.syronix.metatrader4.ui.charts.ChartsFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * Same arguments as the singleton component's symbolsStore(), but built here per call for
         * fragment injections.
         */
        private SymbolsStore symbolsStore() {
            return new SymbolsStore(singletonComponent.accountManagerProvider.get(), new Serializer(), new Hasher(),
                    new Scheduler());
        }

        private ImageDialog injectImageDialogMembers(ImageDialog dialog) {
            ImageDialogInjector.injectAccountManager(dialog, singletonComponent.accountManagerProvider.get());
            return dialog;
        }

        /**
         * Each call returns a new one-element set; this component's SwitchingProvider is its only
         * caller.
         */
        private Set<Interceptor> setOfInterceptor() {
            return Collections.singleton(new LoggingInterceptor());
        }

        /**
         * Chat base members first, then the banned-users members: a new ChatDialogs and a new
         * Scheduler.
         */
        private ChatBannedUsersFragment injectChatBannedUsersFragmentMembers(ChatBannedUsersFragment fragment) {
            net.syronix.channels.ChatBaseFragmentInjector.injectChatStateHolder(fragment,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            net.syronix.channels.ChatBaseFragmentInjector.injectToaster(fragment, new Toaster());
            ChatBannedInjector.injectChatDialogs(fragment, singletonComponent.chatDialogs());
            ChatBannedInjector.injectScheduler(fragment, new Scheduler());
            return fragment;
        }

        /**
         * New per call around the cached PushManager. A fragment whose injection calls this twice,
         * as the dialogs fragment injected with ChatMt5Injector does, receives two separate
         * helpers.
         */
        private SettingsHelper settingsHelper() {
            return new SettingsHelper(singletonComponent.pushManagerProvider.get(), new Serializer(), new Analytics(),
                    singletonComponent.networkHelper());
        }

        /**
         * Takes no chat base members; it gets a new FileHelper and a new Toaster.
         */
        private ChatInputFragment injectChatInputFragmentMembers(ChatInputFragment fragment) {
            ChatInputInjector.injectFileHelper(fragment, fileHelper());
            ChatInputInjector.injectToaster(fragment, new Toaster());
            return fragment;
        }

        /**
         * Chat base members first, then the fragment's own. Some of its own members are built from
         * fragment.requireActivity(), which on an AndroidX Fragment throws IllegalStateException
         * when the fragment is not attached, so this injection must run after attachment.
         */
        private ChatCreateFragment injectChatCreateFragmentMembers(ChatCreateFragment fragment) {
            net.syronix.channels.ChatBaseFragmentInjector.injectChatStateHolder(fragment,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            net.syronix.channels.ChatBaseFragmentInjector.injectToaster(fragment, new Toaster());
            ChatCreateFragmentInjector.injectChatDialogs(fragment, singletonComponent.chatDialogs());
            ChatCreateFragmentInjector.injectScheduler(fragment, new Scheduler());
            ChatCreateFragmentInjector.injectAccountManager(fragment, singletonComponent.accountManagerProvider.get());
            ChatCreateFragmentInjector.injectUtils(fragment, new Utils());
            ChatCreateFragmentInjector.injectClock(fragment, new SystemClock());
            ChatCreateFragmentInjector.injectLanguageSettingsSender(fragment, new LanguageSettingsSender());
            // The screen's own parts, which the members above do not give.
            ChatCreateFragmentInjector.injectDialogNavigator(fragment, new DialogNavigator(fragment.requireActivity()));
            ChatCreateFragmentInjector.injectChannelApi(fragment, new unnamed.ChannelApi());
            ChatCreateFragmentInjector.injectLogger(fragment, new Logger());
            ChatCreateFragmentInjector.injectLanguageSettings(fragment, new LanguageSettingsSender());
            ChatCreateFragmentInjector.injectLocaleProvider(fragment, new LocaleProvider());
            return fragment;
        }

        /**
         * Same order as the older create fragment. It receives two separate Toaster objects, one
         * through the base injector and one through its own, plus the cached CacheProvider and
         * ChatHistory cast to ChatMessageStore and ChatUsersRepository.
         */
        private ChatCreateFragmentNew injectChatCreateFragmentNewMembers(ChatCreateFragmentNew fragment) {
            net.syronix.channels.ChatBaseFragmentInjector.injectChatStateHolder(fragment,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            net.syronix.channels.ChatBaseFragmentInjector.injectToaster(fragment, new Toaster());
            ChatCreateFragmentNewInjector.injectChatDialogs(fragment, singletonComponent.chatDialogs());
            ChatCreateFragmentNewInjector.injectScheduler(fragment, new Scheduler());
            ChatCreateFragmentNewInjector.injectToaster(fragment, new Toaster());
            ChatCreateFragmentNewInjector.injectAccountManager(fragment, singletonComponent.accountManagerProvider.get());
            ChatCreateFragmentNewInjector.injectUtils(fragment, new Utils());
            ChatCreateFragmentNewInjector.injectClock(fragment, new SystemClock());
            ChatCreateFragmentNewInjector.injectChatMessageStore(fragment,
                    (ChatMessageStore) singletonComponent.cacheProvider.get());
            ChatCreateFragmentNewInjector.injectLanguageSettingsSender(fragment, new LanguageSettingsSender());
            ChatCreateFragmentNewInjector.injectChatUsersRepository(fragment,
                    (ChatUsersRepository) singletonComponent.chatHistoryProvider.get());
            // The screen's own parts, which the members above do not give.
            ChatCreateFragmentNewInjector.injectDialogNavigator(fragment, new DialogNavigator(fragment.requireActivity()));
            ChatCreateFragmentNewInjector.injectAccountsChecker(fragment, new AccountsChecker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule)));
            ChatCreateFragmentNewInjector.injectChannelApi(fragment, new unnamed.ChannelApi());
            ChatCreateFragmentNewInjector.injectLogger(fragment, new Logger());
            ChatCreateFragmentNewInjector.injectDispatcher(fragment, new unnamed.Dispatcher());
            ChatCreateFragmentNewInjector.injectLanguageSettings(fragment, new LanguageSettingsSender());
            ChatCreateFragmentNewInjector.injectChatValidator(fragment, new unnamed.ChatValidator());
            ChatCreateFragmentNewInjector.injectLocaleProvider(fragment, new LocaleProvider());
            return fragment;
        }

        /**
         * Injected without the chat base members; ChatSettings is the cached instance shared with
         * view models and other chat screens.
         */
        private ChatMembersFragment injectChatMembersFragmentMembers(ChatMembersFragment fragment) {
            ChatMembersInjector.injectAccountManager(fragment, singletonComponent.accountManagerProvider.get());
            ChatMembersInjector.injectToaster(fragment, new Toaster());
            ChatMembersInjector.injectConfig(fragment, new Config());
            ChatMembersInjector.injectChatSettings(fragment, singletonComponent.chatSettingsProvider.get());
            ChatMembersInjector.injectChatDialogs(fragment, singletonComponent.chatDialogs());
            return fragment;
        }

        /**
         * Sets only the cached AccountManager.
         */
        private ChatNameDialog injectChatNameDialogMembers(ChatNameDialog dialog) {
            ChatNameDialogInjector.injectAccountManager(dialog, singletonComponent.accountManagerProvider.get());
            return dialog;
        }

        /**
         * Sixteen members: the two chat base members, then fourteen common ones. ScreenNavigator
         * comes from the owning activity component but is new per call; the cached AppTimer is
         * cast to FileProvider; the ChatService provider passed is this fragment component's
         * uncached one.
         */
        private ChatDialogsChannelsInjector injectChatDialogsChannelsInjectorMembers(ChatDialogsChannelsInjector fragment) {
            net.syronix.channels.ChatBaseFragmentInjector.injectChatStateHolder(fragment,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            net.syronix.channels.ChatBaseFragmentInjector.injectToaster(fragment, new Toaster());
            ChatCommonInjector.injectScheduler(fragment, new Scheduler());
            ChatCommonInjector.injectAccountManager(fragment, singletonComponent.accountManagerProvider.get());
            ChatCommonInjector.injectNotificationsBase(fragment, singletonComponent.notificationsBaseProvider.get());
            ChatCommonInjector.injectChatDialogs(fragment, singletonComponent.chatDialogs());
            ChatCommonInjector.injectEventBus(fragment, new EventBus());
            ChatCommonInjector.injectConfig(fragment, new Config());
            ChatCommonInjector.injectSettingsHelper(fragment, settingsHelper());
            ChatCommonInjector.injectImageLoader(fragment, new ImageLoader());
            ChatCommonInjector.injectChatServiceProvider(fragment, chatServiceProvider);
            ChatCommonInjector.injectRetryPolicy(fragment, retryPolicy());
            ChatCommonInjector.injectScreenNavigator(fragment, activityComponent.screenNavigator());
            ChatCommonInjector.injectFileProvider(fragment, (FileProvider) singletonComponent.appTimerProvider.get());
            ChatCommonInjector.injectSymbolsStore(fragment, symbolsStore());
            ChatCommonInjector.injectChatSettings(fragment, singletonComponent.chatSettingsProvider.get());
            return fragment;
        }

        /**
         * The same sixteen members as the method above, then the cached DialogsLoader as its
         * ChatDialogStore.
         */
        private ChatDialogsFragmentChannels injectChatDialogsFragmentChannelsMembers(ChatDialogsFragmentChannels fragment) {
            net.syronix.channels.ChatBaseFragmentInjector.injectChatStateHolder(fragment,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            net.syronix.channels.ChatBaseFragmentInjector.injectToaster(fragment, new Toaster());
            ChatCommonInjector.injectScheduler(fragment, new Scheduler());
            ChatCommonInjector.injectAccountManager(fragment, singletonComponent.accountManagerProvider.get());
            ChatCommonInjector.injectNotificationsBase(fragment, singletonComponent.notificationsBaseProvider.get());
            ChatCommonInjector.injectChatDialogs(fragment, singletonComponent.chatDialogs());
            ChatCommonInjector.injectEventBus(fragment, new EventBus());
            ChatCommonInjector.injectConfig(fragment, new Config());
            ChatCommonInjector.injectSettingsHelper(fragment, settingsHelper());
            ChatCommonInjector.injectImageLoader(fragment, new ImageLoader());
            ChatCommonInjector.injectChatServiceProvider(fragment, chatServiceProvider);
            ChatCommonInjector.injectRetryPolicy(fragment, retryPolicy());
            ChatCommonInjector.injectScreenNavigator(fragment, activityComponent.screenNavigator());
            ChatCommonInjector.injectFileProvider(fragment, (FileProvider) singletonComponent.appTimerProvider.get());
            ChatCommonInjector.injectSymbolsStore(fragment, symbolsStore());
            ChatCommonInjector.injectChatSettings(fragment, singletonComponent.chatSettingsProvider.get());
            ChatDialogsInjector.injectChatDialogStore(fragment,
                    (ChatDialogStore) singletonComponent.dialogsLoaderProvider.get());
            return fragment;
        }

        /**
         * The sixteen common members, then eight of its own. Where both layers set a similar
         * member, each call builds a new object, so the fragment holds two SettingsHelpers, two
         * ImageLoaders, two RetryPolicy objects and two ScreenNavigators, while AccountManager and
         * the ChatService provider are the same object both times.
         */
        private ChatDialogsFragmentMt5 injectChatDialogsFragmentMt5Members(ChatDialogsFragmentMt5 mt) {
            net.syronix.channels.ChatBaseFragmentInjector.injectChatStateHolder(mt,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            net.syronix.channels.ChatBaseFragmentInjector.injectToaster(mt, new Toaster());
            ChatCommonInjector.injectScheduler(mt, new Scheduler());
            ChatCommonInjector.injectAccountManager(mt, singletonComponent.accountManagerProvider.get());
            ChatCommonInjector.injectNotificationsBase(mt, singletonComponent.notificationsBaseProvider.get());
            ChatCommonInjector.injectChatDialogs(mt, singletonComponent.chatDialogs());
            ChatCommonInjector.injectEventBus(mt, new EventBus());
            ChatCommonInjector.injectConfig(mt, new Config());
            ChatCommonInjector.injectSettingsHelper(mt, settingsHelper());
            ChatCommonInjector.injectImageLoader(mt, new ImageLoader());
            ChatCommonInjector.injectChatServiceProvider(mt, chatServiceProvider);
            ChatCommonInjector.injectRetryPolicy(mt, retryPolicy());
            ChatCommonInjector.injectScreenNavigator(mt, activityComponent.screenNavigator());
            ChatCommonInjector.injectFileProvider(mt, (FileProvider) singletonComponent.appTimerProvider.get());
            ChatCommonInjector.injectSymbolsStore(mt, symbolsStore());
            ChatCommonInjector.injectChatSettings(mt, singletonComponent.chatSettingsProvider.get());
            ChatMt5Injector.injectAccountManager(mt, singletonComponent.accountManagerProvider.get());
            ChatMt5Injector.injectSettingsHelper(mt, settingsHelper());
            ChatMt5Injector.injectImageLoader(mt, new ImageLoader());
            ChatMt5Injector.injectChatServiceProvider(mt, chatServiceProvider);
            ChatMt5Injector.injectRetryPolicy(mt, retryPolicy());
            ChatMt5Injector.injectScreenNavigator(mt, activityComponent.screenNavigator());
            ChatMt5Injector.injectChatDialogStore(mt, (ChatDialogStore) singletonComponent.dialogsLoaderProvider.get());
            ChatMt5Injector.injectChatDataProvider(mt, (ChatDataProvider) singletonComponent.permissionHelperProvider.get());
            return mt;
        }

        /**
         * Three layers in order: chat base, chat list, then the fragment's own. The cached
         * PermissionHelper is set as ChatDataProvider twice and AppState as ChatStateHolder twice,
         * the same object each time; DownloadTask, ChartTask, SymbolsStore, ServersStore,
         * OrdersTask and AccountsStore are new.
         */
        private ChatFragmentOld injectChatFragmentOldMembers(ChatFragmentOld fragment) {
            net.syronix.channels.ChatBaseFragmentInjector.injectChatStateHolder(fragment,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            net.syronix.channels.ChatBaseFragmentInjector.injectToaster(fragment, new Toaster());
            net.syronix.channels.ChatListFragmentInjector.injectAccountManager(fragment,
                    singletonComponent.accountManagerProvider.get());
            net.syronix.channels.ChatListFragmentInjector.injectChatDataProvider(fragment,
                    (ChatDataProvider) singletonComponent.permissionHelperProvider.get());
            net.syronix.channels.ChatListFragmentInjector.injectEventBus(fragment, new EventBus());
            ChatFragmentInjector.injectChatDataProvider(fragment,
                    (ChatDataProvider) singletonComponent.permissionHelperProvider.get());
            ChatFragmentInjector.injectChartTask(fragment, chartTask());
            ChatFragmentInjector.injectAccountManager(fragment, singletonComponent.accountManagerProvider.get());
            ChatFragmentInjector.injectAuthProvider(fragment, singletonComponent.authProvider());
            ChatFragmentInjector.injectDownloadTask(fragment, downloadTask());
            ChatFragmentInjector.injectHttpClient(fragment, singletonComponent.httpClientProvider.get());
            ChatFragmentInjector.injectDownloadDispatcher(fragment, singletonComponent.downloadDispatcherProvider.get());
            ChatFragmentInjector.injectUtils(fragment, new Utils());
            ChatFragmentInjector.injectToaster(fragment, new Toaster());
            ChatFragmentInjector.injectChatDialogs(fragment, singletonComponent.chatDialogs());
            ChatFragmentInjector.injectSymbolsStore(fragment, symbolsStore());
            ChatFragmentInjector.injectServersStore(fragment, singletonComponent.serversStore());
            ChatFragmentInjector.injectOrdersTask(fragment, ordersTask());
            ChatFragmentInjector.injectAccountsStore(fragment, singletonComponent.accountsStore());
            ChatFragmentInjector.injectChatStateHolder(fragment, (ChatStateHolder) singletonComponent.appStateProvider.get());
            return fragment;
        }

        /**
         * Chat base members, then the cached AccountManager with a new ChatDialogs and Scheduler.
         */
        private ChatGroupConstructor injectChatGroupConstructorMembers(ChatGroupConstructor fragment) {
            net.syronix.channels.ChatBaseFragmentInjector.injectChatStateHolder(fragment,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            net.syronix.channels.ChatBaseFragmentInjector.injectToaster(fragment, new Toaster());
            ChatGroupInjector.injectAccountManager(fragment, singletonComponent.accountManagerProvider.get());
            ChatGroupInjector.injectChatDialogs(fragment, singletonComponent.chatDialogs());
            ChatGroupInjector.injectScheduler(fragment, new Scheduler());
            return fragment;
        }

        /**
         * Starts with the two base-dialog members (Toaster, LoginHelper), then its own.
         * DialogNavigator is built from dialog.requireActivity(), so injection must run while the
         * dialog is attached to an activity; the ChatService provider is this fragment
         * component's.
         */
        private ChatLoginDialog injectChatLoginDialogMembers(ChatLoginDialog dialog) {
            net.syronix.channels.ChatBaseDialogInjector.injectToaster(dialog, new Toaster());
            net.syronix.channels.ChatBaseDialogInjector.injectLoginHelper(dialog, singletonComponent.loginHelper());
            ChatLoginInjector.injectChatDialogs(dialog, singletonComponent.chatDialogs());
            ChatLoginInjector.injectToaster(dialog, new Toaster());
            ChatLoginInjector.injectAccountManager(dialog, singletonComponent.accountManagerProvider.get());
            ChatLoginInjector.injectClock(dialog, new SystemClock());
            ChatLoginInjector.injectConfig(dialog, new Config());
            ChatLoginInjector.injectUtils(dialog, new Utils());
            ChatLoginInjector.injectSerializer(dialog, new Serializer());
            ChatLoginInjector.injectTickerStore(dialog, singletonComponent.tickerStore());
            ChatLoginInjector.injectChatServiceProvider(dialog, chatServiceProvider);
            ChatLoginInjector.injectImageLoader(dialog, new ImageLoader());
            ChatLoginInjector.injectScreenNavigator(dialog, activityComponent.screenNavigator());
            ChatLoginInjector.injectNavigator(dialog, new DialogNavigator(dialog.requireActivity()));
            ChatLoginInjector.injectNavigationHelper(dialog, new NavigationHelper(
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule),
                    singletonComponent.networkHelper()));
            ChatLoginInjector.injectLogger(dialog, new Logger());
            ChatLoginInjector.injectAnalytics(dialog, new Analytics());
            ChatLoginInjector.injectPreferences(dialog, singletonComponent.preferences());
            ChatLoginInjector.injectLocaleProvider(dialog, new LocaleProvider());
            ChatLoginInjector.injectAccountsChecker(dialog,
                    new AccountsChecker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule)));
            ChatLoginInjector.injectLocaleFormatter(dialog, new LocaleFormatter());
            return dialog;
        }

        /**
         * Chat base members, then its own long list. HttpClient, DownloadDispatcher,
         * AccountManager, NotificationsBase and the cached ChatHistory as ChatUsersRepository are
         * shared; AccountsStore, ChartTask, FileHelper and ResourceHelper are built for this
         * fragment. The requireActivity() call near the end needs the fragment attached.
         */
        private ChatMessagesFragment injectChatMessagesFragmentMembers(ChatMessagesFragment fragment) {
            net.syronix.channels.ChatBaseFragmentInjector.injectChatStateHolder(fragment,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            net.syronix.channels.ChatBaseFragmentInjector.injectToaster(fragment, new Toaster());
            ChatMessagesInjector.injectScheduler(fragment, new Scheduler());
            ChatMessagesInjector.injectAccountManager(fragment, singletonComponent.accountManagerProvider.get());
            ChatMessagesInjector.injectChatUsersRepository(fragment,
                    (ChatUsersRepository) singletonComponent.chatHistoryProvider.get());
            ChatMessagesInjector.injectAccountsStore(fragment, singletonComponent.accountsStore());
            ChatMessagesInjector.injectNotifications(fragment, singletonComponent.notificationsBaseProvider.get());
            ChatMessagesInjector.injectHttpClient(fragment, singletonComponent.httpClientProvider.get());
            ChatMessagesInjector.injectChatDialogs(fragment, singletonComponent.chatDialogs());
            ChatMessagesInjector.injectConfig(fragment, new Config());
            ChatMessagesInjector.injectToaster(fragment, new Toaster());
            ChatMessagesInjector.injectPermissionChecker(fragment,
                    (PermissionChecker) singletonComponent.permissionHelperProvider.get());
            ChatMessagesInjector.injectAuthProvider(fragment, singletonComponent.authProvider());
            ChatMessagesInjector.injectResourceHelper(fragment, resourceHelper());
            ChatMessagesInjector.injectDownloadDispatcher(fragment, singletonComponent.downloadDispatcherProvider.get());
            ChatMessagesInjector.injectChartTask(fragment, chartTask());
            ChatMessagesInjector.injectUtils(fragment, new Utils());
            ChatMessagesInjector.injectFileHelper(fragment, fileHelper());
            // The screen's own parts, which the members above do not give.
            ChatMessagesInjector.injectSessionTracker(fragment, new SessionTracker());
            ChatMessagesInjector.injectPreferences(fragment, singletonComponent.preferences());
            ChatMessagesInjector.injectLogger(fragment, new Logger());
            ChatMessagesInjector.injectAccountsChecker(fragment, new AccountsChecker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule)));
            ChatMessagesInjector.injectSubscriptionChecker(fragment, new SubscriptionChecker(false));
            ChatMessagesInjector.injectAnalytics(fragment, new Analytics());
            ChatMessagesInjector.injectDialogNavigator(fragment, new DialogNavigator(fragment.requireActivity()));
            ChatMessagesInjector.injectAttachmentResolver(fragment, new AttachmentResolver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule)));
            ChatMessagesInjector.injectMessageRepository(fragment, new MessageRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule)));
            ChatMessagesInjector.injectAttachmentOpener(fragment, new AttachmentOpener(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule)));
            ChatMessagesInjector.injectLinkOpener(fragment, new LinkOpener());
            ChatMessagesInjector.injectChatNavigator(fragment, new ChatNavigator());
            return fragment;
        }

        /**
         * Sets the cached AccountManager and ChatSettings only.
         */
        private ChatSettingsDialog injectChatSettingsDialogMembers(ChatSettingsDialog dialog) {
            ChatSettingsDialogInjector.injectAccountManager(dialog, singletonComponent.accountManagerProvider.get());
            ChatSettingsDialogInjector.injectChatSettings(dialog, singletonComponent.chatSettingsProvider.get());
            return dialog;
        }

        /**
         * Begins with the base-dialog members rather than the chat base-fragment ones, then the
         * properties members. Its MessageSender is built through the singleton component and so
         * brings a new HttpRequester; requireActivity() needs it attached.
         */
        private ChatPropertiesFragment injectChatPropertiesFragmentMembers(ChatPropertiesFragment fragment) {
            net.syronix.channels.ChatBaseDialogInjector.injectToaster(fragment, new Toaster());
            net.syronix.channels.ChatBaseDialogInjector.injectLoginHelper(fragment, singletonComponent.loginHelper());
            ChatPropertiesFragmentInjector.injectAccountManager(fragment, singletonComponent.accountManagerProvider.get());
            ChatPropertiesFragmentInjector.injectChatStateHolder(fragment,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            ChatPropertiesFragmentInjector.injectChatDialogs(fragment, singletonComponent.chatDialogs());
            ChatPropertiesFragmentInjector.injectToaster(fragment, new Toaster());
            ChatPropertiesFragmentInjector.injectConfig(fragment, new Config());
            ChatPropertiesFragmentInjector.injectClock(fragment, new SystemClock());
            ChatPropertiesFragmentInjector.injectLanguageSettingsSender(fragment, new LanguageSettingsSender());
            ChatPropertiesFragmentInjector.injectEventBus(fragment, new EventBus());
            ChatPropertiesFragmentInjector.injectUtils(fragment, new Utils());
            ChatPropertiesFragmentInjector.injectChatSettings(fragment, singletonComponent.chatSettingsProvider.get());
            // The screen's own parts, which the members above do not give.
            ChatPropertiesFragmentInjector.injectDialogNavigator(fragment, new DialogNavigator(fragment.requireActivity()));
            ChatPropertiesFragmentInjector.injectAccountsChecker(fragment, new AccountsChecker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule)));
            ChatPropertiesFragmentInjector.injectAnalytics(fragment, new Analytics());
            ChatPropertiesFragmentInjector.injectSettings(fragment, new unnamed.Settings());
            ChatPropertiesFragmentInjector.injectLogger(fragment, new Logger());
            ChatPropertiesFragmentInjector.injectChannelRepository(fragment, new unnamed.ChannelRepository());
            ChatPropertiesFragmentInjector.injectMessageSender(fragment, singletonComponent.messageSender());
            ChatPropertiesFragmentInjector.injectLanguageSettings(fragment, new LanguageSettingsSender());
            ChatPropertiesFragmentInjector.injectLocaleProvider(fragment, new LocaleProvider());
            return fragment;
        }

        /**
         * Four layers: chat base, chat list, the ChatFragmentInjector set also used for
         * ChatFragmentOld, then the search members. The cached PermissionHelper is passed as
         * ChatDataProvider three times, the same object each time.
         */
        private ChatSearchFragment injectChatSearchFragmentMembers(ChatSearchFragment fragment) {
            net.syronix.channels.ChatBaseFragmentInjector.injectChatStateHolder(fragment,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            net.syronix.channels.ChatBaseFragmentInjector.injectToaster(fragment, new Toaster());
            net.syronix.channels.ChatListFragmentInjector.injectAccountManager(fragment,
                    singletonComponent.accountManagerProvider.get());
            net.syronix.channels.ChatListFragmentInjector.injectChatDataProvider(fragment,
                    (ChatDataProvider) singletonComponent.permissionHelperProvider.get());
            net.syronix.channels.ChatListFragmentInjector.injectEventBus(fragment, new EventBus());
            ChatFragmentInjector.injectChatDataProvider(fragment,
                    (ChatDataProvider) singletonComponent.permissionHelperProvider.get());
            ChatFragmentInjector.injectChartTask(fragment, chartTask());
            ChatFragmentInjector.injectAccountManager(fragment, singletonComponent.accountManagerProvider.get());
            ChatFragmentInjector.injectAuthProvider(fragment, singletonComponent.authProvider());
            ChatFragmentInjector.injectDownloadTask(fragment, downloadTask());
            ChatFragmentInjector.injectHttpClient(fragment, singletonComponent.httpClientProvider.get());
            ChatFragmentInjector.injectDownloadDispatcher(fragment, singletonComponent.downloadDispatcherProvider.get());
            ChatFragmentInjector.injectUtils(fragment, new Utils());
            ChatFragmentInjector.injectToaster(fragment, new Toaster());
            ChatFragmentInjector.injectChatDialogs(fragment, singletonComponent.chatDialogs());
            ChatFragmentInjector.injectSymbolsStore(fragment, symbolsStore());
            ChatFragmentInjector.injectServersStore(fragment, singletonComponent.serversStore());
            ChatFragmentInjector.injectOrdersTask(fragment, ordersTask());
            ChatFragmentInjector.injectAccountsStore(fragment, singletonComponent.accountsStore());
            ChatFragmentInjector.injectChatStateHolder(fragment,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            ChatSearchFragmentInjector.injectChatDataProvider(fragment,
                    (ChatDataProvider) singletonComponent.permissionHelperProvider.get());
            ChatSearchFragmentInjector.injectNotifications(fragment, singletonComponent.notificationsBaseProvider.get());
            ChatSearchFragmentInjector.injectAccountManager(fragment, singletonComponent.accountManagerProvider.get());
            ChatSearchFragmentInjector.injectChatDialogs(fragment, singletonComponent.chatDialogs());
            ChatSearchFragmentInjector.injectToaster(fragment, new Toaster());
            ChatSearchFragmentInjector.injectFilterChannel(fragment, singletonComponent.filterChannelProvider.get());
            // The screen's own parts, which the members above do not give.
            ChatSearchFragmentInjector.injectDialogNavigator(fragment, new DialogNavigator(fragment.requireActivity()));
            ChatSearchFragmentInjector.injectAccountsChecker(fragment, new AccountsChecker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule)));
            ChatSearchFragmentInjector.injectSearchApi(fragment, new net.syronix.channels.SearchApi());
            ChatSearchFragmentInjector.injectSearchAdapter(fragment, new unnamed.SearchAdapter());
            return fragment;
        }

        /**
         * Chat base members, then its own; two separate Toaster objects result, and
         * requireActivity() needs the fragment attached.
         */
        private ChatShareContentFragment injectChatShareContentFragmentMembers(ChatShareContentFragment fragment) {
            net.syronix.channels.ChatBaseFragmentInjector.injectChatStateHolder(fragment,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            net.syronix.channels.ChatBaseFragmentInjector.injectToaster(fragment, new Toaster());
            ChatShareContentFragmentInjector.injectAccountManager(fragment,
                    singletonComponent.accountManagerProvider.get());
            ChatShareContentFragmentInjector.injectNotifications(fragment,
                    singletonComponent.notificationsBaseProvider.get());
            ChatShareContentFragmentInjector.injectChatSettings(fragment, singletonComponent.chatSettingsProvider.get());
            ChatShareContentFragmentInjector.injectUtils(fragment, new Utils());
            ChatShareContentFragmentInjector.injectChatDialogs(fragment, singletonComponent.chatDialogs());
            ChatShareContentFragmentInjector.injectToaster(fragment, new Toaster());
            ChatShareContentFragmentInjector.injectScheduler(fragment, new Scheduler());
            // The screen's own parts, which the members above do not give.
            ChatShareContentFragmentInjector.injectDialogNavigator(fragment, new DialogNavigator(fragment.requireActivity()));
            ChatShareContentFragmentInjector.injectAccountsChecker(fragment, new AccountsChecker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule)));
            ChatShareContentFragmentInjector.injectSettings(fragment, new unnamed.Settings());
            ChatShareContentFragmentInjector.injectChannelApi(fragment, new unnamed.ChannelApi());
            ChatShareContentFragmentInjector.injectLogger(fragment, new Logger());
            return fragment;
        }

        /**
         * Sets only the cached Navigator through ProgressFragmentInjector.
         */
        private ProgressFragment injectProgressFragmentMembers(ProgressFragment fragment) {
            ProgressFragmentInjector.injectNavigator(fragment, singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * Like the other navigator-only injections below, this sets the one cached Navigator and
         * nothing else.
         */
        private IndicatorLevelsFragment injectIndicatorLevelsFragmentMembers(IndicatorLevelsFragment fragment) {
            net.syronix.metatrader4.ui.indicators.IndicatorLevelsFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private IndicatorParamsFragment injectIndicatorParamsFragmentMembers(IndicatorParamsFragment fragment) {
            net.syronix.metatrader4.ui.indicators.IndicatorParamsFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private IndicatorsFragment injectIndicatorsFragmentMembers(IndicatorsFragment fragment) {
            net.syronix.metatrader4.ui.indicators.IndicatorsFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private JournalFragment injectJournalFragmentMembers(JournalFragment fragment) {
            net.syronix.metatrader4.ui.journal.JournalFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * Only the two base-dialog members; the LoginHelper is new but wraps the cached AppState.
         */
        private LanguageListFragment injectLanguageListFragmentMembers(LanguageListFragment fragment) {
            net.syronix.channels.ChatBaseDialogInjector.injectToaster(fragment, new Toaster());
            net.syronix.channels.ChatBaseDialogInjector.injectLoginHelper(fragment, singletonComponent.loginHelper());
            return fragment;
        }

        /**
         * The cached Navigator and DeviceStore; the DeviceStore is the same one
         * BrokerInfoViewModel and ServerListViewModel receive.
         */
        private LoginFragment injectLoginFragmentMembers(LoginFragment fragment) {
            LoginInjector.injectNavigator(fragment, singletonComponent.navigatorProvider.get());
            LoginInjector.injectDeviceStore(fragment, singletonComponent.deviceStoreProvider.get());
            return fragment;
        }

        private MailFragment injectMailFragmentMembers(MailFragment fragment) {
            net.syronix.metatrader4.ui.mail.MailFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private MailListFragment injectMailListFragmentMembers(MailListFragment fragment) {
            net.syronix.metatrader4.ui.mail.MailListFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private NewsCategoriesFragment injectNewsCategoriesFragmentMembers(NewsCategoriesFragment fragment) {
            net.syronix.metatrader4.ui.news.fragments.NewsCategoriesFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private NewsFragment injectNewsFragmentMembers(NewsFragment fragment) {
            net.syronix.metatrader4.ui.news.fragments.NewsFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private NewsListFragment injectNewsListFragmentMembers(NewsListFragment fragment) {
            net.syronix.metatrader4.ui.news.fragments.NewsListFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private OTPFragment injectOTPFragmentMembers(OTPFragment fragment) {
            net.syronix.metatrader4.ui.otp.OTPFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private OTPPassword injectOTPPasswordMembers(OTPPassword fragment) {
            net.syronix.metatrader4.ui.otp.OTPPasswordInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private ObjectAddFragment injectObjectAddFragmentMembers(ObjectAddFragment fragment) {
            net.syronix.metatrader4.ui.objects.ObjectAddFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private ObjectInfoFragment injectObjectInfoFragmentMembers(ObjectInfoFragment fragment) {
            net.syronix.metatrader4.ui.objects.ObjectInfoFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * New per call; the three dialogs-fragment injections call it, one of them twice.
         */
        private RetryPolicy retryPolicy() {
            return new RetryPolicy(new Serializer());
        }

        private ObjectLevelsFragment injectObjectLevelsFragmentMembers(ObjectLevelsFragment fragment) {
            net.syronix.metatrader4.ui.objects.ObjectLevelsFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * New per call with its own CookieProvider, separate from those inside each HttpRequester;
         * the cached CacheProvider is shared as ChatMessageStore.
         */
        private FileHelper fileHelper() {
            return new FileHelper(singletonComponent.accountManagerProvider.get(), singletonComponent.cookieProvider(),
                    (ChatMessageStore) singletonComponent.cacheProvider.get());
        }

        private ObjectsFragment injectObjectsFragmentMembers(ObjectsFragment fragment) {
            net.syronix.metatrader4.ui.objects.ObjectsFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * New per call; the settings and messages fragment injections each get their own.
         */
        private ResourceHelper resourceHelper() {
            return new ResourceHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule), new Serializer());
        }

        /**
         * Sets the TradeBaseFragment member first, then OrderFragment's own navigator member; both
         * receive the same cached Navigator.
         */
        private OrderFragment injectOrderFragmentMembers(OrderFragment fragment) {
            net.syronix.metatrader4.ui.trade.TradeBaseFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            net.syronix.metatrader4.ui.trade.OrderFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * Runs from the constructor after the parent references are set; the SwitchingProvider
         * captures fragmentComponent and calls its setOfInterceptor() only at get() time.
         */
        private void initialize(Fragment fragment) {
            chatServiceProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent,
                    activityComponent, fragmentComponent, 0);
        }

        private OrderSendFragment injectOrderSendFragmentMembers(OrderSendFragment fragment) {
            net.syronix.metatrader4.ui.trade.OrderSendFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private AccountParamsFragment injectAccountParamsFragmentMembers(AccountParamsFragment fragment) {
            net.syronix.metatrader4.ui.accounts.AccountParamsFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * Gets no ChatStateHolder here, only its own members; requireActivity() needs the fragment
         * attached.
         */
        private PopularChannelsFragment injectPopularChannelsFragmentMembers(PopularChannelsFragment fragment) {
            PopularChannelsFragmentInjector.injectChatDialogs(fragment, singletonComponent.chatDialogs());
            PopularChannelsFragmentInjector.injectAccountManager(fragment, singletonComponent.accountManagerProvider.get());
            PopularChannelsFragmentInjector.injectNotifications(fragment,
                    singletonComponent.notificationsBaseProvider.get());
            PopularChannelsFragmentInjector.injectToaster(fragment, new Toaster());
            // The screen's own parts, which the members above do not give.
            PopularChannelsFragmentInjector.injectDialogNavigator(fragment, new DialogNavigator(fragment.requireActivity()));
            PopularChannelsFragmentInjector.injectAccountsChecker(fragment, new AccountsChecker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule)));
            return fragment;
        }

        private AccountTypeFragment injectAccountTypeFragmentMembers(AccountTypeFragment fragment) {
            net.syronix.metatrader4.ui.accounts.AccountTypeFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * Chat base and list members, then its own. PermissionHelper is set as ChatDataProvider
         * twice, the same object; DownloadTask, SettingsHelper, SymbolsStore, OrdersTask and
         * AccountsStore are new.
         */
        private PushMessagesFragment injectPushMessagesFragmentMembers(PushMessagesFragment fragment) {
            net.syronix.channels.ChatBaseFragmentInjector.injectChatStateHolder(fragment,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            net.syronix.channels.ChatBaseFragmentInjector.injectToaster(fragment, new Toaster());
            net.syronix.channels.ChatListFragmentInjector.injectAccountManager(fragment,
                    singletonComponent.accountManagerProvider.get());
            net.syronix.channels.ChatListFragmentInjector.injectChatDataProvider(fragment,
                    (ChatDataProvider) singletonComponent.permissionHelperProvider.get());
            net.syronix.channels.ChatListFragmentInjector.injectEventBus(fragment, new EventBus());
            PushMessagesInjector.injectChatDataProvider(fragment,
                    (ChatDataProvider) singletonComponent.permissionHelperProvider.get());
            PushMessagesInjector.injectSettingsHelper(fragment, settingsHelper());
            PushMessagesInjector.injectNotificationsBase(fragment, singletonComponent.notificationsBaseProvider.get());
            PushMessagesInjector.injectAccountManager(fragment, singletonComponent.accountManagerProvider.get());
            PushMessagesInjector.injectHttpClient(fragment, singletonComponent.httpClientProvider.get());
            PushMessagesInjector.injectAuthProvider(fragment, singletonComponent.authProvider());
            PushMessagesInjector.injectDownloadTask(fragment, downloadTask());
            PushMessagesInjector.injectDownloadDispatcher(fragment, singletonComponent.downloadDispatcherProvider.get());
            PushMessagesInjector.injectSymbolsStore(fragment, symbolsStore());
            PushMessagesInjector.injectChatDialogs(fragment, singletonComponent.chatDialogs());
            PushMessagesInjector.injectOrdersTask(fragment, ordersTask());
            PushMessagesInjector.injectAccountsStore(fragment, singletonComponent.accountsStore());
            PushMessagesInjector.injectFilterChannel(fragment, singletonComponent.filterChannelProvider.get());
            return fragment;
        }

        private AccountsFragment injectAccountsFragmentMembers(AccountsFragment fragment) {
            net.syronix.metatrader4.ui.accounts.AccountsFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private SelectedEditFragment injectSelectedEditFragmentMembers(SelectedEditFragment fragment) {
            net.syronix.metatrader4.ui.selected.SelectedEditFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private ScriptFragment injectScriptFragmentMembers(ScriptFragment fragment) {
            ScriptFragmentInjector.injectNavigator(fragment, singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private SelectedFragment injectSelectedFragmentMembers(SelectedFragment fragment) {
            net.syronix.metatrader4.ui.selected.SelectedFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * Base-fragment member first, the cached AppState as AppStateHolder, then its own
         * navigator.
         */
        private AllocDemoAccountFragment injectAllocDemoAccountFragmentMembers(AllocDemoAccountFragment fragment) {
            net.syronix.metatrader4.ui.common.BaseFragmentInjector.injectAppStateHolder(fragment,
                    (AppStateHolder) singletonComponent.appStateProvider.get());
            net.syronix.metatrader4.ui.accounts.AllocDemoAccountFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        private SendDescriptionFragment injectSendDescriptionFragmentMembers(SendDescriptionFragment fragment) {
            net.syronix.metatrader4.ui.journal.SendDescriptionFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * The two members shared by chat dialogs: a new Toaster and a new LoginHelper around the
         * cached AppState.
         */
        private net.syronix.channels.ChatBaseDialog injectChatBaseDialogMembers(
                net.syronix.channels.ChatBaseDialog dialog) {
            net.syronix.channels.ChatBaseDialogInjector.injectToaster(dialog, new Toaster());
            net.syronix.channels.ChatBaseDialogInjector.injectLoginHelper(dialog, singletonComponent.loginHelper());
            return dialog;
        }

        private SendMailFragment injectSendMailFragmentMembers(SendMailFragment fragment) {
            net.syronix.metatrader4.ui.mail.SendMailFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * Chat base members, then the three list members; the EventBus is new per injection.
         */
        private net.syronix.channels.ChatListFragment injectChatListFragmentMembers(
                net.syronix.channels.ChatListFragment fragment) {
            net.syronix.channels.ChatBaseFragmentInjector.injectChatStateHolder(fragment,
                    (ChatStateHolder) singletonComponent.appStateProvider.get());
            net.syronix.channels.ChatBaseFragmentInjector.injectToaster(fragment, new Toaster());
            net.syronix.channels.ChatListFragmentInjector.injectAccountManager(fragment,
                    singletonComponent.accountManagerProvider.get());
            net.syronix.channels.ChatListFragmentInjector.injectChatDataProvider(fragment,
                    (ChatDataProvider) singletonComponent.permissionHelperProvider.get());
            net.syronix.channels.ChatListFragmentInjector.injectEventBus(fragment, new EventBus());
            return fragment;
        }

        /**
         * A new ResourceHelper and SettingsHelper for each injection, and the cached Navigator.
         */
        private SettingsFragment injectSettingsFragmentMembers(SettingsFragment fragment) {
            net.syronix.metatrader4.ui.settings.SettingsFragmentInjector.injectResourceHelper(fragment,
                    resourceHelper());
            net.syronix.metatrader4.ui.settings.SettingsFragmentInjector.injectSettingsHelper(fragment,
                    settingsHelper());
            net.syronix.metatrader4.ui.settings.SettingsFragmentInjector.injectNavigator(fragment,
                    singletonComponent.navigatorProvider.get());
            return fragment;
        }

        /**
         * Each public inject method forwards to its private helper and drops the returned object;
         * members are set on the passed-in instance.
         */
        @Override
        public void injectNewsCategoriesFragment(NewsCategoriesFragment fragment) {
            injectNewsCategoriesFragmentMembers(fragment);
        }

        @Override
        public void injectChatDialogsFragmentChannels(ChatDialogsFragmentChannels fragment) {
            injectChatDialogsFragmentChannelsMembers(fragment);
        }

        @Override
        public void injectTradeBaseFragment(net.syronix.metatrader4.ui.trade.TradeBaseFragment fragment) {
            injectTradeBaseFragmentMembers(fragment);
        }

        @Override
        public void injectChatPropertiesFragment(ChatPropertiesFragment fragment) {
            injectChatPropertiesFragmentMembers(fragment);
        }

        @Override
        public void injectChatDialogsFragmentMt5(ChatDialogsFragmentMt5 mt) {
            injectChatDialogsFragmentMt5Members(mt);
        }

        @Override
        public void injectChatSearchFragment(ChatSearchFragment fragment) {
            injectChatSearchFragmentMembers(fragment);
        }

        @Override
        public void injectChatInputFragment(ChatInputFragment fragment) {
            injectChatInputFragmentMembers(fragment);
        }

        @Override
        public void injectSendMailFragment(SendMailFragment fragment) {
            injectSendMailFragmentMembers(fragment);
        }

        @Override
        public void injectAccountParamsFragment(AccountParamsFragment fragment) {
            injectAccountParamsFragmentMembers(fragment);
        }

        @Override
        public void injectObjectInfoFragment(ObjectInfoFragment fragment) {
            injectObjectInfoFragmentMembers(fragment);
        }

        @Override
        public void injectOrderSendFragment(OrderSendFragment fragment) {
            injectOrderSendFragmentMembers(fragment);
        }

        @Override
        public void injectSettingsFragment(SettingsFragment fragment) {
            injectSettingsFragmentMembers(fragment);
        }

        @Override
        public void injectChangePasswordFragment(ChangePasswordFragment fragment) {
            injectChangePasswordFragmentMembers(fragment);
        }

        @Override
        public void injectChatLoginDialog(ChatLoginDialog dialog) {
            injectChatLoginDialogMembers(dialog);
        }

        @Override
        public void injectBrokerInfoFragment(BrokerInfoFragment fragment) {
            injectBrokerInfoFragmentMembers(fragment);
        }

        @Override
        public void injectOTPFragment(OTPFragment fragment) {
            injectOTPFragmentMembers(fragment);
        }

        @Override
        public void injectChartsFragment(ChartsFragment fragment) {
            injectChartsFragmentMembers(fragment);
        }

        @Override
        public void injectAccountsFragment(AccountsFragment fragment) {
            injectAccountsFragmentMembers(fragment);
        }

        @Override
        public void injectOrderFragment(OrderFragment fragment) {
            injectOrderFragmentMembers(fragment);
        }

        @Override
        public void injectOTPPassword(OTPPassword fragment) {
            injectOTPPasswordMembers(fragment);
        }

        @Override
        public void injectJournalFragment(JournalFragment fragment) {
            injectJournalFragmentMembers(fragment);
        }

        /**
         * Sets nothing: no members are injected for this type.
         */
        @Override
        public void injectChatCropDialog(ChatCropDialog dialog) {}

        @Override
        public void injectSymbolsFoldersFragment(SymbolsFoldersFragment fragment) {
            injectSymbolsFoldersFragmentMembers(fragment);
        }

        @Override
        public void injectAllocDemoAccountFragment(AllocDemoAccountFragment fragment) {
            injectAllocDemoAccountFragmentMembers(fragment);
        }

        @Override
        public void injectIndicatorParamsFragment(IndicatorParamsFragment fragment) {
            injectIndicatorParamsFragmentMembers(fragment);
        }

        @Override
        public void injectChatBaseFragment(net.syronix.channels.ChatBaseFragment fragment) {
            injectChatBaseFragmentMembers(fragment);
        }

        /**
         * Delegates to the owning activity component, so a fragment gets a new key set and
         * view-model builder bound to the same retained component as its activity.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityComponent.getHiltInternalFactoryFactory();
        }

        /**
         * Sets nothing; the object is returned to the caller untouched.
         */
        @Override
        public void injectChatEmptyState(ChatEmptyState state) {}

        @Override
        public void injectLanguageListFragment(LanguageListFragment fragment) {
            injectLanguageListFragmentMembers(fragment);
        }

        @Override
        public void injectIndicatorsFragment(IndicatorsFragment fragment) {
            injectIndicatorsFragmentMembers(fragment);
        }

        @Override
        public void injectSendDescriptionFragment(SendDescriptionFragment fragment) {
            injectSendDescriptionFragmentMembers(fragment);
        }

        @Override
        public void injectObjectLevelsFragment(ObjectLevelsFragment fragment) {
            injectObjectLevelsFragmentMembers(fragment);
        }

        @Override
        public void injectChatDialogsChannelsInjector(ChatDialogsChannelsInjector fragment) {
            injectChatDialogsChannelsInjectorMembers(fragment);
        }

        /**
         * Sets nothing for this fragment type.
         */
        @Override
        public void injectServersListFragment(ServersListFragment fragment) {}

        @Override
        public void injectMailListFragment(MailListFragment fragment) {
            injectMailListFragmentMembers(fragment);
        }

        @Override
        public void injectChatMessagesFragment(ChatMessagesFragment fragment) {
            injectChatMessagesFragmentMembers(fragment);
        }

        @Override
        public void injectChatShareContentFragment(ChatShareContentFragment fragment) {
            injectChatShareContentFragmentMembers(fragment);
        }

        @Override
        public void injectChartWindowsFragment(ChartWindowsFragment fragment) {
            injectChartWindowsFragmentMembers(fragment);
        }

        @Override
        public void injectLoginFragment(LoginFragment fragment) {
            injectLoginFragmentMembers(fragment);
        }

        @Override
        public void injectNewsListFragment(NewsListFragment fragment) {
            injectNewsListFragmentMembers(fragment);
        }

        @Override
        public void injectBaseFragment(net.syronix.metatrader4.ui.common.BaseFragment fragment) {
            injectBaseFragmentMembers(fragment);
        }

        @Override
        public void injectPopularChannelsFragment(PopularChannelsFragment fragment) {
            injectPopularChannelsFragmentMembers(fragment);
        }

        @Override
        public void injectNewsFragment(NewsFragment fragment) {
            injectNewsFragmentMembers(fragment);
        }

        @Override
        public void injectChatMembersFragment(ChatMembersFragment fragment) {
            injectChatMembersFragmentMembers(fragment);
        }

        @Override
        public void injectIndicatorLevelsFragment(IndicatorLevelsFragment fragment) {
            injectIndicatorLevelsFragmentMembers(fragment);
        }

        @Override
        public void injectPushMessagesFragment(PushMessagesFragment fragment) {
            injectPushMessagesFragmentMembers(fragment);
        }

        @Override
        public void injectSymbolsFragment(SymbolsFragment fragment) {
            injectSymbolsFragmentMembers(fragment);
        }

        @Override
        public void injectProgressFragment(ProgressFragment fragment) {
            injectProgressFragmentMembers(fragment);
        }

        @Override
        public void injectChatFragmentOld(ChatFragmentOld fragment) {
            injectChatFragmentOldMembers(fragment);
        }

        @Override
        public void injectSelectedEditFragment(SelectedEditFragment fragment) {
            injectSelectedEditFragmentMembers(fragment);
        }

        @Override
        public void injectMailFragment(MailFragment fragment) {
            injectMailFragmentMembers(fragment);
        }

        @Override
        public void injectSymbolInfoFragment(SymbolInfoFragment fragment) {
            injectSymbolInfoFragmentMembers(fragment);
        }

        @Override
        public void injectImageDialog(ImageDialog dialog) {
            injectImageDialogMembers(dialog);
        }

        @Override
        public void injectScriptFragment(ScriptFragment fragment) {
            injectScriptFragmentMembers(fragment);
        }

        @Override
        public void injectChatCreateFragmentNew(ChatCreateFragmentNew fragment) {
            injectChatCreateFragmentNewMembers(fragment);
        }

        @Override
        public void injectChatBannedUsersFragment(ChatBannedUsersFragment fragment) {
            injectChatBannedUsersFragmentMembers(fragment);
        }

        @Override
        public void injectSelectedFragment(SelectedFragment fragment) {
            injectSelectedFragmentMembers(fragment);
        }

        @Override
        public void injectChatBaseDialog(net.syronix.channels.ChatBaseDialog dialog) {
            injectChatBaseDialogMembers(dialog);
        }

        @Override
        public void injectObjectAddFragment(ObjectAddFragment fragment) {
            injectObjectAddFragmentMembers(fragment);
        }

        @Override
        public void injectChatListFragment(net.syronix.channels.ChatListFragment fragment) {
            injectChatListFragmentMembers(fragment);
        }

        @Override
        public void injectChatNameDialog(ChatNameDialog dialog) {
            injectChatNameDialogMembers(dialog);
        }

        @Override
        public void injectChatGroupConstructor(ChatGroupConstructor fragment) {
            injectChatGroupConstructorMembers(fragment);
        }

        @Override
        public void injectChatSettingsDialog(ChatSettingsDialog dialog) {
            injectChatSettingsDialogMembers(dialog);
        }

        @Override
        public void injectObjectsFragment(ObjectsFragment fragment) {
            injectObjectsFragmentMembers(fragment);
        }

        @Override
        public void injectAccountTypeFragment(AccountTypeFragment fragment) {
            injectAccountTypeFragmentMembers(fragment);
        }

        @Override
        public void injectChatCreateFragment(ChatCreateFragment fragment) {
            injectChatCreateFragmentMembers(fragment);
        }

        /**
         * Parent references are assigned before initialize(), which passes this component to the
         * SwitchingProvider.
         */
        private FragmentComponentImpl(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent,
                Fragment fragment) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            initialize(fragment);
        }

        // Creates the binding selected by id.
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonComponentImpl singletonComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ActivityComponentImpl activityComponent;
            private final FragmentComponentImpl fragmentComponent;
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponent,
                    ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent,
                    FragmentComponentImpl fragmentComponent, int id) {
                this.singletonComponent = singletonComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.activityComponent = activityComponent;
                this.fragmentComponent = fragmentComponent;
                this.id = id;
            }

            /**
             * Only id 0 is wired, by initialize(); any other id throws AssertionError(id).
             */
            @Override
            public T get() {
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return (T) new ChatService(fragmentComponent.setOfInterceptor(), new Analytics(), new SystemClock());
            }
        }
    }

    /**
     * Collects the one required input for a service component. build() without service() throws
     * IllegalStateException naming Service; service(null) throws NullPointerException.
     */
    private static final class ServiceComponentBuilder implements ServiceInjectorFactory {
        private Service service;
        private final SingletonComponentImpl singletonComponent;

        @Override
        public ServiceComponentBase build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(singletonComponent, service);
        }

        @Override
        public ServiceComponentBuilder service(Service value) {
            service = Preconditions.checkNotNull(value);
            return this;
        }

        private ServiceComponentBuilder(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }
    }

    /**
     * Both the saved-state handle and the registry are required; build() throws
     * IllegalStateException naming whichever class was not set, checking the handle first.
     */
    private static final class ViewModelComponentBuilder implements ViewModelInjectorFactory {
        private SavedStateHandle savedStateHandle;
        private ViewModelRegistry viewModelRegistry;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        @Override
        public ViewModelComponentBase build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelRegistry, ViewModelRegistry.class);
            // Each build() makes a new view-model component with fresh providers bound to the same
            // singleton and retained components.
            return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle,
                    viewModelRegistry);
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelRegistry(ViewModelRegistry registry) {
            viewModelRegistry = Preconditions.checkNotNull(registry);
            return this;
        }

        private ViewModelComponentBuilder(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    /**
     * Requires a fragment; build() throws IllegalStateException if fragment() was not called. Each
     * build() makes a new component, so every fragment injection gets its own ChatService
     * provider.
     */
    private static final class FragmentComponentBuilder implements FragmentInjectorFactory {
        private Fragment fragment;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        @Override
        public FragmentComponentBase build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent,
                    fragment);
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment value) {
            fragment = Preconditions.checkNotNull(value);
            return this;
        }

        private FragmentComponentBuilder(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }
    }

    /**
     * Requires an activity before build(); each build() makes a new activity component tied to the
     * retained component this builder was created with.
     */
    private static final class ActivityComponentBuilder implements ActivityInjectorFactory {
        private Activity activity;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        @Override
        public ActivityComponentBuilder activity(Activity value) {
            activity = Preconditions.checkNotNull(value);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
        }

        private ActivityComponentBuilder(SingletonComponentImpl singletonComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    /**
     * Holds only the singleton component, captured when retainedComponentBuilder() creates it.
     */
    private static final class ActivityRetainedComponentBuilder implements ActivityRetainedInjectorFactory {
        private final SingletonComponentImpl singletonComponent;

        @Override
        public ActivityRetainedComponentBase build() {
            // This builder takes no inputs. Every build() creates a new retained component with a
            // new ContextScopedModule, so the ActivityRetainedLifecycle and context-scoped value of one retained
            // component are never reused by another.
            return new ActivityRetainedComponentImpl(singletonComponent, new ContextScopedModule());
        }

        private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }
    }
}
