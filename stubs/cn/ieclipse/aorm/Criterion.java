// Stand-in for a restriction of Aorm (cn.ieclipse.aorm), which no registry serves.
package cn.ieclipse.aorm;

/**
 * One condition on a model's Java field, made by Restrictions and added to a Criteria.
 */
public final class Criterion {
    final String fieldName;
    final Object value;

    Criterion(String fieldName, Object value) {
        this.fieldName = fieldName;
        this.value = value;
    }
}
