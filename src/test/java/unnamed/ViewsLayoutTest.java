package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.TransitionValues;

import com.google.android.material.shape.ShapePath;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.syronix.channels.paging.ChatMessagesRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewsLayoutTest {

    @Test
    public void rectEvaluatorAndReversedInterpolator() {
        Rect reuse = new Rect();
        Rect r = new RectEvaluator(reuse).evaluate(0.25f, new Rect(0, 0, 100, 40), new Rect(100, 40, 203, 80));
        assertSame(reuse, r);
        assertEquals(new Rect(25, 10, 125, 50), r);

        android.animation.TimeInterpolator linear = input -> input;
        assertSame(linear, ReversedInterpolator.maybeReverse(true, linear));
        assertEquals(0.7f, ReversedInterpolator.maybeReverse(false, linear).getInterpolation(0.3f), 1e-6f);
    }

    @Test
    public void gravityPropagationDelaysByDistanceFromTheGravityEdge() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View child = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(40, 20);
        params.leftMargin = 80;
        params.topMargin = 40;
        root.addView(child, params); // center (100, 50), the scene's center
        activity.setContentView(root, new ViewGroup.LayoutParams(200, 100));
        frames();
        GravityPropagation propagation = new GravityPropagation();
        TransitionValues shown = new TransitionValues(child);
        propagation.captureValues(shown);
        child.setVisibility(View.INVISIBLE);
        TransitionValues hidden = new TransitionValues(child);
        propagation.captureValues(hidden);
        Fade fade = new Fade();

        // Bottom: 50 px from the top of a 100 px scene; an unset duration counts as 300.
        assertEquals(-50, propagation.getStartDelay(root, fade, shown, hidden));
        assertEquals(50, propagation.getStartDelay(root, fade, hidden, shown));
        assertEquals(0, propagation.getStartDelay(root, fade, null, null));
        propagation.setGravity(Gravity.LEFT);
        fade.setDuration(600);
        assertEquals(100, propagation.getStartDelay(root, fade, hidden, shown));
        // START is LEFT in a left-to-right scene.
        propagation.setGravity(Gravity.START);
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
        barrier.allowsGoneWidget = false;
        barrier.margin = 8;
        barrier.barrierType = 1;

        BarrierAnchor right = new BarrierAnchor(barrier);
        right.applyBarrier();
        assertEquals(Arrays.asList(a.horizontalRun.endAnchor, b.horizontalRun.endAnchor), right.anchor.targets);
        assertTrue(a.horizontalRun.endAnchor.dependents.contains(right.anchor));
        assertTrue(barrier.horizontalRun.anchor.targets.contains(right.anchor));
        a.horizontalRun.endAnchor.resolve(40);
        b.horizontalRun.endAnchor.resolve(70);
        right.resolve(null);
        right.applyDimension();
        assertEquals(78, barrier.x);

        barrier.barrierType = 2;
        BarrierAnchor top = new BarrierAnchor(barrier);
        top.applyBarrier();
        a.verticalRun.anchor.resolve(30);
        b.verticalRun.anchor.resolve(10);
        top.resolve(null);
        top.applyDimension();
        assertEquals(18, barrier.y);
        top.reset();
        assertTrue(top.anchor.targets.isEmpty());
        assertFalse(top.allowsSolve());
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
        a.end.margin = -8;
        b.start.margin = 10;
        b.end.margin = -5;
        a.end.dependencies.add(b.start);
        PathSlack group = new PathSlack(a, 0);

        // Not attached to the parent: margins plus width.
        assertEquals(66, group.computeSlack(parent, 0));
        // Attached at the start: the chain a then b, with every margin.
        a.start.targets.add(parent.horizontalRun.start);
        assertEquals(8 + 50 + 10 + 30 + 5, group.computeSlack(parent, 0));
        // Attached at both sides and centred.
        a.end.dependencies.clear();
        a.end.targets.add(parent.horizontalRun.end);
        assertEquals(66, group.computeSlack(parent, 0));
        // A horizontal group has no size along the vertical axis.
        assertEquals(0, group.computeSlack(parent, 1));
        assertEquals(0, new PathSlack(new ChainRun(first, 1), 0).computeSlack(parent, 0));
    }

    @Test
    public void gestureHandlerDrawsAStraightEdge() {
        ShapePath path = new ShapePath(0, 0);
        new GestureHandler().dispatchFling(120f, 60f, 0.5f, path);
        assertEquals(120f, path.endX, 0f);
        assertEquals(0f, path.endY, 0f);
    }

    @Test
    public void scrollHelperBringsTheItemIntoView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatMessagesRecyclerView list = new ChatMessagesRecyclerView(activity, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 300;
            }
        });
        activity.setContentView(list);
        frames();
        assertEquals(0, layoutManager.findFirstVisibleItemPosition());

        ScrollHelper.scrollToPositionSmooth(null, 5, 1f);
        ScrollHelper.scrollToPositionSmooth(list, -1, 1f);
        frames();
        assertEquals(0, layoutManager.findFirstVisibleItemPosition());

        ScrollHelper.scrollToPosition(list, 150);
        for (int i = 0; i < 100 && (layoutManager.isSmoothScrolling() || list.isLayoutRequested()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(150, layoutManager.findFirstVisibleItemPosition());
    }

    public static class MenuFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            LinearLayout menu = new LinearLayout(inflater.getContext());
            menu.setId(net.syronix.metatrader4pro.R.id.left_menu);
            TextView subtitle = new TextView(inflater.getContext());
            subtitle.setId(net.syronix.metatrader4pro.R.id.left_subtitle);
            menu.addView(subtitle);
            FrameLayout root = new FrameLayout(inflater.getContext());
            root.addView(menu);
            return root;
        }
    }

    @Test
    public void leftSubtitleMenuShowsAndHidesTheSubtitle() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MenuFragment fragment = new MenuFragment();
        LeftSubtitleMenu menu = new LeftSubtitleMenu(fragment, null);
        menu.setSubtitle("before the view", 18); // no view yet: nothing to set, no failure
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView subtitle = fragment.requireView().findViewById(net.syronix.metatrader4pro.R.id.left_subtitle);
        menu.setSubtitle("EURUSD, H1", 18);
        assertEquals("EURUSD, H1", subtitle.getText().toString());
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals(18 * activity.getResources().getDisplayMetrics().scaledDensity, subtitle.getTextSize(), 0.01f);
        menu.setSubtitleColor(android.R.color.holo_red_dark);
        assertEquals(activity.getColor(android.R.color.holo_red_dark), subtitle.getCurrentTextColor());
        menu.setSubtitle(null, 18);
        assertEquals(View.GONE, subtitle.getVisibility());
    }

    @Test
    public void singleChoiceAdapterMovesTheCheckToTheTappedRow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        SingleChoiceAdapter adapter = new SingleChoiceAdapter();
        List<LocalizedString> picked = new ArrayList<>();
        adapter.setSelectionListener(picked::add);
        LocalizedString english = new LocalizedString("English", Locale.ENGLISH);
        LocalizedString german = new LocalizedString("Deutsch", Locale.GERMAN);
        adapter.submitList(Arrays.asList(english, german, new LocalizedString("Français", Locale.FRENCH)));
        list.setAdapter(adapter);
        activity.setContentView(list);
        frames();
        assertTrue(radio(list, 0).isChecked());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        frames();
        assertEquals(Arrays.asList(german), picked);
        assertEquals(1, adapter.getSelectedPosition());
        assertTrue(radio(list, 1).isChecked());
        assertFalse(radio(list, 0).isChecked());

        // Matched by text; an unknown text keeps the selection.
        adapter.setSelectedItem(new LocalizedString("Français", null));
        assertEquals(2, adapter.getSelectedPosition());
        adapter.setSelectedItem(new LocalizedString("Italiano", Locale.ITALIAN));
        assertEquals(2, adapter.getSelectedPosition());
    }

    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static RadioButton radio(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(net.syronix.metatrader4pro.R.id.radio_button);
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp-xhdpi")
    public void screenSizeIsTheLongerSideInEitherOrientation() {
        assertEquals(1400, ScreenSize.getMaxScreenDimension(RuntimeEnvironment.getApplication()));
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(1400, ScreenSize.getMaxScreenDimension(RuntimeEnvironment.getApplication()));
        // The ids written in the code name the app's theme and an id.
        assertEquals("style/AppTheme", RuntimeEnvironment.getApplication().getResources().getResourceName(ThemeResources.themeId).split(":")[1]);
        assertEquals("id", RuntimeEnvironment.getApplication().getResources().getResourceTypeName(IdConstants.layoutId));
    }

    /** An application whose Hilt component keeps Fragment.getContext's fix on. */
    public static class HiltTestApplication extends android.app.Application implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            return new FlagsComponent();
        }
    }

    static final class FlagsComponent implements GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        @Override
        public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
            return java.util.Collections.emptySet();
        }
    }

    /** A host activity whose Hilt component builds a fragment component that records injections. */
    public static class HiltHostActivity extends FragmentActivity implements GeneratedComponentManager<Object> {
        final List<FragmentInjector> injected = new ArrayList<>();

        @Override
        public Object generatedComponent() {
            return new ActivityComponent(injected);
        }
    }

    static final class ActivityComponent implements GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        private final List<FragmentInjector> injected;

        ActivityComponent(List<FragmentInjector> injected) {
            this.injected = injected;
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new InjectingComponent(injected);
                }
            };
        }
    }

    static final class InjectingComponent implements FragmentComponent, ComponentHolder {
        private final List<FragmentInjector> injected;

        InjectingComponent(List<FragmentInjector> injected) {
            this.injected = injected;
        }

        @Override
        public void inject(FragmentInjector fragment) {
            injected.add(fragment);
        }
    }

    @Test
    @Config(application = HiltTestApplication.class)
    public void hiltFragmentBaseInjectsOnceAndWrapsItsContext() {
        HiltHostActivity activity = Robolectric.buildActivity(HiltHostActivity.class).setup().get();
        FragmentInjector fragment = new FragmentInjector();
        assertNull(fragment.getContext());
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "hilt").commitNow();

        assertEquals(Arrays.asList(fragment), activity.injected);
        assertSame(activity, FragmentComponentManager.findActivity(fragment.getContext()));
        assertSame(fragment.generatedComponent(), fragment.generatedComponent());
        assertSame(activity, FragmentComponentManager.findActivity(fragment.getLayoutInflater().getContext()));
    }
}
