package com.galdarix.uhome.base.transport;

/**
 * Replacement for the SDK's receiver of the user-level native modules (Wi-Fi configuration): a
 * PackageReceiver with its own thread.
 */
public class UserPackageReceiver extends PackageReceiver {

    private static final UserPackageReceiver INSTANCE = new UserPackageReceiver();

    private UserPackageReceiver() {
        super("UserPackageReceiver");
    }

    public static UserPackageReceiver getInstance() {
        return INSTANCE;
    }
}
