/*
 * Describes two setting rows, period (type 1) and apply-to (type 4, row 1). Reading and writing
 * ignore the row and use the first int at the byte buffer's current position, in its byte order.
 */
package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;

import net.syronix.metatrader4pro.R;

public class IntSettingsAdapter extends SettingsAdapter
{
  public IntSettingsAdapter(Context context)
  {
    super(context);
  }

  @Override
  public int getLabelResId(int order)
  {
    if(order == 1)
    {
      return R.string.apply_to;
    }
    return R.string.period;
  }

  @Override
  public int getCount()
  {
    return 2;
  }

  @Override
  public int getType(int order)
  {
    if(order == 1)
    {
      return 4;
    }
    return 1;
  }

  @Override
  public void writeValue(int order, Object data, ByteBuffer buffer)
  {
    buffer.asIntBuffer().put((Integer) data);
  }

  @Override
  public String readValueAsString(int order, ByteBuffer buffer)
  {
    return String.valueOf(buffer.asIntBuffer().get());
  }
}
