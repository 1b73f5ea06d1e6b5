/*
 * Decides each exit by walking the caller stack. The property is written before the exception is
 * thrown, so it is set even though the exit never happens.
 */
package com.mobile.game;

import java.security.Permission;

/**
 * Robolectric, the host here, ends every test with Application.onTerminate, where
 * BaseApplication.exitApp calls System.exit(0). Installed with -Djava.security.manager, this
 * refuses exits that come from the app, so the test JVM lives on, and records their status in the
 * system property "app.exit.status". Everything else is allowed.
 */
public class ExitGuard extends SecurityManager {

    /**
     * Empty overrides replace the default access-control check, which would otherwise consult the
     * security policy for every permission.
     */
    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }

    @Override
    public void checkExit(int status) {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            // Exits from the test runner itself have no BaseApplication frame and go through.
            if (element.getClassName().equals("com.mobile.game.BaseApplication")) {
                System.setProperty("app.exit.status", String.valueOf(status));
                throw new SecurityException("exit " + status + " from the app refused under test");
            }
        }
    }
}
