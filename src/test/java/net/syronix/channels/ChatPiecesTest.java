/*
 * Checks two chat pieces: LanguageSettingsSender's hand-off through a FragmentHost, and Hilt
 * injection of six chat fragments from MainActivity's fragment component. The language test fakes
 * FragmentHost with anonymous classes that record navigation arguments. It then delivers a choice
 * by setting a fragment result on the activity's manager and expects the callback to receive the
 * chosen Locale. The injection test attaches each fragment, builds its fragment component and
 * calls the matching inject method. It then checks that the fields are filled and that some
 * bindings are one shared instance.
 */
package net.syronix.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.syronix.metatrader4.ui.MainActivity;
import net.syronix.metatrader4pro.R;
import unnamed.AccountManager;
import unnamed.FragmentComponentBase;
import unnamed.FragmentHost;
import unnamed.FragmentManagerWrapper;
import unnamed.LocalizedString;

@RunWith(RobolectricTestRunner.class)
public class ChatPiecesTest {

    @Test
    public void languageSelectorOpensAndReportsTheChoice() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        List<Bundle> opened = new ArrayList<>();
        List<Locale> chosen = new ArrayList<>();
        // The host wraps the activity's own manager, so a result set on that manager is expected
        // to reach the sender's callback.
        FragmentHost host = new FragmentHost() {
            public FragmentManagerWrapper getChildManager() {
                return new FragmentManagerWrapper(manager);
            }

            public void navigateTo(int destinationId, Bundle args) {
                // The sender must navigate to the language selector destination; any other id
                // fails inside this call.
                assertEquals(R.id.language_selector, destinationId);
                opened.add(args);
            }
        };
        new LanguageSettingsSender().sendLanguageSettings(activity, host, Locale.GERMANY, chosen::add);
        // The initial language is passed in Locale.toString form, "de_DE" for Locale.GERMANY,
        // together with a back-stack entry of 0.
        assertEquals("de_DE", opened.get(0).getString("INITIAL_LANGUAGE"));
        assertEquals(0, opened.get(0).getInt("BACK_STACK_ENTRY"));

        Bundle result = new Bundle();
        result.putSerializable("language", new LocalizedString("Français", Locale.FRENCH));
        // The result travels under the "language" key as a LocalizedString, and the callback
        // receives only its Locale.
        manager.setFragmentResult("language", result);
        // Idling delivers the fragment result to the listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Locale.FRENCH, chosen.get(0));

        // Without a child manager nothing opens; a null language goes as null.
        FragmentHost bare = new FragmentHost() {
            public FragmentManagerWrapper getChildManager() {
                // A host without a child manager.
                return null;
            }

            public void navigateTo(int destinationId, Bundle args) {
                opened.add(args);
            }
        };
        new LanguageSettingsSender().sendLanguageSettings(activity, bare, Locale.ITALIAN, chosen::add);
        // Still one entry, so the sender never called navigateTo on a host without a child
        // manager.
        assertEquals(1, opened.size());
        // A null locale with a null callback must still navigate, and the second recorded bundle
        // has no initial language.
        new LanguageSettingsSender().sendLanguageSettings(activity, host, null, null);
        assertNull(opened.get(1).getString("INITIAL_LANGUAGE"));
    }

    @Test
    public void graphInjectsTheChatFragmentsThroughTheirInjectors() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChatSearchFragment search = inject(activity, new ChatSearchFragment());
        PopularChannelsFragment popular = inject(activity, new PopularChannelsFragment());
        ChatCreateFragment create = inject(activity, new ChatCreateFragment());
        ChatCreateFragmentNew createNew = inject(activity, new ChatCreateFragmentNew());
        ChatShareContentFragment share = inject(activity, new ChatShareContentFragment());
        ChatPropertiesFragment properties = inject(activity, new ChatPropertiesFragment());

        AccountManager accounts = search.accountManager;
        assertNotNull(accounts);
        assertNotNull(search.searchApi);
        assertNotNull(search.searchAdapter);
        assertNotNull(search.dialogNavigator);
        assertNotNull(search.notifications);
        assertNotNull(popular.accountsChecker);
        // assertSame shows one AccountManager instance reaching fragments built from separate
        // components.
        assertSame(accounts, popular.accountManager);
        assertNotNull(create.languageSettings);
        assertNotNull(create.localeProvider);
        assertNotNull(create.channelApi);
        assertNotNull(createNew.dispatcher);
        assertNotNull(createNew.chatValidator);
        assertNotNull(createNew.logger);
        assertNotNull(share.settings);
        // The notifications binding is likewise one instance shared between the search and share
        // fragments.
        assertSame(search.notifications, share.notifications);
        assertNotNull(properties.channelRepository);
        assertNotNull(properties.messageSender);
        assertNotNull(properties.analytics);
        assertSame(accounts, properties.accountManager);
    }

    /** Attaches the fragment to the activity and injects it from the activity's fragment component. */
    private static <T extends Fragment> T inject(MainActivity activity, T fragment) {
        // commitNow attaches the fragment synchronously, before its component is built.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        // The activity's entry point yields a fragment component builder; each call builds a new
        // component for the given fragment.
        Object component = EntryPoints.get(activity, FragmentComponentManager.FragmentComponentBuilderEntryPoint.class)
                .fragmentComponentBuilder().fragment(fragment).build();
        // Cast to FragmentComponentBase, which declares one inject method per fragment type.
        FragmentComponentBase injector = (FragmentComponentBase) component;
        // Only the branch matching the fragment's type runs. A type not listed here comes back
        // attached but not injected.
        if (fragment instanceof ChatSearchFragment) injector.injectChatSearchFragment((ChatSearchFragment) fragment);
        if (fragment instanceof PopularChannelsFragment) injector.injectPopularChannelsFragment((PopularChannelsFragment) fragment);
        if (fragment instanceof ChatCreateFragment) injector.injectChatCreateFragment((ChatCreateFragment) fragment);
        if (fragment instanceof ChatCreateFragmentNew) injector.injectChatCreateFragmentNew((ChatCreateFragmentNew) fragment);
        if (fragment instanceof ChatShareContentFragment) injector.injectChatShareContentFragment((ChatShareContentFragment) fragment);
        if (fragment instanceof ChatPropertiesFragment) injector.injectChatPropertiesFragment((ChatPropertiesFragment) fragment);
        return fragment;
    }
}
