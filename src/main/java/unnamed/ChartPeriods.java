package unnamed;

/**
 * Chart periods by name, in minutes: "M1", "M5", "M15", "M30", "H1", "H4", "D1", "W1", "MN1".
 */
public final class ChartPeriods {
    private static final String[] NAMES = {"M1", "M5", "M15", "M30", "H1", "H4", "D1", "W1", "MN1"};
    /**
     * Each entry matches NAMES by index: H4 is 4 × 60 = 240, W1 is 7 × 1440 = 10080, and MN1
     * counts 30 days.
     */
    private static final int[] MINUTES = {1, 5, 15, 30, 60, 240, 1440, 10080, 43200};

    private ChartPeriods() {
    }

    // 0 for a name that is no period; case is ignored.
    public static int parse(String name) {
        // A null name matches nothing and gives 0.
        for (int i = 0; i < NAMES.length; i++)
            if (NAMES[i].equalsIgnoreCase(name))
                return MINUTES[i];
        return 0;
    }
}
