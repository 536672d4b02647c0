/*
 * Drives BatchesFragment's call-permission flow. requestCallPermissions calls
 * checkAutoStartAndCall at once when all four permissions are held, otherwise it requests them
 * with code 0. onRequestPermissionsResult acts only on code 0: it calls checkAutoStartAndCall if
 * every grant passed, openPermissionSettings if a rationale may no longer be shown, and
 * showPermissionRationale otherwise.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import permissions.dispatcher.PermissionUtils;

final class BatchesFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_CALLPERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO", "android.permission.CALL_PHONE"};

    static void requestCallPermissions(BatchesFragment target) {
        if(PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CALLPERMISSIONS)) {
            target.checkAutoStartAndCall();
        } else {
            target.requestPermissions(PERMISSION_CALLPERMISSIONS, 0);
        }

    }

    static void onRequestPermissionsResult(BatchesFragment target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case 0:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkAutoStartAndCall();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPERMISSIONS)) {
                    target.openPermissionSettings();
                } else {
                    target.showPermissionRationale();
                }
            default:
        }
    }
}
