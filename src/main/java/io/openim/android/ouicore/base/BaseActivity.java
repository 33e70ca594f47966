package io.openim.android.ouicore.base;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.utils.Common;

/** Activity base: holds the screen's view model {@code vm} and its binding {@code view}. */
public class BaseActivity<T extends ViewModel, A extends ViewBinding> extends AppCompatActivity {
    protected T vm;
    protected A view;
    private boolean touchClearFocus = true;

    protected void bindVM(Class<T> cls) {
        bindVM(cls, false);
    }

    /**
     * With shareVM the model is taken from, or put into, BaseApp's cache, so other screens and
     * views reach the same instance until {@link #removeCacheVM()}.
     */
    protected void bindVM(Class<T> cls, boolean shareVM) {
        T cached = shareVM ? BaseApp.inst().getVM(cls) : null;
        if (cached != null) {
            vm = cached;
            return;
        }
        vm = new ViewModelProvider(this).get(cls);
        if (shareVM) BaseApp.inst().putVM(vm);
    }

    protected void removeCacheVM() {
        if (vm != null) BaseApp.inst().removeVM(vm.getClass());
    }

    protected void bindViewDataBinding(A binding) {
        view = binding;
        if (binding instanceof ViewDataBinding) ((ViewDataBinding) binding).setLifecycleOwner(this);
        setContentView(binding.getRoot());
    }

    /** Lays the page under a transparent status bar, keeping its content below the bar. */
    protected void sink() {
        View decor = getWindow().getDecorView();
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        if (view != null) view.getRoot().setFitsSystemWindows(true);
    }

    /** When on (the default), a touch outside the focused input clears its focus and the keyboard. */
    protected void setTouchClearFocus(boolean touchClearFocus) {
        this.touchClearFocus = touchClearFocus;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focus = getCurrentFocus();
        if (touchClearFocus && ev.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
            Rect r = new Rect();
            focus.getGlobalVisibleRect(r);
            if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                focus.clearFocus();
                Common.hideKeyboard(this, focus);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
