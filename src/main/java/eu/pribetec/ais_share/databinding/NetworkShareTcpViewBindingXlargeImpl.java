/*
 * Keeps the extra-large TCP card's share icon, port and send count in step with a
 * NetworkShareModel, using a four-slot view map. Events from the model set bits in mDirtyFlags
 * under the lock and request a rebind. executeBindings reads back only the marked properties and
 * writes them out. The bit layout is narrower than in the regular TCP binding, so the invalidate
 * bit is 0x10 and cntSend moves to 0x8.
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
 * Extra-large TCP card without an IP view. Address changes (BR.inetAddress) are not observed, and
 * newtworkShareViewIp is null in this variant.
 */
public class NetworkShareTcpViewBindingXlargeImpl extends NetworkShareTcpViewBinding  {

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

    public NetworkShareTcpViewBindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots hold the root CardView at 0, the icon at 1, the port at 2 and the count
        // at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The address field receives null, so no code in this class touches it.
     */
    private NetworkShareTcpViewBindingXlargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // this layout has no IP view
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , null
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.newtworkShareViewCnt.setTag(null);
        this.newtworkShareViewIcon.setTag(null);
        // The address field is skipped here because it holds no view to untag.
        this.newtworkShareViewPort.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones initial value with 0x10, which lies in every mask, so the
        // first pass sets the icon, port and count.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, because 0x10 alone already selects every view.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // viewModel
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
        // Field 0 is the only observed field; passing null stops observation without a new model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 lies in all three view masks, so a new model refreshes the whole card.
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
     * Only _all, isInUse, port and cntSend set bits. inetAddress and info return false and trigger
     * no rebind.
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
        // cntSend
        else if (fieldId == BR.cntSend) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // A false result requests no rebind; that happens for every id other than the four handled
        // above.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the bits are cleared in the same locked step that copies them, a change that
        // arrives mid-pass leaves a bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsInUse = false;
        java.lang.String viewModelCntSendJavaLangStringValueOfViewModelCntSend = null;
        java.lang.String viewModelPortJavaLangStringValueOfViewModelPort = null;
        eu.pribetec.ais_share.databinding.NetworkShareModel viewModel = mViewModel;
        int viewModelCntSend = 0;
        int viewModelPort = 0;
        Drawable viewModelIsIsInUseViewR1DrawableIcShareTealOfViewModelIsInUseViewR1DrawableIcShareGrey = null;

        // 0x1f spans bits 0 to 4, the only bits that can be pending before the icon choice is
        // made.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The mask 0x13 is new model, isInUse and invalidate all. For example, a cntSend event
            // sets 0x8, and 0x8 & 0x13 is 0, so the icon is left alone.
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isInUse
                    viewModelIsInUse = viewModel.getIsInUse();
                }
                // This adds 0x40 or 0x20 to the local copy; the masks below never include those
                // bits.
                dirtyFlags |= viewModelIsInUse ? 0x40L : 0x20L;
                viewModelIsIsInUseViewR1DrawableIcShareTealOfViewModelIsInUseViewR1DrawableIcShareGrey = AppCompatResources.getDrawable(this.newtworkShareViewIcon.getContext(),
                        viewModelIsInUse ? R.drawable.ic_share_teal_500_24dp : R.drawable.ic_share_grey_500_24dp);
            }
            // The mask 0x15 includes port bit 0x4. With no model, the defaults give a port of "0".
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.port
                    viewModelPort = viewModel.getPort();
                }
                // read String.valueOf(viewModel.port)
                viewModelPortJavaLangStringValueOfViewModelPort = java.lang.String.valueOf(viewModelPort);
            }
            // The mask 0x19 includes cntSend bit 0x8. Example: incr_cntSend moving the count from
            // 4 to 5 sets only 0x8, so only the count text is rewritten, now reading "5".
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cntSend
                    viewModelCntSend = viewModel.getCntSend();
                }
                // read String.valueOf(viewModel.cntSend)
                viewModelCntSendJavaLangStringValueOfViewModelCntSend = java.lang.String.valueOf(viewModelCntSend);
            }
        }
        // Each write is guarded by the same mask as its read, so only recomputed views are set.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewCnt, viewModelCntSendJavaLangStringValueOfViewModelCntSend);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.newtworkShareViewIcon, viewModelIsIsInUseViewR1DrawableIcShareTealOfViewModelIsInUseViewR1DrawableIcShareGrey);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewPort, viewModelPortJavaLangStringValueOfViewModelPort);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isInUse
        flag 2 (0x4L): viewModel.port
        flag 3 (0x8L): viewModel.cntSend
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): icon choice, viewModel.isInUse false
        flag 6 (0x40L): icon choice, viewModel.isInUse true
    flag mapping end*/
}
