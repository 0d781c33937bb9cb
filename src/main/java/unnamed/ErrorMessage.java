package unnamed;

/** An error report for Analytics: the value that was rejected. */
public class ErrorMessage {
    private final String value;

    public ErrorMessage(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // For example, value "abc" gives "Error: abc", and null gives "Error: null".
        return "Error: " + value;
    }
}
