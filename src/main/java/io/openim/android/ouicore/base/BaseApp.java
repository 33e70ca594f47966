package io.openim.android.ouicore.base;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import io.openim.android.ouicore.entity.LoginCertificate;

/**
 * Application base: the app-wide instance, the signed-in certificate and a cache of view models
 * shared between screens (one per class).
 */
public class BaseApp extends Application {
    private static BaseApp instance;
    private final Map<Class<?>, ViewModel> vmCache = new HashMap<>();
    /** The signed-in user, or null before login. */
    public LoginCertificate loginCertificate;

    public BaseApp() {
        instance = this;
    }

    public static BaseApp inst() {
        return instance;
    }

    /** True while no activity of the app is started. */
    public boolean isBackground() {
        return !ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.STARTED);
    }

    public void putVM(ViewModel vm) {
        vmCache.put(vm.getClass(), vm);
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T getVM(Class<T> cls) {
        return (T) vmCache.get(cls);
    }

    public void removeVM(Class<?> cls) {
        vmCache.remove(cls);
    }
}
