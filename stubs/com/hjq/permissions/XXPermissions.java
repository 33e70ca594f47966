// Stand-in for XXPermissions (com.github.getActivity:XXPermissions): runtime permission checks and requests.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class XXPermissions {
  private final Context context;
  private final List<String> permissions = new ArrayList<>();
  private IPermissionInterceptor interceptor;

  private XXPermissions(Context context) {
    this.context = context;
  }

  public static XXPermissions with(Context context) {
    return new XXPermissions(context);
  }

  public XXPermissions permission(String... names) {
    for (String p : names) if (!permissions.contains(p)) permissions.add(p);
    return this;
  }

  public XXPermissions permission(String[]... groups) {
    for (String[] g : groups) permission(g);
    return this;
  }

  public XXPermissions interceptor(IPermissionInterceptor i) {
    interceptor = i;
    return this;
  }

  /** Answers at once when all are granted; otherwise the interceptor (or the default) starts the request. */
  public void request(OnPermissionCallback callback) {
    if (isGranted(context, permissions.toArray(new String[0]))) {
      callback.onGranted(new ArrayList<>(permissions), true);
      return;
    }
    Activity activity = findActivity(context);
    IPermissionInterceptor i = interceptor != null ? interceptor : new IPermissionInterceptor() {};
    // This stub sends every name, special permissions included, to the system's runtime permission
    // request; XXPermissions itself opens a settings page for special permissions such as
    // SYSTEM_ALERT_WINDOW.
    i.launchPermissionRequest(activity, new ArrayList<>(permissions), callback);
  }

  public static boolean isGranted(Context context, String... names) {
    for (String p : names) {
      if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
    }
    return true;
  }

  /** Opens the system settings page of this app, where the user can grant the given permissions. */
  public static void startPermissionActivity(Context context, String[] names) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", context.getPackageName(), null));
    if (findActivityOrNull(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /** Asks the system through a headless fragment added to the activity; the result goes to the callback. */
  static void startRequest(Activity activity, List<String> names, OnPermissionCallback callback) {
    if (!(activity instanceof FragmentActivity)) {
      throw new IllegalArgumentException("XXPermissions needs a FragmentActivity, got " + activity);
    }
    RequestFragment f = new RequestFragment();
    f.names = new ArrayList<>(names);
    f.callback = callback;
    ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(f, null)
        .commitAllowingStateLoss();
  }

  private static Activity findActivityOrNull(Context c) {
    while (c instanceof ContextWrapper) {
      if (c instanceof Activity) return (Activity) c;
      c = ((ContextWrapper) c).getBaseContext();
    }
    return null;
  }

  private static Activity findActivity(Context c) {
    Activity a = findActivityOrNull(c);
    if (a == null) throw new IllegalArgumentException("XXPermissions needs an Activity context, got " + c);
    return a;
  }

  /** Headless fragment that launches the system request and reports the answer. */
  public static final class RequestFragment extends Fragment {
    List<String> names;
    OnPermissionCallback callback;
    private final ActivityResultLauncher<String[]> launcher =
        registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (callback == null) remove(); // recreated after the process was restored: nobody waits for it
      else launcher.launch(names.toArray(new String[0]));
    }

    private void onResult(Map<String, Boolean> result) {
      Activity activity = requireActivity();
      List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
      boolean doNotAskAgain = false;
      for (String p : names) {
        if (isGranted(activity, p)) {
          granted.add(p);
        } else {
          denied.add(p);
          if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) doNotAskAgain = true;
        }
      }
      OnPermissionCallback cb = callback;
      remove();
      if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
      if (!denied.isEmpty()) cb.onDenied(denied, doNotAskAgain);
    }

    private void remove() {
      callback = null;
      getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
  }
}
