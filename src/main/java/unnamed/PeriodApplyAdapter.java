/*
 * Settings adapter with two rows: position 0 is the period with type 1, and any other position
 * gets the apply-to label and type 4. Each value is one int written to or read from the buffer's
 * current position, in the buffer's byte order, through an int view.
 */
package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;

import net.syronix.metatrader4pro.R;

public class PeriodApplyAdapter extends SettingsAdapter {
    public PeriodApplyAdapter(Context context) {super(context);}

    @Override
    public int getLabelResId(int position) {
        if (position == 0) {return R.string.period;}
        else {return R.string.apply_to;}
    }

    @Override
    public int getCount() {return 2;}

    @Override
    public int getType(int position) {
        if (position == 0) {return 1;}
        else {return 4;}
    }

    @Override
    public void writeValue(int position, Object value, ByteBuffer buffer) {
        int intValue = (Integer)value;
        buffer.asIntBuffer().put(intValue);
    }

    @Override
    public String readValueAsString(int position, ByteBuffer buffer) {
        int intValue = buffer.asIntBuffer().get();
        return String.valueOf(intValue);
    }
}
