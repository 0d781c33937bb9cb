package unnamed;

import java.util.List;

import net.syronix.metatrader4.types.SymbolRecord;

/**
 * One group of symbol search results: the group's name and its matching symbols.
 */
public class SymbolSearchGroup {
    public String name;
    /**
     * Public mutable fields, null until whoever builds the group sets them.
     */
    public List<SymbolRecord> symbols;
}
