package net.syronix.metatrader4.ui.settings;

import androidx.fragment.app.Fragment;

import unnamed.Navigator;
import unnamed.ResourceHelper;
import unnamed.SettingsHelper;

/**
 * Settings screen; the fragment component sets its resource helper, settings helper and navigator.
 */
public class SettingsFragment extends Fragment {
    /**
     * All three fields are package-private and stay null until SettingsFragmentInjector has run.
     */
    ResourceHelper resourceHelper;
    SettingsHelper settingsHelper;
    Navigator navigator;
}
