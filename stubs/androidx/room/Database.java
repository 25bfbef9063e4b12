// Stand-in for Room (androidx.room), which Maven Central does not serve: marks a database class.
package androidx.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Database {
    Class<?>[] entities();

    int version();

    boolean exportSchema() default true;
}
