/*
 * Callback contract that receives an IndicatorsFragment instance to bind.
 */
package unnamed;

import net.syronix.metatrader4.ui.indicators.IndicatorsFragment;

public interface IndicatorsFragmentListener {
   void bindIndicators(IndicatorsFragment fragment);
}
