/*
 * Abstract binding for the main activity layout. It exposes the start/stop button and the included
 * content binding as final fields set by the constructor. The inflate and bind overloads without a
 * component forward to the deprecated overloads with DataBindingUtil's default component, and
 * those call ViewDataBinding to build the concrete binding for R.layout.activity_main. The view
 * model is held in mViewModel, while setViewModel is left to the concrete subclass.
 */
package eu.pribetec.ais_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.pribetec.ais_share.R;

/**
 * Binding for R.layout.activity_main: the included main content and the start/stop button, whose
 * enabled state follows the view model's _EnableFAB.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final Button fabStartstop;

    /**
     * Binding of the included content layout, so its views are reached through this field and not
     * looked up by id.
     */
    @NonNull
    public final ContentMainBinding myMainContent;

    /**
     * Returned by getViewModel; null until a subclass assigns it.
     */
    @Bindable
    protected GlobalServiceStatus mViewModel;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button fabStartstop, ContentMainBinding myMainContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabStartstop = fabStartstop;
        this.myMainContent = myMainContent;
    }

    /**
     * Implemented by the concrete subclass, which stores the model so the button's enabled state
     * can follow _EnableFAB.
     */
    public abstract void setViewModel(@Nullable GlobalServiceStatus viewModel);

    @Nullable
    public GlobalServiceStatus getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
        // The component is passed through unchecked; the overloads without a component supply the
        // default one.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller adds the returned root view,
        // for example with setContentView.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the view must be the root of an inflated activity_main layout.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
