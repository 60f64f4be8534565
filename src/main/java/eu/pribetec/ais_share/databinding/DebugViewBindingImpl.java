/*
 * Keeps the six check boxes of the debug view in step with a status model, one box per service or
 * thread flag. setViewModel registers the model as local field 0, so the model's property changes
 * arrive in onChangeViewModel, which turns each known field id into one dirty bit. executeBindings
 * then takes and clears those bits. For each box whose mask matches, it reads the flag from the
 * model and sets the box's checked state. A full invalidation (bit 0x80) or a new model (bit 0x1)
 * refreshes all six boxes.
 */
package eu.pribetec.ais_share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.pribetec.ais_share.BR;

public class DebugViewBindingImpl extends DebugViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes and no views mapped by id alone, so both tables are null.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public DebugViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: index 0 is the CardView root and 1 to 6 are the check boxes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DebugViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, for the view model. The casts follow the parent's parameter
        // order; for example, cbGPSShare comes from slot 5 and cbRTLAisDriver from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            );
        // The tags used for mapping are cleared once the boxes are held in fields.
        this.cbGPSShare.setTag(null);
        this.cbRTLAisDriver.setTag(null);
        this.cbTCPShare.setTag(null);
        this.cbUDPListener.setTag(null);
        this.cbUDPShare.setTag(null);
        this.cbWorkerThread.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x80 so the first pass sets every box, leaving them unchecked while no model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 rather than or-ing it drops any per-field bits, since 0x80 is
                // part of every box's mask.
                mDirtyFlags = 0x80L;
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
        // Any id other than viewModel returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((GlobalServiceStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GlobalServiceStatus ViewModel) {
        // Moves the observer to the new model as local field 0, so that model's later property
        // changes reach onFieldChange with id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every box's mask, so replacing the model refreshes all six boxes.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that viewModel changed; requestRebind then schedules the
        // refresh of the boxes.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((GlobalServiceStatus) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(GlobalServiceStatus ViewModel, int fieldId) {
        // BR._all sets bit 0. Known field ids set one bit each; for example, _IsRTLSDRAISDriverRunning sets 0x2 for the
        // RTL driver box. Other ids return false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR._IsRTLSDRAISDriverRunning) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR._IsUDPListnerServiceRunning) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR._IsUDPShareServiceRunning) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR._IsTCPShareServiceRunning) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR._IsGPSShareServiceRunning) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR._IsMyBackgroundThreadRunning) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change arriving during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsMyBackgroundThreadRunning = false;
        boolean viewModelIsRTLSDRAISDriverRunning = false;
        boolean viewModelIsUDPListnerServiceRunning = false;
        boolean viewModelIsUDPShareServiceRunning = false;
        boolean viewModelIsTCPShareServiceRunning = false;
        boolean viewModelIsGPSShareServiceRunning = false;
        // The model is read once into a local, so all six boxes use the same model even if
        // setViewModel replaces it mid-pass.
        GlobalServiceStatus viewModel = mViewModel;

        // 0xff covers all eight flag bits; a null model leaves every flag false, so each matching
        // box ends up unchecked.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask is the box's own field bit plus 0x1 and 0x80; for example, 0xc1 is 0x80 +
            // 0x40 + 0x1 for the worker-thread flag.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isMyBackgroundThreadRunning
                        viewModelIsMyBackgroundThreadRunning = viewModel.get_IsMyBackgroundThreadRunning();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isRTLSDRAISDriverRunning
                        viewModelIsRTLSDRAISDriverRunning = viewModel.get_IsRTLSDRAISDriverRunning();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isTCPShareServiceRunning
                        viewModelIsTCPShareServiceRunning = viewModel.get_IsTCPShareServiceRunning();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isGPSShareServiceRunning
                        viewModelIsGPSShareServiceRunning = viewModel.get_IsGPSShareServiceRunning();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isUDPShareServiceRunning
                        viewModelIsUDPShareServiceRunning = viewModel.get_IsUDPShareServiceRunning();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isUDPListnerServiceRunning
                        viewModelIsUDPListnerServiceRunning = viewModel.get_IsUDPListnerServiceRunning();
                    }
            }
        }
        // Example: a change to _IsTCPShareServiceRunning sets only 0x10. Since 0x10 & 0x91 is
        // non-zero, cbTCPShare is updated; since 0x10 & 0xa1 is 0, cbGPSShare and the other boxes
        // are left as they are.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbGPSShare, viewModelIsGPSShareServiceRunning);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbRTLAisDriver, viewModelIsRTLSDRAISDriverRunning);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbTCPShare, viewModelIsTCPShareServiceRunning);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbUDPListener, viewModelIsUDPListnerServiceRunning);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbUDPShare, viewModelIsUDPShareServiceRunning);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbWorkerThread, viewModelIsMyBackgroundThreadRunning);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isRTLSDRAISDriverRunning
        flag 2 (0x4L): viewModel.isUDPListnerServiceRunning
        flag 3 (0x8L): viewModel.isUDPShareServiceRunning
        flag 4 (0x10L): viewModel.isTCPShareServiceRunning
        flag 5 (0x20L): viewModel.isGPSShareServiceRunning
        flag 6 (0x40L): viewModel.isMyBackgroundThreadRunning
        flag 7 (0x80L): null
    flag mapping end*/
}
