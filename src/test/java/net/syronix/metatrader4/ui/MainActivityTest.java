/*
 * Starts MainActivity under Robolectric and uses reflection to check how its dependency graph was
 * wired. The application, the activity and its base class must share singleton objects, while a
 * second activity gets its own activity-scoped objects. The first navigation screen and a symbol
 * info fragment added by hand must receive the same objects as the activity. The private `field`
 * helper reads private fields for these identity checks.
 */
package net.syronix.metatrader4.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.lang.reflect.Field;
import java.util.Set;

import net.syronix.metatrader4.MT4Application;
import net.syronix.metatrader4.ui.common.MetaTraderBaseActivity;
import net.syronix.metatrader4.ui.symbols.SymbolInfoFragment;
import net.syronix.metatrader4.ui.symbols.SymbolsFoldersFragment;
import net.syronix.metatrader4pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void mainActivityAndFirstScreenAreInjectedFromTheAppGraph() throws Exception {
        MT4Application application = (MT4Application) RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Runs the tasks queued on the main looper, so work posted during setup has run before
        // fragments are looked up.
        ShadowLooper.idleMainLooper();

        // Singleton bindings: the application, the activity and its base share one instance each.
        assertNotNull(activity.accountManager);
        // Identity, not equality: the account manager held by the application is the same object
        // the activity received.
        assertSame(field(application, MT4Application.class, "accountManager"), activity.accountManager);
        // The activity and MetaTraderBaseActivity each declare an accountManager field, and both
        // must hold the one singleton.
        assertSame(activity.accountManager, field(activity, MetaTraderBaseActivity.class, "accountManager"));
        assertNotNull(activity.notificationsBase);
        assertNotNull(activity.filterChannel);
        assertNotNull(activity.screenNavigator);
        assertNotNull(activity.notifier);
        assertNotNull(activity.chatMediaHelper);
        assertNotNull(activity.taskRunner);
        // The base class receives a set of exactly three credential objects, and the pushSettings
        // object it was given separately must be one of them.
        Set<?> credentials = (Set<?>) field(activity, MetaTraderBaseActivity.class, "credentials");
        assertEquals(3, credentials.size());
        assertTrue(credentials.contains(field(activity, MetaTraderBaseActivity.class, "pushSettings")));

        // The first screen is injected through its fragment component, from the same graph.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // The primary navigation fragment of the host's child manager is the screen currently
        // shown, which here must be the folders list.
        Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(screen), screen instanceof SymbolsFoldersFragment);
        assertNotNull(field(screen, SymbolsFoldersFragment.class, "navigator"));
        assertSame(activity.filterChannel, field(screen, SymbolsFoldersFragment.class, "filterChannel"));

        // The symbol info screen is injected by its Hilt base from the same graph.
        SymbolInfoFragment info = new SymbolInfoFragment();
        // commitNow attaches the fragment synchronously, so its injection has run before its
        // navigator is read on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(info, "info").commitNow();
        assertSame(field(screen, SymbolsFoldersFragment.class, "navigator"), field(info, SymbolInfoFragment.class, "navigator"));

        // A second activity gets its own activity component but the same singletons.
        ActivityController<MainActivity> secondController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity second = secondController.get();
        assertSame(activity.accountManager, second.accountManager);
        // taskRunner differs between the two activities, so it is bound per activity, unlike
        // accountManager.
        assertNotSame(activity.taskRunner, second.taskRunner);
        secondController.destroy();
        controller.destroy();
    }

    /**
     * getDeclaredField only sees fields declared in that exact class, which is why the declaring
     * class is passed apart from the target object; setAccessible lets private fields be read.
     */
    private static Object field(Object target, Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
