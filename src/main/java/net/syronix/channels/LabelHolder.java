/*
 * Holds one mutable String for ValueHolder; it starts null, and setValue replaces it.
 */
package net.syronix.channels;

public class LabelHolder implements ValueHolder {

    private String value;

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }
}
