/*
 * Keeps the Serializer it is given in a final field.
 */
package unnamed;

/**
 * JSON parser.
 */
public class JsonParser {
    private final Serializer serializer;

    public JsonParser(Serializer serializer) {
        this.serializer = serializer;
    }
}
