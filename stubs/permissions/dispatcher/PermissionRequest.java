// Stands in for permissions.dispatcher.PermissionRequest (PermissionsDispatcher runtime, not served).
package permissions.dispatcher;

public interface PermissionRequest {

    void proceed();

    void cancel();
}
