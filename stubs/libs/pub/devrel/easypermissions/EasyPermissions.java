// Stand-in for EasyPermissions 1.x (served only in another API): checks permissions, asks the Activity or
// Fragment for missing ones (after a rationale dialog when Android advises one) and hands the result to the
// PermissionCallbacks receivers.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        // The library returns true below Android 6.0 without checking, but this stub checks each
        // permission on every Android version.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        requestPermissions(PermissionHost.of(activity), activity, rationale, requestCode, perms);
    }

    public static void requestPermissions(android.app.Fragment fragment, String rationale, int requestCode, String... perms) {
        requestPermissions(PermissionHost.of(fragment), fragment, rationale, requestCode, perms);
    }

    public static void requestPermissions(android.support.v4.app.Fragment fragment, String rationale, int requestCode,
                                          String... perms) {
        requestPermissions(PermissionHost.of(fragment), fragment, rationale, requestCode, perms);
    }

    private static void requestPermissions(final PermissionHost host, final Object receiver, String rationale,
                                           final int requestCode, final String... perms) {
        if (hasPermissions(host.getContext(), perms)) {
            int[] granted = new int[perms.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(requestCode, perms, granted, receiver);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= host.shouldShowRationale(perm);
        }
        if (!showRationale) {
            host.requestPermissions(perms, requestCode);
            return;
        }
        // A plain AlertDialog stands in for the library's rationale dialog fragment, so the dialog
        // is not shown again after the host is recreated.
        new AlertDialog.Builder(host.getContext())
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        host.requestPermissions(perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (receiver instanceof PermissionCallbacks) {
                            ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, Arrays.asList(perms));
                        }
                    }
                })
                .show();
    }

    /** Splits the result into granted and denied permissions and tells each PermissionCallbacks receiver. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching grant result counts as denied here, whereas the
            // library reads grantResults at every index of permissions.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (!(receiver instanceof PermissionCallbacks)) {
                continue;
            }
            // Only these two callbacks run here; when every permission is granted, the library
            // also invokes the receiver's @AfterPermissionGranted methods for the request code.
            if (!granted.isEmpty()) {
                ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
            }
        }
    }

    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> deniedPermissions) {
        return somePermanentlyDenied(PermissionHost.of(activity), deniedPermissions);
    }

    public static boolean somePermissionPermanentlyDenied(android.app.Fragment fragment, List<String> deniedPermissions) {
        return somePermanentlyDenied(PermissionHost.of(fragment), deniedPermissions);
    }

    public static boolean somePermissionPermanentlyDenied(android.support.v4.app.Fragment fragment,
                                                          List<String> deniedPermissions) {
        return somePermanentlyDenied(PermissionHost.of(fragment), deniedPermissions);
    }

    /** A denied permission for which Android no longer advises a rationale ("don't ask again"). */
    private static boolean somePermanentlyDenied(PermissionHost host, List<String> deniedPermissions) {
        for (String perm : deniedPermissions) {
            if (!host.shouldShowRationale(perm)) {
                return true;
            }
        }
        return false;
    }
}
