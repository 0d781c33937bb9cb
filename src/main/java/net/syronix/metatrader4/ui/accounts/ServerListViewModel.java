/*
 * Keeps the device store passed at construction in a private final field for the view model's
 * whole life.
 */
package net.syronix.metatrader4.ui.accounts;

import androidx.lifecycle.ViewModel;

import unnamed.DeviceStore;

/**
 * View model of the servers list.
 */
public class ServerListViewModel extends ViewModel {
    private final DeviceStore deviceStore;

    public ServerListViewModel(DeviceStore deviceStore) {
        this.deviceStore = deviceStore;
    }
}
