/*
 * Keeps a card layout's four child views in step with a NetworkShareModel: the address text, the
 * port text, the sent-count text and an icon that shows the teal share drawable when isInUse is
 * true and the grey one when it is false. setViewModel, and property changes reported by the model
 * through onFieldChange to onChangeViewModel, only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the instance lock and writes just the
 * views whose bits are set. invalidateAll, run once from the constructor, sets the bit that makes
 * every view be written.
 */
package eu.pribetec.ais_share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.pribetec.ais_share.R;

public class NeworkShareViewBindingImpl extends NeworkShareViewBinding  {

    /**
     * Both lookup tables are null, so mapBindings fills the five slots from the layout's binding
     * tags alone, with no included layouts and no views found only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    /**
     * Asks mapBindings for five slots: slot 0 is cast to the root CardView below and slots 1 to 4
     * hold the icon and the three text views.
     */
    public NeworkShareViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NeworkShareViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves a single observable slot, the one that setViewModel
        // registers with updateRegistration(0, ...) and that onFieldChange handles as case 0. The
        // slots go to the parent in its own argument order: count 4, icon 1, address 2, port 3.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tags that let mapBindings find these views, and setRootTag then marks the
        // root with this binding.
        this.mboundView0.setTag(null);
        this.newtworkShareViewCnt.setTag(null);
        this.newtworkShareViewIcon.setTag(null);
        this.newtworkShareViewIp.setTag(null);
        this.newtworkShareViewPort.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single invalidate bit and
        // schedules the first full bind, so the views show the defaults until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 0x20 is part of every view mask in
                // executeBindings, so any bits set before add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bit 0 alone after setViewModel(null), which still has
            // to clear the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing, while
        // a value of another type for this id throws ClassCastException at the cast.
        if (eu.pribetec.ais_share.BR.viewModel == variableId) {
            setViewModel((eu.pribetec.ais_share.databinding.NetworkShareModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.pribetec.ais_share.databinding.NetworkShareModel ViewModel) {
        // Registering first moves the change listener in slot 0 from the old model to the new one,
        // or drops it when the new model is null, before the field is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is part of every view mask, so a new model, or null, rewrites all four views
            // on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(eu.pribetec.ais_share.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other slot id returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((eu.pribetec.ais_share.databinding.NetworkShareModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(eu.pribetec.ais_share.databinding.NetworkShareModel ViewModel, int fieldId) {
        // BR._all means any property may have changed, so it sets bit 0, which refreshes all four
        // views. Each branch returns true so a rebind is scheduled; a field id not listed returns
        // false and leaves the views alone.
        if (fieldId == eu.pribetec.ais_share.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == eu.pribetec.ais_share.BR.isInUse) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == eu.pribetec.ais_share.BR.inetAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == eu.pribetec.ais_share.BR.port) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == eu.pribetec.ais_share.BR.cntSend) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock, so a change that lands during
        // this pass sets fresh bits and brings another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPortJavaLangStringViewModelGetPort = null;
        int viewModelCntSend = 0;
        java.lang.String viewModelCntSendJavaLangStringViewModelCntSend = null;
        boolean viewModelIsInUse = false;
        eu.pribetec.ais_share.databinding.NetworkShareModel viewModel = mViewModel;
        java.lang.String viewModelInetAddress = null;
        int viewModelPort = 0;
        android.graphics.drawable.Drawable viewModelIsInUseBooleanDrawableNewtworkShareViewIconAndroidDrawableIcShareTeal50024dpViewModelIsInUseNewtworkShareViewIconAndroidDrawableIcShareGrey50024dp = null;

        // 0x3f covers all six bits, so all four properties are read whenever any bit is set, even
        // if only one view is written afterwards.
        if ((dirtyFlags & 0x3fL) != 0) {



                // With a null model the locals keep their defaults: port and count show "0", the
                // address text gets null and the icon turns grey.
                if (viewModel != null) {
                    // read viewModel.port
                    viewModelPort = viewModel.getPort();
                    // read viewModel.cntSend
                    viewModelCntSend = viewModel.getCntSend();
                    // read viewModel.inetAddress
                    viewModelInetAddress = viewModel.getInetAddress();
                    // read viewModel.isInUse
                    viewModelIsInUse = viewModel.getIsInUse();
                }
            // 0x29 is invalidateAll 0x20, port 0x8 and viewModel 0x1; for example a port of 5000
            // becomes the text "5000".
            if ((dirtyFlags & 0x29L) != 0) {
                    // read String.valueOf(viewModel.port)
                    viewModelPortJavaLangStringViewModelGetPort = java.lang.String.valueOf(viewModelPort);
            }
            // 0x31 is invalidateAll 0x20, cntSend 0x10 and viewModel 0x1.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read String.valueOf(viewModel.cntSend)
                    viewModelCntSendJavaLangStringViewModelCntSend = java.lang.String.valueOf(viewModelCntSend);
            }
            // 0x23 is invalidateAll 0x20, isInUse 0x2 and viewModel 0x1. The drawable is loaded
            // through the icon's own context, so it resolves against that view's theme.
            if ((dirtyFlags & 0x23L) != 0) {

                    // read viewModel.isInUse ? @drawable/ic_share_teal_500_24dp : @drawable/ic_share_grey_500_24dp
                    viewModelIsInUseBooleanDrawableNewtworkShareViewIconAndroidDrawableIcShareTeal50024dpViewModelIsInUseNewtworkShareViewIconAndroidDrawableIcShareGrey50024dp = ((viewModelIsInUse) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(newtworkShareViewIcon.getContext(), R.drawable.ic_share_teal_500_24dp)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(newtworkShareViewIcon.getContext(), R.drawable.ic_share_grey_500_24dp)));
            }
        }
        // Each write repeats the mask that built its value above, so a view is never given a local
        // that was left null because its bits were clear.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewCnt, viewModelCntSendJavaLangStringViewModelCntSend);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.newtworkShareViewIcon, viewModelIsInUseBooleanDrawableNewtworkShareViewIconAndroidDrawableIcShareTeal50024dpViewModelIsInUseNewtworkShareViewIconAndroidDrawableIcShareGrey50024dp);
        }
        // 0x25 is invalidateAll 0x20, inetAddress 0x4 and viewModel 0x1; the address string is
        // passed through without formatting.
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewIp, viewModelInetAddress);
        }
        // Port text is rewritten on the same 0x29 mask that produced its string.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewPort, viewModelPortJavaLangStringViewModelGetPort);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isInUse
        flag 2 (0x4L): viewModel.inetAddress
        flag 3 (0x8L): viewModel.port
        flag 4 (0x10L): viewModel.cntSend
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
