// Stand-in for EasyPermissions 1.x (served only in another API): dialog sending the user to this app's system
// settings page to grant permissions there.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final PermissionHost host;
    private final String title;
    private final String rationale;
    private final int requestCode;

    private AppSettingsDialog(PermissionHost host, String title, String rationale, int requestCode) {
        this.host = host;
        this.title = title;
        this.rationale = rationale;
        this.requestCode = requestCode;
    }

    public void show() {
        final Context context = host.getContext();
        // The dialog is shown straight on the host here, whereas the library opens a holder
        // activity, so Cancel there also reaches the host's onActivityResult with this request
        // code.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", context.getPackageName(), null));
                        host.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final PermissionHost host;
        private String title;
        private String rationale;

        public Builder(Activity activity) {
            host = PermissionHost.of(activity);
        }

        public Builder(android.app.Fragment fragment) {
            host = PermissionHost.of(fragment);
        }

        public Builder(android.support.v4.app.Fragment fragment) {
            host = PermissionHost.of(fragment);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(int rationale) {
            this.rationale = host.getContext().getString(rationale);
            return this;
        }

        public AppSettingsDialog build() {
            // A title that is never set stays null here, whereas the library falls back to a
            // default title.
            return new AppSettingsDialog(host, title, rationale, DEFAULT_SETTINGS_REQ_CODE);
        }
    }
}
