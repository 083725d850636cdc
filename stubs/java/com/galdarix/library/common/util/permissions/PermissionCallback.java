package com.galdarix.library.common.util.permissions;

/**
 * Replacement for the library's permission callback: receives the outcome of one request.
 */
public abstract class PermissionCallback {

    public abstract void onResult(boolean allGranted, String[] grantedPermissions, String[] deniedPermissions);
}
