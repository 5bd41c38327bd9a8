// Stand-in for Aorm's Criteria (cn.ieclipse.aorm), which no registry serves.
package cn.ieclipse.aorm;

import java.util.ArrayList;
import java.util.List;

/**
 * A query on one model class: its conditions are joined with AND and become a WHERE clause on the
 * mapped columns, with the values bound as parameters.
 */
public class Criteria {
    final Class<?> type;
    private final List<Criterion> criteria = new ArrayList<>();

    private Criteria(Class<?> type) {
        this.type = type;
    }

    public static Criteria create(Class<?> type) {
        return new Criteria(type);
    }

    public Criteria add(Criterion criterion) {
        criteria.add(criterion);
        return this;
    }

    /** The WHERE clause without the keyword, or null when there are no conditions. */
    String where() {
        if (criteria.isEmpty()) {
            return null;
        }
        StringBuilder sql = new StringBuilder();
        for (Criterion c : criteria) {
            sql.append(sql.length() == 0 ? "" : " AND ")
                    .append(Aorm.quote(Aorm.columnOf(type, c.fieldName)))
                    .append(c.value == null ? " IS NULL" : " = ?");
        }
        return sql.toString();
    }

    /** The values for the '?' of where(), in order. */
    String[] args() {
        List<String> args = new ArrayList<>();
        for (Criterion c : criteria) {
            if (c.value instanceof Boolean) {
                args.add((Boolean) c.value ? "1" : "0");
            } else if (c.value != null) {
                args.add(String.valueOf(c.value));
            }
        }
        return args.toArray(new String[0]);
    }
}
