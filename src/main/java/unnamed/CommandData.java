package unnamed;

/** The request an {@link ApiCommand} is built from; it records the result, -1 on failure. */
public class CommandData {
    /**
     * Stays 0 until setResult is called; -1 marks failure.
     */
    int result;

    public void setResult(int result) {
        this.result = result;
    }
}
