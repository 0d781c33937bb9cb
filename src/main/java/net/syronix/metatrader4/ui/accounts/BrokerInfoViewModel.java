package net.syronix.metatrader4.ui.accounts;

import androidx.lifecycle.ViewModel;

import unnamed.DeviceStore;

/**
 * View model of the broker information screen.
 */
public class BrokerInfoViewModel extends ViewModel {
    private final DeviceStore deviceStore;

    /**
     * Taken at construction, so the view model factory must supply a DeviceStore.
     */
    public BrokerInfoViewModel(DeviceStore deviceStore) {
        this.deviceStore = deviceStore;
    }
}
