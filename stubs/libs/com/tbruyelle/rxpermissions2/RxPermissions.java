// Stand-in for RxPermissions 0.9.x (not served): permission requests as rxjava 2 Observables, through a headless
// fragment added to the activity.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final Activity mActivity;
    private RxPermissionsFragment mFragment;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    private RxPermissionsFragment getFragment() {
        if (mFragment == null) {
            FragmentManager fragmentManager = mActivity.getFragmentManager();
            RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RxPermissionsFragment();
                fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
            mFragment = fragment;
        }
        return mFragment;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** On subscribe, asks for the permissions not yet granted; emits one Permission per permission, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                return request(permissions);
            }
        });
    }

    private Observable<Permission> request(String... permissions) {
        // An empty permissions array gives an Observable that completes with no items, while the
        // library rejects it with an IllegalArgumentException.
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            // The library also reports a permission revoked by policy as denied without asking for
            // it; this stub has no such check.
            if (isGranted(permission)) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            RxPermissionsFragment fragment = getFragment();
            PublishSubject<Permission> subject = fragment.getSubjectByPermission(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                fragment.setSubjectForPermission(permission, subject);
            }
            list.add(subject);
        }
        if (!unrequested.isEmpty()) {
            getFragment().requestPermissionsFromFragment(unrequested.toArray(new String[unrequested.size()]));
        }
        return Observable.concat(Observable.fromIterable(list));
    }
}
