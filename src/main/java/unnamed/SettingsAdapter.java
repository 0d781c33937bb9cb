package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import net.syronix.common.ui.MetaTraderSpinner;
import net.syronix.metatrader4.types.IndicatorInfo;
import net.syronix.metatrader4pro.R;

/**
 * Rows of an indicator's parameters: each row has a label, a value type, and a value kept in the
 * indicator's parameter buffer. Type 5 rows hold a moving average method, shown by name.
 */
public abstract class SettingsAdapter {
    /** Moving average methods by their number. */
    private static final int[] METHOD_NAMES = {R.string.method_simple, R.string.method_exponential,
            R.string.method_smoothed, R.string.method_linear_weighted};

    protected final Context context;

    /**
     * Used for string lookups by createAdapter and formatValue.
     */
    public SettingsAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLabelResId(int order);

    public abstract int getCount();

    public abstract int getType(int order);

    public abstract void writeValue(int order, Object data, ByteBuffer buffer);

    public abstract String readValueAsString(int order, ByteBuffer buffer);

    /** The value row order starts with for the indicator; 0 where the row takes none from it. */
    public int getIndicatorValue(int order, IndicatorInfo info) {
        return 0;
    }

    /** The choices of row order; null for a row without a list. */
    public MetaTraderSpinner.Adapter<String> createSpinnerAdapter(int order) {
        // Override for list rows; createAdapter gives the moving average method list.
        return null;
    }

    /** Title of the group holding row order; null for none. */
    public String getTitle(Context context, int order) {
        return null;
    }

    /** The moving average methods by name, in method number order. */
    final MetaTraderSpinner.Adapter<String> createAdapter() {
        List<String> names = new ArrayList<>();
        // Array order is kept, so choice index n is method number n, matching formatValue.
        for (int name : METHOD_NAMES) {
            names.add(context.getString(name));
        }
        return new MetaTraderSpinner.Adapter<>(context, names);
    }

    /** The name of moving average method number method. */
    final String formatValue(int method) {
        // method must be 0 to 3, the METHOD_NAMES indices; anything else throws
        // ArrayIndexOutOfBoundsException.
        return context.getString(METHOD_NAMES[method]);
    }
}
