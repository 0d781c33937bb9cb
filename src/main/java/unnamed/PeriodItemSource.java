/*
 * Settings source with one item, labelled with the period string and of type 1. Its value is
 * written to a ByteBuffer as a 4-byte int and read back as decimal text.
 */
package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;

import net.syronix.metatrader4pro.R;

public class PeriodItemSource extends SettingsAdapter {

    public PeriodItemSource(Context context) {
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
    public int getType(int index) {
        return 1;
    }

    @Override
    public void writeValue(int index, Object data, ByteBuffer byteBuffer) {
        Integer value = (Integer) data;
        // asIntBuffer starts at the buffer's current position and follows its byte order; putting
        // into the view does not move the original buffer's position.
        byteBuffer.asIntBuffer().put(value);
    }

    @Override
    public String readValueAsString(int index, ByteBuffer byteBuffer) {
        int value = byteBuffer.asIntBuffer().get();
        return String.valueOf(value);
    }
}
