/*
 * Requests Android runtime permissions through a process-wide singleton and blocks the caller
 * until the answer arrives. requestPermissions returns at once when the system is below API 23 or
 * when every requested permission is already granted. Otherwise it keeps only the ungranted ones,
 * stores a callback under a fresh request code and starts ShadowActivity with those permissions
 * and that code. It then waits on the callback's monitor. Whoever takes the callback back through
 * removeCallback and calls onResult fills in the shared result and wakes the waiting thread.
 */
package com.galdarix.library.common.util.permissions;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.galdarix.library.common.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 权限申请管理类
 *
 */
public class PermissionManager {

    /**
     * Pending callbacks keyed by the request code sent as the "sn" extra; each entry lives until
     * removeCallback or reset takes it out.
     */
    private ConcurrentHashMap<Integer, PermissionCallback> callbacks = new ConcurrentHashMap<>();
    private AtomicInteger requestCodeCounter = new AtomicInteger(1);

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        public static final PermissionManager INSTANCE = new PermissionManager();
    }

    /**
     * The counter starts at 1 and incrementAndGet runs before returning, so the first code is 2;
     * at Integer.MAX_VALUE it drops back to 1, so the next code is again 2 rather than overflowing
     * to a negative value.
     */
    private int nextRequestCode() {
        if (requestCodeCounter.get() == Integer.MAX_VALUE) {
            requestCodeCounter.set(1);
        }
        return requestCodeCounter.incrementAndGet();
    }

    private String[] filterUngrantedPermissions(Context context, String[] permissions) {

        List<String> permissionRequests = new ArrayList<>(permissions.length);

        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                permissionRequests.add(permission);
            }
        }
        // An empty array here means nothing needs asking, which requestPermissions checks next.
        return permissionRequests.toArray(new String[permissionRequests.size()]);
    }

    public PermissionResult requestPermissions(Context context, String... permissions) {

        // A null varargs array would fail at permissions.length before this check can throw.
        if (context == null || permissions.length == 0) {
            Logger.d("invalid param(context=%s,permissions=%s) when request permission,so skip process",
                    context, permissions);
            throw new IllegalArgumentException("Invalid param when request permissions.");
        }

        final PermissionResult result = new PermissionResult();
        // A one-element array lets the anonymous callback set a flag the enclosing method can
        // read; the while loop tests it, so a callback that fires before the wait starts, or a
        // spurious wakeup, does not leave the thread stuck or returning early.
        final boolean[] answered = new boolean[1];

        // Below API 23 permissions are granted at install time, so the result is reported as all
        // granted without asking.
        if (Build.VERSION.SDK_INT < 23) {
            result.allGranted = true;
            return result;
        }

        String[] ungrantedPermissions = filterUngrantedPermissions(context, permissions);

        if (ungrantedPermissions.length == 0) {
            Logger.log("no permissions need to be granted");
            result.allGranted = true;
            return result;
        }

        PermissionCallback callback = new PermissionCallback() {

            @Override
            public void onResult(boolean allGranted,
                                 String[] grantedPermissions,
                                 String[] deniedPermissions) {
                result.allGranted = allGranted;
                result.grantedPermissions = grantedPermissions;
                result.deniedPermissions = deniedPermissions;

                // Inside the anonymous class, this is the callback object itself, the same monitor
                // the requesting thread waits on below.
                synchronized (this) {
                    answered[0] = true;
                    notifyAll();
                }
            }
        };

        dispatchRequest(context, ungrantedPermissions, callback);

        // Block until the callback reports the outcome
        synchronized (callback) {
            try {
                while (!answered[0]) {
                    callback.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }

        return result;
    }

    private void dispatchRequest(Context context, String[] permissions, PermissionCallback callback) {
        int id = nextRequestCode();
        callbacks.put(id, callback);

        Intent intent = new Intent(context, ShadowActivity.class);
        intent.putExtra("permissions", permissions);
        intent.putExtra("sn", id);
        // The flag is needed because the context may be a non-Activity context, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Only reached after the API 23 check in requestPermissions, so checkSelfPermission is
     * available.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean isPermissionGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * ConcurrentHashMap.remove hands each callback out once; a repeat call with the same id
     * returns null.
     */
    protected PermissionCallback removeCallback(int id) {
        return callbacks.remove(id);
    }

    /**
     * After reset the next request code is 2 again.
     */
    public void reset() {
        callbacks.clear();
        requestCodeCounter.set(1);
    }

}
