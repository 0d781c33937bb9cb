package unnamed;

/**
 * Key holding one string.
 */
final class StringKey {
    /**
     * No equals or hashCode here, so two keys compare by identity.
     */
    final String key;

    StringKey(String key) {
        this.key = key;
    }
}
