package unnamed;

import android.os.Build;

/** The device's identity as the build describes it: board, brand, device, hardware, maker, model and product. */
public final class TokenSource {
    public static String getRawToken() {
        return Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
    }
}
