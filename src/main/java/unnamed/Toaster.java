package unnamed;

/**
 * Shows short messages; built anew for each fragment and helper that takes one.
 */
public class Toaster {
}
