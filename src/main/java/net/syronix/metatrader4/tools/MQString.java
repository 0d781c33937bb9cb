package net.syronix.metatrader4.tools;

import java.util.HashSet;
import java.util.Set;

/**
 * A string handed to the native engine, which reads its value. The strings in use are kept in a
 * table; clearing the table releases every string still in it.
 */
public final class MQString {
    private static Set<MQString> table;
    private String value;

    public static synchronized void createTable() {
        table = new HashSet<>();
    }

    public static synchronized void clearTable() {
        if (table == null)
            return;
        for (MQString string : table)
            string.value = null;
        table = null;
    }

    public void set(String value) {
        this.value = value;
        synchronized (MQString.class) {
            // Recorded only while a table exists, so a string set before createTable() is not
            // cleared by clearTable().
            if (table != null)
                table.add(this);
        }
    }

    public void release() {
        value = null;
        synchronized (MQString.class) {
            if (table != null)
                table.remove(this);
        }
    }

    @Override
    public String toString() {
        // A released or never-set string reads as "", never null.
        return value == null ? "" : value;
    }
}
