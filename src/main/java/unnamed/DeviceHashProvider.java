package unnamed;

public final class DeviceHashProvider implements ValueProvider {
    public static String getDeviceHash() {
        // Passes the provided device hash through Checks.checkNotNull before returning it.
        return Checks.checkNotNull(DeviceHashModule.provideDeviceHash());
    }

    @Override
    public Object getValue() {
        return getDeviceHash();
    }
}
