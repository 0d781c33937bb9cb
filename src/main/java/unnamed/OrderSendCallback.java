/*
 * Callback that receives an OrderSendFragment through its single method.
 */
package unnamed;

import net.syronix.metatrader4.ui.trade.OrderSendFragment;

public interface OrderSendCallback {
    void onOrderSend(OrderSendFragment fragment);
}
