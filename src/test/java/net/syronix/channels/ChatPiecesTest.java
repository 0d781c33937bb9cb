package net.syronix.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.syronix.metatrader4pro.R;
import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.Analytics;
import unnamed.ChannelApi;
import unnamed.ChannelRepository;
import unnamed.ChatValidator;
import unnamed.DialogNavigator;
import unnamed.Dispatcher;
import unnamed.FragmentHost;
import unnamed.FragmentManagerWrapper;
import unnamed.LocaleProvider;
import unnamed.LocalizedString;
import unnamed.Logger;
import unnamed.MessageSender;
import unnamed.SearchAdapter;
import unnamed.Settings;

@RunWith(RobolectricTestRunner.class)
public class ChatPiecesTest {

    @Test
    public void languageSelectorOpensAndReportsTheChoice() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        List<Bundle> opened = new ArrayList<>();
        List<Locale> chosen = new ArrayList<>();
        FragmentHost host = new FragmentHost() {
            public FragmentManagerWrapper getChildManager() {
                return new FragmentManagerWrapper(manager);
            }

            public void navigateTo(int destinationId, Bundle args) {
                assertEquals(R.id.language_selector, destinationId);
                opened.add(args);
            }
        };
        new LanguageSettingsSender().sendLanguageSettings(activity, host, Locale.GERMANY, chosen::add);
        assertEquals("de_DE", opened.get(0).getString("INITIAL_LANGUAGE"));
        assertEquals(0, opened.get(0).getInt("BACK_STACK_ENTRY"));

        Bundle result = new Bundle();
        result.putSerializable("language", new LocalizedString("Français", Locale.FRENCH));
        manager.setFragmentResult("language", result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Locale.FRENCH, chosen.get(0));

        // Without a child manager nothing opens; a null language goes as null.
        FragmentHost bare = new FragmentHost() {
            public FragmentManagerWrapper getChildManager() {
                return null;
            }

            public void navigateTo(int destinationId, Bundle args) {
                opened.add(args);
            }
        };
        new LanguageSettingsSender().sendLanguageSettings(activity, bare, Locale.ITALIAN, chosen::add);
        assertEquals(1, opened.size());
        new LanguageSettingsSender().sendLanguageSettings(activity, host, null, null);
        assertNull(opened.get(1).getString("INITIAL_LANGUAGE"));
    }

    @Test
    public void injectorsSetTheirFragmentsMembers() {
        AccountManager accounts = new AccountManager(Robolectric.buildActivity(AppCompatActivity.class).get());
        DialogNavigator navigator = new DialogNavigator(null);
        NotificationsBase notifications = new NotificationsBase(null, null);
        AccountsChecker checker = new AccountsChecker(null);
        LanguageSettings language = new LanguageSettingsSender();
        LocaleProvider locales = new LocaleProvider();
        Logger logger = new Logger();
        ChannelApi api = new ChannelApi();
        Settings settings = new Settings();

        ChatSearchFragment search = new ChatSearchFragment();
        SearchApi searchApi = new SearchApi();
        SearchAdapter adapter = new SearchAdapter();
        ChatSearchFragmentInjector.injectSearchApi(search, searchApi);
        ChatSearchFragmentInjector.injectSearchAdapter(search, adapter);
        ChatSearchFragmentInjector.injectNotifications(search, notifications);
        assertSame(searchApi, search.searchApi);
        assertSame(adapter, search.searchAdapter);
        assertSame(notifications, search.notifications);

        PopularChannelsFragment popular = new PopularChannelsFragment();
        PopularChannelsFragmentInjector.injectAccountsChecker(popular, checker);
        PopularChannelsFragmentInjector.injectDialogNavigator(popular, navigator);
        assertSame(checker, popular.accountsChecker);
        assertSame(navigator, popular.dialogNavigator);

        ChatCreateFragment create = new ChatCreateFragment();
        ChatCreateFragmentInjector.injectLanguageSettings(create, language);
        ChatCreateFragmentInjector.injectLocaleProvider(create, locales);
        assertSame(language, create.languageSettings);
        assertSame(locales, create.localeProvider);

        ChatCreateFragmentNew createNew = new ChatCreateFragmentNew();
        Dispatcher dispatcher = new Dispatcher();
        ChatValidator validator = new ChatValidator();
        ChatCreateFragmentNewInjector.injectDispatcher(createNew, dispatcher);
        ChatCreateFragmentNewInjector.injectChatValidator(createNew, validator);
        ChatCreateFragmentNewInjector.injectChannelApi(createNew, api);
        assertSame(dispatcher, createNew.dispatcher);
        assertSame(validator, createNew.chatValidator);
        assertSame(api, createNew.channelApi);

        ChatShareContentFragment share = new ChatShareContentFragment();
        ChatShareContentFragmentInjector.injectSettings(share, settings);
        ChatShareContentFragmentInjector.injectLogger(share, logger);
        assertSame(settings, share.settings);
        assertSame(logger, share.logger);

        ChatPropertiesFragment properties = new ChatPropertiesFragment();
        ChannelRepository channels = new ChannelRepository();
        MessageSender sender = new MessageSender(null, null, null);
        Analytics analytics = new Analytics();
        ChatPropertiesFragmentInjector.injectChannelRepository(properties, channels);
        ChatPropertiesFragmentInjector.injectMessageSender(properties, sender);
        ChatPropertiesFragmentInjector.injectAnalytics(properties, analytics);
        ChatPropertiesFragmentInjector.injectAccountManager(properties, accounts);
        assertSame(channels, properties.channelRepository);
        assertSame(sender, properties.messageSender);
        assertSame(analytics, properties.analytics);
        assertSame(accounts, properties.accountManager);
    }
}
