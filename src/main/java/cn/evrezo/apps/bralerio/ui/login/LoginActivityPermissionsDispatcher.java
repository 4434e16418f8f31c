/*
 * Gates LoginActivity.login behind the READ_PHONE_STATE runtime permission. loginWithCheck calls
 * login at once when the permission is held. Otherwise it parks the call's arguments in
 * PENDING_LOGIN and either shows the activity's rationale dialog or asks the system directly.
 * onRequestPermissionsResult, forwarded from the activity, replays the parked login when the
 * results verify as granted and then clears it.
 */
package cn.evrezo.apps.bralerio.ui.login;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
    private static final String[] PERMISSION_LOGIN = new String[]{"android.permission.READ_PHONE_STATE"};
    private static final int REQUEST_LOGIN = 0;
    /**
     * Holds at most one parked login; a second loginWithCheck before the result arrives replaces
     * the first.
     */
    private static GrantableRequest PENDING_LOGIN;

    private LoginActivityPermissionsDispatcher() {
    }

    static void loginWithCheck(LoginActivity target, String phone, String password, boolean isSave) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_LOGIN)) {
            target.login(phone, password, isSave);
        } else {
            PENDING_LOGIN = new LoginPermissionRequest(target, phone, password, isSave);
            if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOGIN)) {
                target.showRationaleForContact(PENDING_LOGIN);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_LOGIN, REQUEST_LOGIN);
            }
        }
    }

    static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_LOGIN:
                // With a target SDK below 23 and the permission still missing, it returns without
                // granting or clearing PENDING_LOGIN.
                if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOGIN)) {
                    return;
                }

                if(PermissionUtils.verifyPermissions(grantResults) && PENDING_LOGIN != null) {
                    PENDING_LOGIN.grant();
                }

                // Cleared whether granted or denied, so a later result cannot replay the old phone
                // and password.
                PENDING_LOGIN = null;
            default:
        }
    }

    private static final class LoginPermissionRequest implements GrantableRequest {
        /**
         * Weak, so a parked request does not keep a finished activity alive; proceed and grant do
         * nothing once it has been collected.
         */
        private final WeakReference<LoginActivity> weakTarget;
        private final String phone;
        private final String password;
        private final boolean isSave;

        private LoginPermissionRequest(LoginActivity target, String phone, String password, boolean isSave) {
            this.weakTarget = new WeakReference<>(target);
            this.phone = phone;
            this.password = password;
            this.isSave = isSave;
        }

        @Override
        public void proceed() {
            LoginActivity target = this.weakTarget.get();
            if(target != null) {
                ActivityCompat.requestPermissions(target, LoginActivityPermissionsDispatcher.PERMISSION_LOGIN, REQUEST_LOGIN);
            }

        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            LoginActivity target = this.weakTarget.get();
            if(target != null) {
                target.login(this.phone, this.password, this.isSave);
            }

        }
    }
}
