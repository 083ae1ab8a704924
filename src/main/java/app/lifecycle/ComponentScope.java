/*
 * Annotation for types that is kept in class files and marked with Hilt's GeneratesRootInput; it
 * declares no members.
 */
package app.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@dagger.hilt.GeneratesRootInput
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface ComponentScope {}
