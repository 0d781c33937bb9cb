package unnamed;

/**
 * A number of the expression language.
 */
public final class NumberValue implements Request {
    /**
     * This is a boxed Double, so null can be stored and is returned by toNumber.
     */
    private final Double value;

    public NumberValue(Double value) {
        this.value = value;
    }

    @Override
    public Double toNumber() {
        return value;
    }
}
