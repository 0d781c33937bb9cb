/*
 * Robolectric tests for settings adapters that describe indicator rows and keep their values in a
 * ByteBuffer. roundTrip writes a value through an adapter, checks that the write left the buffer
 * position at 0, and reads the value back as display text. The period adapters are checked row by
 * row. The indicator adapter is checked for its three rows, titles and method names, and for
 * values read from indicator data.
 */
package unnamed;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import net.syronix.metatrader4.types.IndicatorInfo;
import net.syronix.metatrader4pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsAdaptersTest {
  private static String roundTrip(SettingsAdapter adapter, int order, int value, ByteBuffer buffer) {
    adapter.writeValue(order, value, buffer);
    // Writes use absolute positions, so the same buffer can be reused for the next row.
    assertEquals(0, buffer.position());
    return adapter.readValueAsString(order, buffer);
  }

  @Test
  public void periodAdaptersKeepTheirRowsInOneInt() {
    android.content.Context context = RuntimeEnvironment.getApplication();
    // All four adapters must agree on row 0: type 1, the period label, and the value stored as an
    // int at offset 0.
    for (SettingsAdapter adapter : new SettingsAdapter[] {new PeriodAdapter(context), new PeriodItemSource(context),
        new IntSettingsAdapter(context), new PeriodApplyAdapter(context)}) {
      assertEquals(1, adapter.getType(0));
      assertEquals(R.string.period, adapter.getLabelResId(0));
      ByteBuffer buffer = ByteBuffer.allocate(4);
      assertEquals("14", roundTrip(adapter, 0, 14, buffer));
      assertEquals(14, buffer.getInt(0));
      // A null value is not accepted.
      assertThrows(NullPointerException.class, () -> adapter.writeValue(0, null, buffer));
      // Only the two-row adapters have a row 1, of type 4 with the apply-to label.
      if (adapter.getCount() == 2) {
        assertEquals(4, adapter.getType(1));
        assertEquals(R.string.apply_to, adapter.getLabelResId(1));
        assertEquals("6", roundTrip(adapter, 1, 6, buffer));
        // Row 1 writes into the same int as row 0, so row 0 now reads 6.
        assertEquals("6", adapter.readValueAsString(0, buffer));
      }
    }
  }

  @Test
  public void indicatorAdapterShowsPeriodAndMethodOfTheBands() {
    IndicatorSettingsAdapter adapter = new IndicatorSettingsAdapter(RuntimeEnvironment.getApplication());
    assertEquals(3, adapter.getCount());
    // Index 3 is past the count of 3, so it reports type 0 and label 0.
    assertEquals(List.of(1, 5, 4, 0), List.of(adapter.getType(0), adapter.getType(1), adapter.getType(2),
        adapter.getType(3)));
    assertEquals(List.of(R.string.period, R.string.method, R.string.apply_to, 0), List.of(adapter.getLabelResId(0),
        adapter.getLabelResId(1), adapter.getLabelResId(2), adapter.getLabelResId(3)));
    assertEquals("Upper band", adapter.getTitle(RuntimeEnvironment.getApplication(), 0));
    assertEquals("Lower band", adapter.getTitle(RuntimeEnvironment.getApplication(), 2));

    ByteBuffer buffer = ByteBuffer.allocate(8);
    assertEquals("20", roundTrip(adapter, 0, 20, buffer));
    // Method values index the names: 1 is Exponential, 2 is Smoothed and 3 is Linear Weighted.
    assertEquals("Exponential", roundTrip(adapter, 1, 1, buffer));
    assertEquals("Linear Weighted", roundTrip(adapter, 2, 3, buffer));
    // Row 2 keeps its value in the second int, at offset 4.
    assertEquals(3, buffer.getInt(4));

    IndicatorInfo info = new IndicatorInfo();
    info.data = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putInt(20).putInt(2).array();
    // Row 1 reads the second int of the indicator data, which is 2.
    assertEquals(2, adapter.getIndicatorValue(1, info));
    assertEquals(0, adapter.getIndicatorValue(0, info));
    assertEquals("Smoothed", adapter.createSpinnerAdapter(1).getItem(2));
  }
}
