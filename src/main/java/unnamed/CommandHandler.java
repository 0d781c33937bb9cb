/*
 * Base for command handlers: subclasses fill operators and implement call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the commands listed in operators.
 */
public abstract class CommandHandler {
    protected final List<Command> operators = new ArrayList<>();

    public abstract Request call(String key, Response response, List args);

    protected final Request unsupported(String key) {
        // Always throws, so a subclass can end call with return unsupported(key) for keys it does
        // not handle.
        throw new IllegalArgumentException(String.format("Command not implemented: %s", key));
    }
}
