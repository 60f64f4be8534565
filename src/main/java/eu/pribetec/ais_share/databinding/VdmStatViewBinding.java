/*
 * Declares the binding type for the vdm_stat_view layout: ten public TextView fields, five named
 * ...Text... and five named ...Value..., plus the bound VDMMsgStatModel. Its static inflate and
 * bind factories pass the work to ViewDataBinding with that layout id and cast the result to this
 * type. A subclass supplies setViewModel and the update logic; this class only stores the views
 * handed to its constructor and exposes the current model.
 */
package eu.pribetec.ais_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.pribetec.ais_share.R;

public abstract class VdmStatViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView aisStatTextMsg123;
    @NonNull
    public final android.widget.TextView aisStatTextMsg1819;
    @NonNull
    public final android.widget.TextView aisStatTextMsg24;
    @NonNull
    public final android.widget.TextView aisStatTextMsg5;
    @NonNull
    public final android.widget.TextView aisStatTextMsgOther;
    @NonNull
    public final android.widget.TextView aisStatValueMsg123;
    @NonNull
    public final android.widget.TextView aisStatValueMsg1819;
    @NonNull
    public final android.widget.TextView aisStatValueMsg24;
    @NonNull
    public final android.widget.TextView aisStatValueMsg5;
    @NonNull
    public final android.widget.TextView aisStatValueMsgOther;
    @Bindable
    protected VDMMsgStatModel mViewModel;

    /**
     * The views arrive already cast by the subclass; _localFieldCount tells the parent how many
     * observable slots to reserve.
     */
    protected VdmStatViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView aisStatTextMsg123
        , android.widget.TextView aisStatTextMsg1819
        , android.widget.TextView aisStatTextMsg24
        , android.widget.TextView aisStatTextMsg5
        , android.widget.TextView aisStatTextMsgOther
        , android.widget.TextView aisStatValueMsg123
        , android.widget.TextView aisStatValueMsg1819
        , android.widget.TextView aisStatValueMsg24
        , android.widget.TextView aisStatValueMsg5
        , android.widget.TextView aisStatValueMsgOther
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aisStatTextMsg123 = aisStatTextMsg123;
        this.aisStatTextMsg1819 = aisStatTextMsg1819;
        this.aisStatTextMsg24 = aisStatTextMsg24;
        this.aisStatTextMsg5 = aisStatTextMsg5;
        this.aisStatTextMsgOther = aisStatTextMsgOther;
        this.aisStatValueMsg123 = aisStatValueMsg123;
        this.aisStatValueMsg1819 = aisStatValueMsg1819;
        this.aisStatValueMsg24 = aisStatValueMsg24;
        this.aisStatValueMsg5 = aisStatValueMsg5;
        this.aisStatValueMsgOther = aisStatValueMsgOther;
    }
    /**
     * The implementation stores the model in mViewModel, registers it for change callbacks and
     * schedules a rebind.
     */
    public abstract void setViewModel(@Nullable eu.pribetec.ais_share.databinding.VDMMsgStatModel viewModel);
    @Nullable
    public eu.pribetec.ais_share.databinding.VDMMsgStatModel getViewModel() {
        return mViewModel;
    }
    /**
     * Uses DataBindingUtil's default component; when attachToRoot is true the inflated layout is
     * added to root.
     */
    @NonNull
    public static VdmStatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.vdm_stat_view, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static VdmStatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding produced for the layout is not of this
        // type.
        return (VdmStatViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.vdm_stat_view, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so no parent layout params apply and the view is not attached
     * anywhere.
     */
    @NonNull
    public static VdmStatViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.vdm_stat_view, null, false, component)
     */
    @NonNull
    @Deprecated
    public static VdmStatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null as parent and false for attaching, matching the parameterless overload
        // above.
        return (VdmStatViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.vdm_stat_view, null, false, component);
    }
    /**
     * Binds a view that is already inflated instead of inflating one; the view must be the root of
     * vdm_stat_view.
     */
    public static VdmStatViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static VdmStatViewBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding looks up or creates the binding for this view and layout id; the result
        // is cast to this type.
        return (VdmStatViewBinding)bind(component, view, R.layout.vdm_stat_view);
    }
}
