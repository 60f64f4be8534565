/*
 * Declares the view fields and the view-model slot of the binding for the network_share_gps_view
 * layout, and leaves the binding logic to a concrete subclass. The static inflate and bind
 * overloads pass the layout id to the data binding library, which creates and returns that
 * binding. The overloads without a component use the library's default component.
 */
package eu.pribetec.ais_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class NetworkShareGpsViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView newtworkShareViewCnt;
    @NonNull
    public final ImageView newtworkShareViewIcon;
    @NonNull
    public final TextView newtworkShareViewInfo;
    @NonNull
    public final TextView newtworkShareViewIp;
    @NonNull
    public final TextView newtworkShareViewPort;

    /**
     * Written only by the subclass's setViewModel; it is null until a model is set.
     */
    @Bindable
    protected NetworkShareModel mViewModel;

    protected NetworkShareGpsViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView newtworkShareViewCnt
        , ImageView newtworkShareViewIcon
        , TextView newtworkShareViewInfo
        , TextView newtworkShareViewIp
        , TextView newtworkShareViewPort
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newtworkShareViewCnt = newtworkShareViewCnt;
        this.newtworkShareViewIcon = newtworkShareViewIcon;
        this.newtworkShareViewInfo = newtworkShareViewInfo;
        this.newtworkShareViewIp = newtworkShareViewIp;
        this.newtworkShareViewPort = newtworkShareViewPort;
    }

    /**
     * The implementation registers for the model's property changes and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable NetworkShareModel viewModel);
    @Nullable
    public NetworkShareModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NetworkShareGpsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NetworkShareGpsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root supplies only layout parameters, and the binding's root
        // view is not added to it.
        return ViewDataBinding.<NetworkShareGpsViewBinding>inflateInternal(inflater, eu.pribetec.ais_share.R.layout.network_share_gps_view, root, attachToRoot, component);
    }
    @NonNull
    public static NetworkShareGpsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NetworkShareGpsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is not attached anywhere.
        return ViewDataBinding.<NetworkShareGpsViewBinding>inflateInternal(inflater, eu.pribetec.ais_share.R.layout.network_share_gps_view, null, false, component);
    }
    /**
     * The view must be the root of a network_share_gps_view layout.
     */
    public static NetworkShareGpsViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NetworkShareGpsViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (NetworkShareGpsViewBinding)bind(component, view, eu.pribetec.ais_share.R.layout.network_share_gps_view);
    }
}
