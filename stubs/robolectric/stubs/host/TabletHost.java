package stubs.host;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageManager;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the tablet the app is made for: its model (Build.MODEL, read from the system
 * property ro.product.model) is SM-P610, the first of available_devices_array, and it has
 * Bluetooth LE, unless a test sets that feature itself (ShadowPackageManager.setSystemFeature).
 * Registered in src/test/resources/robolectric.properties as two shadows: Model, Features.
 */
public final class TabletHost {
    public static final String MODEL = "SM-P610";

    private TabletHost() {}

    @Implements(className = "android.os.SystemProperties", isInAndroidSdk = false)
    public static class Model extends ShadowSystemProperties {
        @Implementation
        protected static String native_get(String key) {
            return "ro.product.model".equals(key) ? MODEL : ShadowSystemProperties.native_get(key);
        }

        @Implementation
        protected static String native_get(String key, String def) {
            return "ro.product.model".equals(key) ? MODEL : ShadowSystemProperties.native_get(key, def);
        }
    }

    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class Features extends ShadowApplicationPackageManager {
        @Override
        @Implementation
        protected boolean hasSystemFeature(String name) {
            Map<String, Boolean> set = ReflectionHelpers.getStaticField(ShadowPackageManager.class, "systemFeatureList");
            if (PackageManager.FEATURE_BLUETOOTH_LE.equals(name) && !set.containsKey(name)) return true;
            return super.hasSystemFeature(name);
        }
    }
}
