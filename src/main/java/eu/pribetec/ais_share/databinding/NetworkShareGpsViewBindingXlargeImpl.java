/*
 * Keeps the extra-large GPS share card in step with a NetworkShareModel: an icon that turns teal
 * or grey with isInUse, plus address, port, send count and info text. Setting a model, or any
 * property change the model reports, only ORs a bit into mDirtyFlags under the object's lock and
 * asks for a rebind. executeBindings later takes and clears those bits and rewrites just the views
 * whose bits are set. Bit 0x1 (a new model or BR._all) and bit 0x40 (invalidateAll) are in every
 * view's mask, so either one refreshes the whole card.
 */
package eu.pribetec.ais_share.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import eu.pribetec.ais_share.BR;
import eu.pribetec.ais_share.R;

public class NetworkShareGpsViewBindingXlargeImpl extends NetworkShareGpsViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout includes no other bound layouts and no view is looked
        // up by id alone, so mapBindings fills only the bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root CardView of the layout; nothing is bound to it, and it is kept only so its tag can
     * be cleared.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public NetworkShareGpsViewBindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of six slots. Slot 0 is the root CardView and slots 1 to 5
        // are the bound views that the private constructor hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NetworkShareGpsViewBindingXlargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots in order are 1 icon, 2 address, 3 port, 4 send count and 5 info. The argument 1 is
        // the number of observed local fields, and the model is field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // The tags that matched each view to its slot are cleared once the views are held in
        // fields.
        this.mboundView0.setTag(null);
        this.newtworkShareViewCnt.setTag(null);
        this.newtworkShareViewIcon.setTag(null);
        this.newtworkShareViewInfo.setTag(null);
        this.newtworkShareViewIp.setTag(null);
        this.newtworkShareViewPort.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns
        // it.
        setRootTag(root);
        // The all-ones field initializer has already run by this point, and invalidateAll replaces
        // it with exactly 0x40, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing because 0x40 lies in every mask, so any other
                // pending bit would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, since there are no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable is known here. Any other id changes nothing and returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((eu.pribetec.ais_share.databinding.NetworkShareModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.pribetec.ais_share.databinding.NetworkShareModel ViewModel) {
        // Ties local field 0 to the new model, so that its property changes arrive in
        // onFieldChange with localFieldId 0. Passing null leaves no model observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 lies in every mask, so a new model, or null, refreshes all five views.
            mDirtyFlags |= 0x1L;
        }
        // The binding itself is observable, so its own viewModel property is announced before the
        // rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registered field, namely the model passed to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((eu.pribetec.ais_share.databinding.NetworkShareModel) object, fieldId);
        }
        return false;
    }
    /**
     * These are the BR ids NetworkShareModel passes to notifyPropertyChanged, and BR._all for
     * every property. Unknown ids return false and schedule nothing.
     */
    private boolean onChangeViewModel(eu.pribetec.ais_share.databinding.NetworkShareModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // isInUse
        else if (fieldId == BR.isInUse) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // inetAddress
        else if (fieldId == BR.inetAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // port
        else if (fieldId == BR.port) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // cntSend
        else if (fieldId == BR.cntSend) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // info
        else if (fieldId == BR.info) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Returning false reports that nothing changed, so no rebind is requested for ids this
        // card does not show.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives while the views
        // are being written sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when no model is set. isInUse false picks the grey icon, port and
        // count show "0", and address and info are set to null.
        boolean viewModelIsInUse = false;
        java.lang.String viewModelInfo = null;
        java.lang.String viewModelCntSendJavaLangStringValueOfViewModelCntSend = null;
        java.lang.String viewModelPortJavaLangStringValueOfViewModelPort = null;
        java.lang.String viewModelInetAddress = null;
        int viewModelCntSend = 0;
        int viewModelPort = 0;
        Drawable viewModelIsIsInUseViewR1DrawableIcGpsFixedTealOfViewModelIsInUseViewR1DrawableIcGpsFixedGrey = null;
        eu.pribetec.ais_share.databinding.NetworkShareModel viewModel = mViewModel;

        // 0x7f covers bits 0 to 6. If none of them is set, no getter is read, and every write
        // below is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {
            // The mask 0x43 is new model, isInUse and invalidate all. For example, a port change
            // sets only 0x8, and 0x8 & 0x43 is 0, so the icon keeps its drawable and nothing is
            // reloaded.
            if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isInUse
                    viewModelIsInUse = viewModel.getIsInUse();
                }
                // The icon branch is noted in the local copy as 0x100 or 0x80. The checks below
                // test only lower bits, so this does not change which views update.
                dirtyFlags |= viewModelIsInUse ? 0x100L : 0x80L;
                // The drawable is resolved with the icon view's own context, so it is loaded
                // against that view's theme.
                viewModelIsIsInUseViewR1DrawableIcGpsFixedTealOfViewModelIsInUseViewR1DrawableIcGpsFixedGrey = AppCompatResources.getDrawable(this.newtworkShareViewIcon.getContext(),
                        viewModelIsInUse ? R.drawable.ic_gps_fixed_teal_500_24dp : R.drawable.ic_gps_fixed_grey_500_24dp);
            }
            // The mask 0x49 is 0x1, 0x8 and 0x40. The int port is turned into text with
            // String.valueOf, so a port of 2000 displays "2000".
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    // read viewModel.port
                    viewModelPort = viewModel.getPort();
                }
                // read String.valueOf(viewModel.port)
                viewModelPortJavaLangStringValueOfViewModelPort = java.lang.String.valueOf(viewModelPort);
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cntSend
                    viewModelCntSend = viewModel.getCntSend();
                }
                // read String.valueOf(viewModel.cntSend)
                viewModelCntSendJavaLangStringValueOfViewModelCntSend = java.lang.String.valueOf(viewModelCntSend);
            }
            // Info and address are read only when a model exists; otherwise they stay null, and
            // the TextView is given null.
            if ((dirtyFlags & 0x61L) != 0 && viewModel != null) {
                // read viewModel.info
                viewModelInfo = viewModel.getInfo();
            }
            if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                // read viewModel.inetAddress
                viewModelInetAddress = viewModel.getInetAddress();
            }
        }
        // Each write uses the same mask as the read that produced its value, so a view is never
        // set from an unread default while a model exists.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewInfo, viewModelInfo);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewCnt, viewModelCntSendJavaLangStringValueOfViewModelCntSend);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.newtworkShareViewIcon, viewModelIsIsInUseViewR1DrawableIcGpsFixedTealOfViewModelIsInUseViewR1DrawableIcGpsFixedGrey);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewIp, viewModelInetAddress);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewPort, viewModelPortJavaLangStringValueOfViewModelPort);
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
        flag 5 (0x20L): viewModel.info
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): icon choice, viewModel.isInUse false
        flag 8 (0x100L): icon choice, viewModel.isInUse true
    flag mapping end*/
}
