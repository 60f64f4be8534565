/*
 * Keeps the TCP share card's share icon, address, port and send count in step with a
 * NetworkShareModel. Registration of the model and every property event it reports only set bits
 * in mDirtyFlags under the lock and request a rebind. executeBindings then rereads only the
 * properties whose bits are set and writes them to their views. The bit layout differs from the
 * other share bindings, so masks cannot be copied between them.
 */
package eu.pribetec.ais_share.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import eu.pribetec.ais_share.BR;
import eu.pribetec.ais_share.R;

/**
 * Binds a NetworkShareModel to the TCP share card: icon, address, port and send count. There is no
 * info view, so info changes (BR.info) are ignored.
 */
public class NetworkShareTcpViewBindingImpl extends NetworkShareTcpViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public NetworkShareTcpViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots hold the root CardView at 0 and the four bound views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NetworkShareTcpViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here is 4 count, 1 icon, 3 address and 2 port, which follows this layout
        // and not the argument order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.newtworkShareViewCnt.setTag(null);
        this.newtworkShareViewIcon.setTag(null);
        this.newtworkShareViewIp.setTag(null);
        this.newtworkShareViewPort.setTag(null);
        setRootTag(root);
        // The all-ones initial value is replaced by the single bit 0x20, which lies in every mask,
        // so the first pass fills all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, because 0x20 already forces every view
                // to update.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable is known. Other ids return false.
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
        // Registering under field 0 routes the model's events to onFieldChange case 0. A previous
        // model is no longer observed once it is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so swapping models rereads all four properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((eu.pribetec.ais_share.databinding.NetworkShareModel) object, fieldId);
        }
        return false;
    }
    /**
     * Handles _all, isInUse, port, inetAddress and cntSend. Here port is 0x4 and inetAddress is
     * 0x8, the reverse of the GPS binding.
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
        // port
        else if (fieldId == BR.port) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // inetAddress
        else if (fieldId == BR.inetAddress) {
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
        // Any other id, info among them, sets no bit, and the false result requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step lets a change that arrives during this
        // pass schedule a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsInUse = false;
        java.lang.String viewModelCntSendJavaLangStringValueOfViewModelCntSend = null;
        java.lang.String viewModelPortJavaLangStringValueOfViewModelPort = null;
        java.lang.String viewModelInetAddress = null;
        Drawable viewModelIsIsInUseViewR1DrawableIcShareTealOfViewModelIsInUseViewR1DrawableIcShareGrey = null;
        eu.pribetec.ais_share.databinding.NetworkShareModel viewModel = mViewModel;
        int viewModelCntSend = 0;
        int viewModelPort = 0;

        // 0x3f covers bits 0 to 5, which are all the bits that anything sets before this point.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The mask 0x23 is new model, isInUse and invalidate all. For example, setIsInUse on
            // the model fires BR.isInUse, which sets 0x2, so only the icon is reloaded.
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isInUse
                    viewModelIsInUse = viewModel.getIsInUse();
                }
                // The chosen branch is recorded as 0x80 or 0x40 in the local copy only, and no
                // later test reads those bits.
                dirtyFlags |= viewModelIsInUse ? 0x80L : 0x40L;
                viewModelIsIsInUseViewR1DrawableIcShareTealOfViewModelIsInUseViewR1DrawableIcShareGrey = AppCompatResources.getDrawable(this.newtworkShareViewIcon.getContext(),
                        viewModelIsInUse ? R.drawable.ic_share_teal_500_24dp : R.drawable.ic_share_grey_500_24dp);
            }
            // The mask 0x25 includes port bit 0x4. With no model, the port shows "0" rather than
            // being blank.
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.port
                    viewModelPort = viewModel.getPort();
                }
                // read String.valueOf(viewModel.port)
                viewModelPortJavaLangStringValueOfViewModelPort = java.lang.String.valueOf(viewModelPort);
            }
            // The mask 0x31 includes cntSend bit 0x10, so each incr_cntSend call on the model
            // redraws only the count.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cntSend
                    viewModelCntSend = viewModel.getCntSend();
                }
                // read String.valueOf(viewModel.cntSend)
                viewModelCntSendJavaLangStringValueOfViewModelCntSend = java.lang.String.valueOf(viewModelCntSend);
            }
            // The mask 0x29 includes address bit 0x8. A model without an address shows "not
            // specified", while no model at all sets null text.
            if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                // read viewModel.inetAddress
                viewModelInetAddress = viewModel.getInetAddress();
            }
        }
        // The writes reuse the read masks, so a view changes only when its value was recomputed in
        // this pass.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewCnt, viewModelCntSendJavaLangStringValueOfViewModelCntSend);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.newtworkShareViewIcon, viewModelIsIsInUseViewR1DrawableIcShareTealOfViewModelIsInUseViewR1DrawableIcShareGrey);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewIp, viewModelInetAddress);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewPort, viewModelPortJavaLangStringValueOfViewModelPort);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isInUse
        flag 2 (0x4L): viewModel.port
        flag 3 (0x8L): viewModel.inetAddress
        flag 4 (0x10L): viewModel.cntSend
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): icon choice, viewModel.isInUse false
        flag 7 (0x80L): icon choice, viewModel.isInUse true
    flag mapping end*/
}
