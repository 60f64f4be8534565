/*
 * Holds the four views of the network_share_tcp_view layout and the model bound to them. The
 * static inflate and bind methods create or attach a binding for that layout. A subclass fills the
 * view fields through the protected constructor and implements setViewModel.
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

import eu.pribetec.ais_share.R;

/**
 * Displays the value blocks for the status of the latest shared values
 */
public abstract class NetworkShareTcpViewBinding extends ViewDataBinding {
    /**
     * The model is stored here by the subclass's setViewModel and returned by getViewModel; it is
     * null until one is set.
     */
    @Bindable
    protected NetworkShareModel mViewModel;
    @NonNull
    public final TextView newtworkShareViewCnt;
    @NonNull
    public final ImageView newtworkShareViewIcon;
    @NonNull
    public final TextView newtworkShareViewIp;
    @NonNull
    public final TextView newtworkShareViewPort;
    /**
     * Implementations register the model for change events, store it and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable NetworkShareModel viewModel);
    @Nullable
    public NetworkShareModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static NetworkShareTcpViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so this overload serves most callers. With
        // attachToRoot true, the inflated card is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NetworkShareTcpViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding made for it, so the static
        // type is this abstract class and the instance is a subclass.
        return ViewDataBinding.<NetworkShareTcpViewBinding>inflateInternal(inflater, R.layout.network_share_tcp_view, root, attachToRoot, component);
    }
    @NonNull
    public static NetworkShareTcpViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NetworkShareTcpViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NetworkShareTcpViewBinding>inflateInternal(inflater, R.layout.network_share_tcp_view, null, false, component);
    }
    /**
     * The view must be the root of a view inflated from network_share_tcp_view, since the result
     * is cast to this binding type.
     */
    public static NetworkShareTcpViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NetworkShareTcpViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (NetworkShareTcpViewBinding)bind(component, view, R.layout.network_share_tcp_view);
    }

    /**
     * The view arguments are stored as they come; the subclass decides which mapped view fills
     * each field.
     */
    protected NetworkShareTcpViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView newtworkShareViewCnt
        , ImageView newtworkShareViewIcon
        , TextView newtworkShareViewIp
        , TextView newtworkShareViewPort
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newtworkShareViewCnt = newtworkShareViewCnt;
        this.newtworkShareViewIcon = newtworkShareViewIcon;
        this.newtworkShareViewIp = newtworkShareViewIp;
        this.newtworkShareViewPort = newtworkShareViewPort;
    }
}
