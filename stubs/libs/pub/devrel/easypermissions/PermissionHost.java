// Stand-in for EasyPermissions 1.x (served only in another API): the Activity or Fragment that asks for
// permissions.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;

abstract class PermissionHost {
    abstract Context getContext();

    abstract boolean shouldShowRationale(String perm);

    abstract void requestPermissions(String[] perms, int requestCode);

    abstract void startActivityForResult(Intent intent, int requestCode);

    static PermissionHost of(final Activity activity) {
        return new PermissionHost() {
            @Override
            Context getContext() {
                return activity;
            }

            @Override
            boolean shouldShowRationale(String perm) {
                return ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            }

            @Override
            void requestPermissions(String[] perms, int requestCode) {
                ActivityCompat.requestPermissions(activity, perms, requestCode);
            }

            @Override
            void startActivityForResult(Intent intent, int requestCode) {
                activity.startActivityForResult(intent, requestCode);
            }
        };
    }

    static PermissionHost of(final android.app.Fragment fragment) {
        return new PermissionHost() {
            @Override
            Context getContext() {
                return fragment.getActivity();
            }

            @Override
            boolean shouldShowRationale(String perm) {
                return fragment.shouldShowRequestPermissionRationale(perm);
            }

            @Override
            void requestPermissions(String[] perms, int requestCode) {
                fragment.requestPermissions(perms, requestCode);
            }

            @Override
            void startActivityForResult(Intent intent, int requestCode) {
                fragment.startActivityForResult(intent, requestCode);
            }
        };
    }

    static PermissionHost of(final android.support.v4.app.Fragment fragment) {
        return new PermissionHost() {
            @Override
            Context getContext() {
                return fragment.getActivity();
            }

            @Override
            boolean shouldShowRationale(String perm) {
                return fragment.shouldShowRequestPermissionRationale(perm);
            }

            @Override
            void requestPermissions(String[] perms, int requestCode) {
                fragment.requestPermissions(perms, requestCode);
            }

            @Override
            void startActivityForResult(Intent intent, int requestCode) {
                fragment.startActivityForResult(intent, requestCode);
            }
        };
    }
}
