/*
 * Holds the four views of the nework_share_view layout and the model bound to them. The static
 * inflate and bind methods create or attach a binding for that layout. A subclass fills the view
 * fields through the protected constructor and implements setViewModel.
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
public abstract class NeworkShareViewBinding extends ViewDataBinding {
    /**
     * The model is set by the subclass's setViewModel and read back through getViewModel; it stays
     * null until set.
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
     * An implementation is expected to observe the model, store it here and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable NetworkShareModel viewModel);
    @Nullable
    public NetworkShareModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static NeworkShareViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default binding component is supplied; when attachToRoot is true, the new views are
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NeworkShareViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
        // inflateInternal returns the binding made for the inflated layout, whose static type is
        // this abstract class.
        return ViewDataBinding.<NeworkShareViewBinding>inflateInternal(inflater, R.layout.nework_share_view, root, attachToRoot, component);
    }
    @NonNull
    public static NeworkShareViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NeworkShareViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NeworkShareViewBinding>inflateInternal(inflater, R.layout.nework_share_view, null, false, component);
    }
    /**
     * The view given must be the root of a nework_share_view layout, because the result is cast to
     * this binding type.
     */
    public static NeworkShareViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NeworkShareViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (NeworkShareViewBinding)bind(component, view, R.layout.nework_share_view);
    }

    /**
     * The views are stored exactly as passed, and which mapped view goes into each field is up to
     * the subclass.
     */
    protected NeworkShareViewBinding(Object _bindingComponent, View _root, int _localFieldCount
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
