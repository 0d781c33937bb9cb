package net.syronix.metatrader4.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A folder (group) of the symbols base, filled by the native engine; passed to the symbols screen
 * as an argument.
 */
public class SymbolsGroupRecord implements Parcelable {
    public int id;
    public String name;

    public SymbolsGroupRecord() {
    }

    /**
     * Reads id then name, the order writeToParcel writes them, so change both together.
     */
    protected SymbolsGroupRecord(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds the creator by this exact field name when reading the record back from
     * arguments.
     */
    public static final Creator<SymbolsGroupRecord> CREATOR = new Creator<SymbolsGroupRecord>() {
        @Override
        public SymbolsGroupRecord createFromParcel(Parcel in) {
            return new SymbolsGroupRecord(in);
        }

        @Override
        public SymbolsGroupRecord[] newArray(int size) {
            return new SymbolsGroupRecord[size];
        }
    };
}
