// Stand-in for Aorm's Restrictions (cn.ieclipse.aorm), which no registry serves.
package cn.ieclipse.aorm;

/**
 * Factory of the conditions a Criteria can hold.
 */
public final class Restrictions {

    private Restrictions() {
    }

    /** The field named fieldName (the Java field, not its column) equals value. */
    public static Criterion eq(String fieldName, Object value) {
        return new Criterion(fieldName, value);
    }
}
