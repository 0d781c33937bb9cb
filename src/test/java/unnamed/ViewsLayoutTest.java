/*
 * Robolectric tests for view and layout helpers: a rect evaluator and a reversed interpolator,
 * gravity-based transition delays, barrier and slack sums on layout widgets, list scrolling and
 * single-choice selection, a fragment subtitle menu, screen size, resource ids and Hilt fragment
 * injection. activity builds a resumed FragmentActivity, and frames advances the main looper by
 * 100 ms so that posted layout and click work runs before the assertions. The Hilt test swaps in
 * its own application and activity, whose component object injects fragments by recording them in
 * a static list.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.*;
import androidx.transition.*;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.*;
import java.time.Duration;
import java.util.*;
import net.syronix.channels.paging.ChatMessagesRecyclerView;
import net.syronix.metatrader4pro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewsLayoutTest {

    private static FragmentActivity activity() {
        // setup moves the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void frames() {
        // Runs the main-looper tasks that fall due within the next 100 ms of the test clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void rectEvaluatorAndInterpolator() {
        // At 0.25: left is 0 + 25, top 0 + 10 and bottom 40 + 10, while right is 100 + 25.75 with
        // the fraction dropped, giving 125.
        Rect r = new RectEvaluator(new Rect()).evaluate(0.25f, new Rect(0, 0, 100, 40), new Rect(100, 40, 203, 80));
        assertEquals(new Rect(25, 10, 125, 50), r);
        android.animation.TimeInterpolator linear = input -> input;
        // With true, the same interpolator comes back.
        assertSame(linear, ReversedInterpolator.maybeReverse(true, linear));
        // With false, it is wrapped, and the linear curve at 0.3 gives 0.7.
        assertEquals(0.7f, ReversedInterpolator.maybeReverse(false, linear).getInterpolation(0.3f), 1e-6f);
    }

    @Test
    public void gravityPropagationDelaysByDistanceFromTheGravityEdge() {
        FragmentActivity activity = activity();
        FrameLayout root = new FrameLayout(activity);
        View child = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(40, 20);
        params.setMargins(80, 40, 0, 0);
        root.addView(child, params); // centred in the 200 x 100 scene
        activity.setContentView(root, new ViewGroup.LayoutParams(200, 100));
        frames();
        GravityPropagation propagation = new GravityPropagation();
        TransitionValues shown = new TransitionValues(child);
        // Values are captured once while visible and once while invisible, the two ends of the
        // fade.
        propagation.captureValues(shown);
        child.setVisibility(View.INVISIBLE);
        TransitionValues hidden = new TransitionValues(child);
        propagation.captureValues(hidden);
        Fade fade = new Fade();
        assertEquals(-50, propagation.getStartDelay(root, fade, shown, hidden));
        // Swapping start and end flips the delay from -50 to 50.
        assertEquals(50, propagation.getStartDelay(root, fade, hidden, shown));
        propagation.setGravity(Gravity.START); // LEFT in a left-to-right scene
        fade.setDuration(600);
        assertEquals(100, propagation.getStartDelay(root, fade, hidden, shown));
    }

    @Test
    public void barrierFollowsItsOutermostChild() {
        LayoutWidget a = new LayoutWidget();
        LayoutWidget b = new LayoutWidget();
        LayoutWidget gone = new LayoutWidget();
        gone.visibility = View.GONE;
        BarrierWidget barrier = new BarrierWidget();
        barrier.widgets = new LayoutWidget[] {a, b, gone};
        barrier.widgetCount = 3;
        // The gone child is left out because allowsGoneWidget is false.
        barrier.allowsGoneWidget = false;
        barrier.margin = 8;
        barrier.barrierType = 1;
        BarrierAnchor right = new BarrierAnchor(barrier);
        right.applyBarrier();
        gone.horizontalRun.endAnchor.resolve(100); // skipped
        a.horizontalRun.endAnchor.resolve(40);
        b.horizontalRun.endAnchor.resolve(70);
        right.resolve(null);
        right.applyDimension();
        // A right barrier takes the largest child end, 70, plus the margin 8, giving 78, and the
        // gone child's 100 is not counted.
        assertEquals(78, barrier.x);

        barrier.barrierType = 0; // a left barrier takes the nearest child
        BarrierAnchor left = new BarrierAnchor(barrier);
        left.applyBarrier();
        a.horizontalRun.anchor.resolve(30);
        b.horizontalRun.anchor.resolve(12);
        left.resolve(null);
        // The left barrier takes the smallest start, 12, and adds the margin 8, giving 20.
        assertEquals(20, left.anchor.value);
        left.reset();
        // reset drops the barrier's targets.
        assertTrue(left.anchor.targets.isEmpty());
    }

    @Test
    public void pathSlackMeasuresTheRunsAlongAnAxis() {
        LayoutWidget parent = new LayoutWidget();
        LayoutWidget first = new LayoutWidget();
        LayoutWidget second = new LayoutWidget();
        first.width = 50;
        second.width = 30;
        HorizontalRun a = first.horizontalRun;
        HorizontalRun b = second.horizontalRun;
        a.start.margin = 8;
        // End margins are negative and count by their size.
        a.end.margin = -8;
        b.start.margin = 10;
        b.end.margin = -5;
        a.end.dependencies.add(b.start);
        PathSlack group = new PathSlack(a, 0);

        // Start margin 8, width 50 and the end margin's 8 give 66.
        assertEquals(66, group.computeSlack(parent, 0)); // not attached: margins and width
        a.start.targets.add(parent.horizontalRun.start);
        // Once b follows a, a's end margin drops out, which gives 103 in all.
        assertEquals(8 + 50 + 10 + 30 + 5, group.computeSlack(parent, 0)); // the chain a, b
        a.end.dependencies.clear();
        a.end.targets.add(parent.horizontalRun.end);
        assertEquals(66, group.computeSlack(parent, 0)); // centred between both sides
        // Nothing was set on axis 1, so its slack is 0.
        assertEquals(0, group.computeSlack(parent, 1));
        assertEquals(0, new PathSlack(new ChainRun(first, 1), 0).computeSlack(parent, 0));
    }

    private static SingleChoiceAdapter languages(int count) {
        SingleChoiceAdapter adapter = new SingleChoiceAdapter();
        List<LocalizedString> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Items differ only by their text, and the second argument is null.
            items.add(new LocalizedString("Language " + i, null));
        }
        adapter.submitList(items);
        return adapter;
    }

    @Test
    public void scrollHelperBringsTheItemIntoView() {
        FragmentActivity activity = activity();
        ChatMessagesRecyclerView list = new ChatMessagesRecyclerView(activity, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(languages(300));
        activity.setContentView(list);
        frames();
        ScrollHelper.scrollToPosition(list, 150);
        // Idles in 50 ms steps until no smooth scroll or layout is pending, at most 100 times,
        // which is about 5 s of test clock.
        for (int i = 0; i < 100 && (layoutManager.isSmoothScrolling() || list.isLayoutRequested()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Position 150 ends up as the first visible row, not merely somewhere on screen.
        assertEquals(150, layoutManager.findFirstVisibleItemPosition());
    }

    public static class MenuFragment extends Fragment {
        public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
            LinearLayout menu = new LinearLayout(inflater.getContext());
            // Builds only the two views the menu works on, with these ids so they can be found.
            menu.setId(R.id.left_menu);
            TextView subtitle = new TextView(inflater.getContext());
            subtitle.setId(R.id.left_subtitle);
            menu.addView(subtitle);
            return menu;
        }
    }

    @Test
    public void leftSubtitleMenuShowsAndHidesTheSubtitle() {
        FragmentActivity activity = activity();
        MenuFragment fragment = new MenuFragment();
        LeftSubtitleMenu menu = new LeftSubtitleMenu(fragment, null);
        // Called before the fragment has a view, and it must not throw.
        menu.setSubtitle("before the view", 18); // no view yet
        // commitNow creates the fragment's view at once, so the next line can look the subtitle
        // up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView subtitle = fragment.requireView().findViewById(R.id.left_subtitle);

        menu.setSubtitle("EURUSD, H1", 18);
        assertEquals("EURUSD, H1", subtitle.getText().toString());
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        // A color resource id is passed and resolved, and android.R.color.black is the opaque
        // 0xff000000.
        menu.setSubtitleColor(android.R.color.black);
        assertEquals(0xff000000, subtitle.getCurrentTextColor());
        menu.setSubtitle(null, 18);
        // A null text hides the subtitle.
        assertEquals(View.GONE, subtitle.getVisibility());
    }

    private static RadioButton radio(RecyclerView list, int position) {
        // Only rows already laid out have view holders, so callers must let frames run first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radio_button);
    }

    @Test
    public void singleChoiceAdapterMovesTheCheckToTheTappedRow() {
        FragmentActivity activity = activity();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        SingleChoiceAdapter adapter = languages(3);
        List<LocalizedString> picked = new ArrayList<>();
        adapter.setSelectionListener(picked::add);
        list.setAdapter(adapter);
        activity.setContentView(list);
        frames();
        // The first row is checked before any tap.
        assertTrue(radio(list, 0).isChecked());

        // performClick goes through the row's click listener, and frames then lets the rows
        // rebind.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        frames();
        assertEquals("Language 1", picked.get(0).getValue());
        assertEquals(1, adapter.getSelectedPosition());
        assertTrue(radio(list, 1).isChecked());
        assertFalse(radio(list, 0).isChecked());
        adapter.setSelectedItem(new LocalizedString("Language 2", null)); // matched by text
        assertEquals(2, adapter.getSelectedPosition());
        adapter.setSelectedItem(new LocalizedString("Italiano", null));
        // A text that is not in the list leaves the selection at 2.
        assertEquals(2, adapter.getSelectedPosition());
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp-xhdpi")
    public void screenSizeIsTheLongerSideInEitherOrientation() {
        // xhdpi is 2 pixels per dp, so the longer side is 700 dp × 2 = 1400 pixels.
        assertEquals(1400, ScreenSize.getMaxScreenDimension(RuntimeEnvironment.getApplication()));
        android.content.res.Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The constants must point at real resources with the expected names and types.
        assertEquals("AppTheme", resources.getResourceEntryName(ThemeResources.themeId));
        assertEquals("id", resources.getResourceTypeName(IdConstants.layoutId));
    }

    static final class Components implements GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponentBuilder, FragmentComponent,
            HiltFragmentGeneratedInjector {
        /**
         * Static because generatedComponent returns a new Components on every call, so only
         * class-level state is shared between those objects.
         */
        static final List<HiltFragment> injected = new ArrayList<>();

        public Set<Boolean> getDisableFragmentGetContextFix() { return Collections.emptySet(); }
        /**
         * Each builder step returns this same object, so the chain ends with it as the component.
         */
        public FragmentComponentBuilder fragmentComponentBuilder() { return this; }
        public FragmentComponentBuilder fragment(Fragment fragment) { return this; }
        public FragmentComponent build() { return this; }
        public void inject(HiltFragment fragment) { injected.add(fragment); }
    }

    public static class HiltApplication extends android.app.Application implements GeneratedComponentManager<Object> {
        public Object generatedComponent() { return new Components(); }
    }

    public static class HiltActivity extends FragmentActivity implements GeneratedComponentManager<Object> {
        public Object generatedComponent() { return new Components(); }
    }

    @Test
    @Config(application = HiltApplication.class)
    public void hiltFragmentBaseInjectsOnceAndWrapsItsContext() {
        HiltActivity activity = Robolectric.buildActivity(HiltActivity.class).setup().get();
        HiltFragment fragment = new HiltFragment();
        // Added with a tag and no container, so the fragment has no view, and attaching it is what
        // leads to injection.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "hilt").commitNow();

        // Injected exactly once, with this fragment.
        assertEquals(Arrays.asList(fragment), Components.injected);
        // Both the fragment's context and its inflater's context unwrap to the host activity.
        assertSame(activity, FragmentComponentManager.findActivity(fragment.getContext()));
        assertSame(activity, FragmentComponentManager.findActivity(fragment.getLayoutInflater().getContext()));
    }
}
