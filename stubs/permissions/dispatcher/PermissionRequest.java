// Stand-in for PermissionsDispatcher (permissions.dispatcher), not the library: what a rationale
// dialog does next, go on asking (proceed) or give up (cancel).
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
