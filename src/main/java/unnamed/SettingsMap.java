/*
 * AutoValue value object holding a URL, priority, server, timestamp and timeout, plus a
 * string-keyed map of extra values. Every extra value is stored as a string: the typed getters
 * parse on read, and putInt and putLong convert on write. builder starts from an empty HashMap and
 * toBuilder copies the map, so edits through a builder from toBuilder do not reach the original's
 * map.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class SettingsMap {

    public static Builder builder() {
        return new AutoValue_SettingsMap.Builder().setValues(new HashMap<>());
    }

    public final String getString(String key) {
        String string = getValues().get(key);
        // A missing key, or a stored null, reads as the empty string rather than null.
        return string == null ? "" : string;
    }

    public final int getInt(String key) {
        String string = getValues().get(key);
        // A missing key gives 0 and "42" gives 42; a stored value that is not a decimal int throws
        // NumberFormatException.
        return string == null ? 0 : Integer.valueOf(string);
    }

    public final long getLong(String key) {
        String string = getValues().get(key);
        return string == null ? 0 : Long.valueOf(string);
    }

    public final Map<String, String> asMap() {
        // Read-only view of the live map rather than a copy.
        return Collections.unmodifiableMap(getValues());
    }

    public Builder toBuilder() {
        return new AutoValue_SettingsMap.Builder().setUrl(getUrl()).setPriority(getPriority()).setServer(getServer())
                .setTimestamp(getTimestamp()).setTimeout(getTimeout()).setValues(new HashMap<>(getValues()));
    }

    public abstract String getUrl();

    public abstract Integer getPriority();

    public abstract ServerInfo getServer();

    public abstract long getTimestamp();

    public abstract long getTimeout();

    protected abstract Map<String, String> getValues();

    @AutoValue.Builder
    public abstract static class Builder {
        public final Builder putInt(String key, int value) {
            getValues().put(key, String.valueOf(value));
            return this;
        }

        public final Builder putLong(String key, long value) {
            getValues().put(key, String.valueOf(value));
            return this;
        }

        public final Builder putString(String key, String value) {
            // The string is stored as given; a null value later reads as the empty string or as 0.
            getValues().put(key, value);
            return this;
        }

        public abstract Builder setUrl(String url);

        public abstract Builder setPriority(Integer priority);

        public abstract Builder setServer(ServerInfo server);

        public abstract Builder setTimestamp(long timestamp);

        public abstract Builder setTimeout(long timestamp);

        public abstract SettingsMap build();

        protected abstract Map<String, String> getValues();

        protected abstract Builder setValues(Map<String, String> values);
    }
}
