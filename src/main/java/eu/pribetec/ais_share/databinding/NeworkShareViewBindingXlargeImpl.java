/*
 * Binds a NetworkShareModel to a CardView holding an icon and three text views: the sent count,
 * the network address and the port, with the icon switching between a teal drawable for isInUse
 * true and a grey one for false. Changes do not touch the views directly: setViewModel and the
 * model's property callbacks, delivered through onFieldChange to onChangeViewModel, set bits in
 * mDirtyFlags and request a rebind. executeBindings then swaps the bits out under the instance
 * lock and updates only the views whose masks match. The constructor calls invalidateAll once so
 * the first pass writes every view.
 */
package eu.pribetec.ais_share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.pribetec.ais_share.R;

public class NeworkShareViewBindingXlargeImpl extends NeworkShareViewBinding  {

    /**
     * With no included layouts and no id-only views, mapBindings places the five views using the
     * layout's binding tags alone.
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
     * Five slots are mapped: slot 0 becomes the root CardView and slots 1 to 4 the icon and three
     * text views.
     */
    public NeworkShareViewBindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NeworkShareViewBindingXlargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 means one observable slot, used by updateRegistration(0, ...) in
        // setViewModel and by case 0 in onFieldChange. The parent receives slot 4 as the count
        // view, 1 as the icon, 2 as the address and 3 as the port.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Removes the tags mapBindings used to locate these views; setRootTag afterwards tags the
        // root with this binding.
        this.mboundView0.setTag(null);
        this.newtworkShareViewCnt.setTag(null);
        this.newtworkShareViewIcon.setTag(null);
        this.newtworkShareViewIp.setTag(null);
        this.newtworkShareViewPort.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting flags with just the invalidate bit and queues the first
        // pass, so each view starts from the defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because bit 0x20 already satisfies every
                // view mask in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any set bit, also bit 0 alone left by setViewModel(null), since the
            // views must still be cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the viewModel id and returns false for others without side effects; a wrong
        // object type for this id fails with ClassCastException.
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
        // Swaps the slot 0 listener from the previous model to this one, or removes it for null,
        // before storing the new reference.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting bit 0 marks all four views, because each view mask includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(eu.pribetec.ais_share.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; other slot ids return false so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((eu.pribetec.ais_share.databinding.NetworkShareModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(eu.pribetec.ais_share.databinding.NetworkShareModel ViewModel, int fieldId) {
        // BR._all sets bit 0 and so refreshes every view, while the named properties each set
        // their own bit. Returning true schedules a rebind; an unlisted field id returns false and
        // nothing is redrawn.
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
        // Reading and zeroing the flags in one locked step means changes arriving mid-pass set new
        // bits for a later pass rather than vanishing.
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

        // 0x3f holds all six bits; any set bit causes all four getters to be read, even when just
        // one view will change.
        if ((dirtyFlags & 0x3fL) != 0) {



                // A null model leaves the defaults in place: "0" for port and count, null address
                // text and the grey icon.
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
            // 0x29 combines invalidateAll 0x20, port 0x8 and viewModel 0x1; a port of 5000 is
            // shown as "5000".
            if ((dirtyFlags & 0x29L) != 0) {
                    // read String.valueOf(viewModel.port)
                    viewModelPortJavaLangStringViewModelGetPort = java.lang.String.valueOf(viewModelPort);
            }
            // 0x31 combines invalidateAll 0x20, cntSend 0x10 and viewModel 0x1.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read String.valueOf(viewModel.cntSend)
                    viewModelCntSendJavaLangStringViewModelCntSend = java.lang.String.valueOf(viewModelCntSend);
            }
            // 0x23 combines invalidateAll 0x20, isInUse 0x2 and viewModel 0x1; loading through the
            // icon's context resolves the drawable with that view's theme.
            if ((dirtyFlags & 0x23L) != 0) {

                    // read viewModel.isInUse ? @drawable/ic_share_teal_500_24dp : @drawable/ic_share_grey_500_24dp
                    viewModelIsInUseBooleanDrawableNewtworkShareViewIconAndroidDrawableIcShareTeal50024dpViewModelIsInUseNewtworkShareViewIconAndroidDrawableIcShareGrey50024dp = ((viewModelIsInUse) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(newtworkShareViewIcon.getContext(), R.drawable.ic_share_teal_500_24dp)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(newtworkShareViewIcon.getContext(), R.drawable.ic_share_grey_500_24dp)));
            }
        }
        // Every write is guarded by the same mask as its computed value, so no view receives a
        // value that was skipped above.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewCnt, viewModelCntSendJavaLangStringViewModelCntSend);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.newtworkShareViewIcon, viewModelIsInUseBooleanDrawableNewtworkShareViewIconAndroidDrawableIcShareTeal50024dpViewModelIsInUseNewtworkShareViewIconAndroidDrawableIcShareGrey50024dp);
        }
        // 0x25 combines invalidateAll 0x20, inetAddress 0x4 and viewModel 0x1; the address goes to
        // the view as returned by the getter.
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewIp, viewModelInetAddress);
        }
        // Port text follows the 0x29 mask that built its string.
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
