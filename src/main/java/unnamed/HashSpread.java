package unnamed;

/**
 * Spreads the bits of a hash code so that hash tables indexed by its low bits stay balanced.
 */
final class HashSpread {
    private HashSpread() {}

    static int spread(int hashCode) {
        // Both products are taken in long and then cut to int, so they wrap exactly as 32-bit
        // multiplies would.
        return (int) (0x1b873593L * Integer.rotateLeft((int) (hashCode * 0xcc9e2d51L), 15));
    }
}
