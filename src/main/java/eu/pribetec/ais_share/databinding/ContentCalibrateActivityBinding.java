/*
 * Gives the static entry points that inflate or attach the calibrate content layout and return its
 * binding, always using the default binding component.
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
 * Binding for R.layout.content_calibrate_activity, which holds no bound views or variables.
 */
public abstract class ContentCalibrateActivityBinding extends ViewDataBinding {

    protected ContentCalibrateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ContentCalibrateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with a null root nothing is
        // attached.
        return ViewDataBinding.<ContentCalibrateActivityBinding>inflateInternal(inflater, R.layout.content_calibrate_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentCalibrateActivityBinding bind(@NonNull View view) {
        // Meant for a view already inflated from this layout; the layout id selects this binding
        // type, which is why the cast holds.
        return (ContentCalibrateActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.content_calibrate_activity);
    }
}
