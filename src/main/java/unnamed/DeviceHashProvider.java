package unnamed;

import com.google.common.base.Preconditions;
import net.syronix.channels.ChatBannedUsersViewModel;

public final class DeviceHashProvider implements ValueProvider {
    /** View model key: the class name under which the view model component maps ChatBannedUsersViewModel. */
    public static String provide() {
        return ChatBannedUsersViewModel.class.getName();
    }

    public static String getDeviceHash() {
        // Passes the provided device hash through Preconditions.checkNotNull before returning it.
        return Preconditions.checkNotNull(DeviceHashModule.provideDeviceHash());
    }

    @Override
    public Object getValue() {
        return getDeviceHash();
    }
}
