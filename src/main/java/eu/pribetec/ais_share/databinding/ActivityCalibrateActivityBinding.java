/*
 * Typed binding for the calibration layout, which has no bound views or variables, so the class
 * adds no fields. Both inflate and bind pass DataBindingUtil's default component to
 * ViewDataBinding, which finds the concrete binding for this layout id.
 */
package eu.pribetec.ais_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.pribetec.ais_share.R;

/**
 * Binding for R.layout.activity_calibrate_activity, which holds no bound views or variables.
 */
public abstract class ActivityCalibrateActivityBinding extends ViewDataBinding {

    protected ActivityCalibrateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityCalibrateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflated layout is added to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityCalibrateActivityBinding>inflateInternal(inflater, R.layout.activity_calibrate_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCalibrateActivityBinding bind(@NonNull View view) {
        // The cast holds because the view must be the root of an inflated
        // activity_calibrate_activity layout.
        return (ActivityCalibrateActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_calibrate_activity);
    }
}
