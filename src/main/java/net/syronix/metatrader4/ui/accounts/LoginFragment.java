package net.syronix.metatrader4.ui.accounts;

import androidx.fragment.app.Fragment;

import unnamed.DeviceStore;
import unnamed.Navigator;

/**
 * Trade account login screen; the fragment component sets its navigator and device store.
 */
public class LoginFragment extends Fragment {
    /**
     * Both fields are package-private, so LoginInjector in this package can set them.
     */
    Navigator navigator;
    DeviceStore deviceStore;
}
