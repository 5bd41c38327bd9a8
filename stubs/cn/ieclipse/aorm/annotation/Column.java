// Stand-in for the Aorm library's @Column annotation (cn.ieclipse.aorm), which no registry serves.
package cn.ieclipse.aorm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a model field to a column; the id column becomes the table's auto-increment primary key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name();

    boolean id() default false;
}
