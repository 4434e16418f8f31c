// Stands in for permissions.dispatcher.RuntimePermissions (PermissionsDispatcher annotation, not served).
// Marker only: the dispatcher class is written by hand, no annotation processor runs.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
