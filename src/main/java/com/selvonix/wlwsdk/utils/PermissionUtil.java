/*
 * Requests Android runtime permissions through RxPermissions and reports the result to a
 * RequestPermission callback, passing back the caller's int tag on every call. requestPermission
 * drops permissions that are already granted and reports success at once if none remain; otherwise
 * it requests the rest and checks the results as one list. The first denied permission decides the
 * outcome: a denial that still allows a rationale reports plain failure, and any other denial
 * shows a non-cancelable dialog whose button reports the ask-never-again failure. The shortcut
 * methods cast the Context to Activity, so they need an Activity context.
 */
package com.selvonix.wlwsdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvonix.wlwsdk.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtil {
	public static void requestPermission(final Context context, final int tag, final RequestPermission requestPermission, RxPermissions rxPermission, String... permissions) {
		// A null or empty permission list returns without calling any callback.
		if (permissions == null || permissions.length == 0) {
			return;
		}

		final List<String> needRequestPermissionList = new ArrayList<>();
		for (String permission : permissions) {
			// Only permissions not yet granted are requested; for example, camera() with storage
			// already granted asks only for CAMERA.
			if (!rxPermission.isGranted(permission)) {
				needRequestPermissionList.add(permission);
			}
		}

		if (needRequestPermissionList.isEmpty()) {
			requestPermission.onRequestPermissionSuccess(tag);
		} else {
			// buffer gathers the per-permission emissions into a list of at most
			// permissions.length items before accept runs.
			rxPermission.requestEach(needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]))
					.buffer(permissions.length)
					.subscribe(new Consumer<List<Permission>>() {
						@Override
						public void accept(List<Permission> list) throws Exception {
							// The return at the first denial means only that one permission name
							// is reported, and later denials in the list are not reported. Success
							// is reported only when no permission in the list was denied.
							for (Permission permission : list) {
								if (!permission.granted) {
									// A true rationale flag means the user denied without choosing
									// not to be asked again; a false flag after a denial is
									// treated as the never-ask-again case.
									if (permission.shouldShowRequestPermissionRationale) {
										requestPermission.onRequestPermissionFailure(tag, Arrays.asList(permission.name));
									} else {
										// The dialog cannot be cancelled, so its negative button
										// is the only way out, and that button fires the callback.
										new AlertDialog.Builder(context)
												.setTitle(context.getString(R.string.setting))
												.setCancelable(false)
												.setMessage("\u5f53\u524d\u5e94\u7528\u7f3a\u5c11\u76f8\u5e94\u6743\u9650\uff0c\u8bf7\u524d\u5f80\u5e94\u7528\u7ba1\u7406\u8bbe\u7f6e")
												.setNegativeButton("\u77e5\u9053\u4e86", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialogInterface, int i) {
														requestPermission.onRequestPermissionFailureWithAskNeverAgain(tag, Arrays.asList(permission.name));
													}
												}).create().show();
									}
									return;
								}
							}
							requestPermission.onRequestPermissionSuccess(tag);
						}
					});
		}
	}

	/**
	 * Passing a non-Activity Context throws ClassCastException at this cast, and the same applies
	 * to each shortcut below.
	 */
	public static void camera(Context context, int tag, RequestPermission requestPermission) {
		requestPermission(context, tag, requestPermission, new RxPermissions((Activity) context), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
	}

	public static void location(Context context, int tag, RequestPermission requestPermission) {
		requestPermission(context, tag, requestPermission, new RxPermissions((Activity) context), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	public static void download(Context context, int tag, RequestPermission requestPermission) {
		requestPermission(context, tag, requestPermission, new RxPermissions((Activity) context), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public static void push(Context context, int tag, RequestPermission requestPermission) {
		// push and takeVideo request the same four permissions in the same order.
		requestPermission(context, tag, requestPermission, new RxPermissions((Activity) context), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public static void takeVideo(Context context, int tag, RequestPermission requestPermission) {
		requestPermission(context, tag, requestPermission, new RxPermissions((Activity) context), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public static void audio(Context context, int tag, RequestPermission requestPermission) {
		requestPermission(context, tag, requestPermission, new RxPermissions((Activity) context),Manifest.permission.RECORD_AUDIO
				, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public interface RequestPermission {
		void onRequestPermissionSuccess(int tag);

		void onRequestPermissionFailure(int tag, List<String> permissions);

		void onRequestPermissionFailureWithAskNeverAgain(int tag, List<String> permissions);
	}

	/**
	 * Empty implementations of all three callbacks, so a subclass overrides only the outcomes it
	 * needs.
	 */
	public static class PermissionCallback implements RequestPermission {
		@Override
		public void onRequestPermissionSuccess(int tag) {

		}

		@Override
		public void onRequestPermissionFailure(int tag, List<String> permissions) {

		}

		@Override
		public void onRequestPermissionFailureWithAskNeverAgain(int tag, List<String> permissions) {

		}
	}
}
