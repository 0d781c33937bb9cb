package unnamed;

import static org.junit.Assert.*;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import net.syronix.metatrader4.types.IndicatorInfo;
import net.syronix.metatrader4pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Writes value for row order into a fresh buffer and reads the row back as text. */
    private static String roundTrip(SettingsAdapter adapter, int order, int value, ByteBuffer buffer) {
        adapter.writeValue(order, value, buffer);
        assertEquals(0, buffer.position());
        return adapter.readValueAsString(order, buffer);
    }

    @Test
    public void periodOnlyAdaptersKeepOneIntRow() {
        for (SettingsAdapter adapter : new SettingsAdapter[] {new PeriodAdapter(context), new PeriodItemSource(context)}) {
            assertEquals(1, adapter.getCount());
            assertEquals(1, adapter.getType(0));
            assertEquals(R.string.period, adapter.getLabelResId(0));
            ByteBuffer buffer = ByteBuffer.allocate(4);
            assertEquals("14", roundTrip(adapter, 0, 14, buffer));
            assertEquals(14, buffer.getInt(0));
            try {
                adapter.writeValue(0, null, buffer);
                fail();
            } catch (NullPointerException expected) {
                // expected
            }
        }
    }

    @Test
    public void periodAndApplyAdaptersShareOneSlot() {
        for (SettingsAdapter adapter : new SettingsAdapter[] {new IntSettingsAdapter(context), new PeriodApplyAdapter(context)}) {
            assertEquals(2, adapter.getCount());
            assertEquals(1, adapter.getType(0));
            assertEquals(4, adapter.getType(1));
            assertEquals(R.string.period, adapter.getLabelResId(0));
            assertEquals(R.string.apply_to, adapter.getLabelResId(1));
            ByteBuffer buffer = ByteBuffer.allocate(4);
            assertEquals("21", roundTrip(adapter, 0, 21, buffer));
            assertEquals("6", roundTrip(adapter, 1, 6, buffer));
            assertEquals("6", adapter.readValueAsString(0, buffer));
        }
    }

    @Test
    public void indicatorAdapterShowsPeriodAndMethodOfTheBands() {
        IndicatorSettingsAdapter adapter = new IndicatorSettingsAdapter(context);
        assertEquals(3, adapter.getCount());
        assertArrayEquals(new int[] {1, 5, 4, 0}, new int[] {adapter.getType(0), adapter.getType(1),
                adapter.getType(2), adapter.getType(3)});
        assertArrayEquals(new int[] {R.string.period, R.string.method, R.string.apply_to, 0}, new int[] {
                adapter.getLabelResId(0), adapter.getLabelResId(1), adapter.getLabelResId(2), adapter.getLabelResId(3)});
        assertEquals("Upper band", adapter.getTitle(context, 0));
        assertEquals("Lower band", adapter.getTitle(context, 2));

        ByteBuffer buffer = ByteBuffer.allocate(8);
        assertEquals("20", roundTrip(adapter, 0, 20, buffer));
        assertEquals("Exponential", roundTrip(adapter, 1, 1, buffer));
        assertEquals("Linear Weighted", roundTrip(adapter, 2, 3, buffer));
        assertEquals(20, buffer.getInt(0));
        assertEquals(3, buffer.getInt(4));

        IndicatorInfo info = new IndicatorInfo();
        info.data = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putInt(20).putInt(2).array();
        assertEquals(2, adapter.getIndicatorValue(1, info));
        assertEquals(0, adapter.getIndicatorValue(0, info));

        android.widget.ArrayAdapter<String> methods = adapter.createSpinnerAdapter(1);
        assertEquals(4, methods.getCount());
        assertEquals("Simple", methods.getItem(0));
        assertEquals("Smoothed", methods.getItem(2));
    }
}
