// Stands in for Room's TableInfo under its obfuscated name: the expected or found shape of one
// table, compared by Room's own TableInfo.
package c1;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class d {
    public final TableInfo info;

    private d(TableInfo info) {
        this.info = info;
    }

    public d(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        Map<String, TableInfo.Column> cols = new HashMap<>();
        for (Map.Entry<String, a_2> e : columns.entrySet()) {
            cols.put(e.getKey(), e.getValue().column);
        }
        Set<TableInfo.ForeignKey> keys = new HashSet<>();
        for (b_2 key : foreignKeys) {
            keys.add(key.key);
        }
        Set<TableInfo.Index> idx = new HashSet<>();
        for (d_2 index : indices) {
            idx.add(index.index);
        }
        this.info = new TableInfo(name, cols, keys, idx);
    }

    /** Reads the table's shape from the open database. */
    public static d a(e1.a_2 db, String table) {
        return new d(TableInfo.read(db.a, table));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d && info.equals(((d) o).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    /** A column. */
    public static final class a_2 {
        public final TableInfo.Column column;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    /** A foreign key. */
    public static final class b_2 {
        public final TableInfo.ForeignKey key;

        public b_2(String referenceTable, String onDelete, String onUpdate, List<String> columns, List<String> referenceColumns) {
            this.key = new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columns, referenceColumns);
        }
    }

    /** An index; Room 2.3 keeps no column orders, so they are not compared. */
    public static final class d_2 {
        public final TableInfo.Index index;

        public d_2(String name, boolean unique, List<String> columns, List<String> orders) {
            this.index = new TableInfo.Index(name, unique, columns);
        }
    }
}
