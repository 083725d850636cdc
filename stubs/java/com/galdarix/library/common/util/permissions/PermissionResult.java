package com.galdarix.library.common.util.permissions;

/**
 * Replacement for the library's permission result: what PermissionManager.requestPermissions
 * returns.
 */
public class PermissionResult {

    public boolean allGranted;
    public String[] grantedPermissions;
    public String[] deniedPermissions;
}
