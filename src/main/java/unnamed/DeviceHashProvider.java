package unnamed;

import net.syronix.channels.ChatBannedUsersViewModel;

public final class DeviceHashProvider implements ValueProvider {
    /** View model key: the class name under which the view model component maps ChatBannedUsersViewModel. */
    public static String provide() {
        return ChatBannedUsersViewModel.class.getName();
    }

    public static String getDeviceHash() {
        // Passes the provided device hash through Checks.checkNotNull before returning it.
        return Checks.checkNotNull(DeviceHashModule.provideDeviceHash());
    }

    @Override
    public Object getValue() {
        return getDeviceHash();
    }
}
