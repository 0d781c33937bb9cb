/*
 * Defines three indicator setting rows and maps them onto ints in a byte buffer: row 0 uses the
 * first int, and rows 1 and 2 both use the second. asIntBuffer starts at the byte buffer's current
 * position and takes its byte order, so the caller controls both.
 */
package unnamed;

import android.content.Context;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import net.syronix.common.ui.MetaTraderSpinner;
import net.syronix.metatrader4.types.IndicatorInfo;
import net.syronix.metatrader4pro.R;

public class IndicatorSettingsAdapter extends SettingsAdapter
{
  public IndicatorSettingsAdapter(Context context)
  {
    super(context);
  }

  @Override
  public int getLabelResId(int viewType)
  {
    switch(viewType)
    {
      case 0 -> {
        return R.string.period;
      }
      case 1 -> {
        return R.string.method;
      }
      case 2 -> {
        return R.string.apply_to;
      }
      default -> {
        return 0;
      }
    }
  }

  @Override
  public int getIndicatorValue(int order, IndicatorInfo info)
  {
    int result = 0;
    if(order == 1)
    {
      ByteBuffer buffer = ByteBuffer.wrap(info.data);
      // Reads info.data in native byte order and takes its second int, bytes 4–7; rows other than
      // 1 return 0.
      buffer.order(ByteOrder.nativeOrder());
      IntBuffer intBuffer = buffer.asIntBuffer();
      ((Buffer) intBuffer).position(1);
      result = intBuffer.get();
    }
    return result;
  }

  @Override
  public MetaTraderSpinner.Adapter<String> createSpinnerAdapter(int order)
  {
    return createAdapter();
  }

  @Override
  public int getCount()
  {
    return 3;
  }

  @Override
  public int getType(int order)
  {
    // The rows are period, method and apply-to, with types 1, 5 and 4; unknown rows give 0.
    return switch(order)
    {
      case 0 -> 1;
      case 1 -> 5;
      case 2 -> 4;
      default -> 0;
    };
  }

  @Override
  public String getTitle(Context context, int order)
  {
    if(order == 0)
    {
      return context.getString(R.string.upper_band);
    }
    return context.getString(R.string.lower_band);
  }

  @Override
  public void writeValue(int order, Object data, ByteBuffer buffer)
  {
    IntBuffer intBuffer = buffer.asIntBuffer();
    if(order == 0)
    {
      // Row 0 is stored at int slot 0, and rows 1 and 2 both at slot 1, four bytes past the buffer
      // position.
      intBuffer.put((Integer) data);
    }
    else
    {
      ((Buffer) intBuffer).position(1);
      intBuffer.put((Integer) data);
    }
  }

  @Override
  public String readValueAsString(int order, ByteBuffer buffer)
  {
    IntBuffer intBuffer = buffer.asIntBuffer();
    if(order == 0)
    {
      return String.valueOf(intBuffer.get());
    }
    ((Buffer) intBuffer).position(1);
    // Row 0 is shown as a plain number, the other rows through formatValue.
    return formatValue(intBuffer.get());
  }
}
