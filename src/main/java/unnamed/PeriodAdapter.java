/*
 * Settings adapter that exposes one entry of type 1, labelled with the period string, whose value
 * is stored as a single int in a ByteBuffer.
 */
package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import net.syronix.metatrader4pro.R;

public class PeriodAdapter extends SettingsAdapter {

  public PeriodAdapter(Context context) {
    super(context);
  }

  @Override
  public int getLabelResId(int index) {
    return R.string.period;
  }

  @Override
  public int getCount() {
    return 1;
  }

  @Override
  public int getType(int position) {
    return 1;
  }

  @Override
  public void writeValue(int index, Object object, ByteBuffer byteBuffer) {
    // object must be an Integer; unboxing a null throws NullPointerException.
    int period = (int) object;
    // Writes through an int view that starts at the buffer's current position. The ByteBuffer's
    // own position does not advance, and byte order follows the buffer.
    byteBuffer.asIntBuffer().put(period);
  }

  @Override
  public String readValueAsString(int index, ByteBuffer byteBuffer) {
    IntBuffer intBuffer = byteBuffer.asIntBuffer();
    int value = intBuffer.get();
    return String.valueOf(value);
  }
}
