// Stands in for permissions.dispatcher.GrantableRequest (PermissionsDispatcher runtime, not served).
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {

    void grant();
}
