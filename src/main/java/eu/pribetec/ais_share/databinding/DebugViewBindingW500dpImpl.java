/*
 * Binds a GlobalServiceStatus to six checkboxes inside a card, and checks each one when its
 * matching service flag is true. Property notifications from the model reach onFieldChange through
 * listener slot 0. onChangeViewModel turns each notification into a bit in mDirtyFlags, and
 * executeBindings later snapshots those bits and writes only the affected flags into their
 * checkboxes. Bit 0x1 (model replaced or all properties changed) and bit 0x80 (invalidateAll)
 * refresh every checkbox. Every read and write of mDirtyFlags is guarded by the instance lock.
 */
package eu.pribetec.ais_share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.pribetec.ais_share.BR;

public class DebugViewBindingW500dpImpl extends DebugViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true before the first pass;
     * the constructor then overwrites it through invalidateAll. Bits 0x2 to 0x40 track single
     * properties in the order of the cases in onChangeViewModel.
     */
    private long mDirtyFlags = -1L;

    public DebugViewBindingW500dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout and collects its 7 tagged views into an array;
        // index 0 is the root card and indices 1 to 6 are the checkboxes passed to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DebugViewBindingW500dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; setViewModel uses slot 0 for the view model.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            );
        // Clears the binding tags the layout put on each view, now that the views are mapped.
        this.cbGPSShare.setTag(null);
        this.cbRTLAisDriver.setTag(null);
        this.cbTCPShare.setTag(null);
        this.cbUDPListener.setTag(null);
        this.cbUDPShare.setTag(null);
        this.cbWorkerThread.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that the library can find it again from that
        // view.
        setRootTag(root);
        // Marks everything dirty so that the first pass sets every checkbox; each stays unchecked
        // while no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone is part of every checkbox mask in
                // executeBindings and so covers any pending bits.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // untouched. A value of the wrong type for BR.viewModel fails the cast.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((eu.pribetec.ais_share.databinding.GlobalServiceStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.pribetec.ais_share.databinding.GlobalServiceStatus ViewModel) {
        // Moves listener slot 0 to the new model, so property changes of the old model stop
        // reaching onFieldChange; null only removes the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes executeBindings refresh all six checkboxes from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; a true result tells the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((eu.pribetec.ais_share.databinding.GlobalServiceStatus) object, fieldId);
        }
        return false;
    }
    /**
     * Field ids are the BR ids GlobalServiceStatus passes to notifyPropertyChanged. For example,
     * BR._IsTCPShareServiceRunning sets bit 0x10. An unknown id returns false and schedules
     * nothing.
     */
    private boolean onChangeViewModel(eu.pribetec.ais_share.databinding.GlobalServiceStatus ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: { // all properties
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR._IsRTLSDRAISDriverRunning: { // RTL-SDR AIS driver
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR._IsUDPListnerServiceRunning: { // UDP listener
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR._IsUDPShareServiceRunning: { // UDP share
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR._IsTCPShareServiceRunning: { // TCP share
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR._IsGPSShareServiceRunning: { // GPS share
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR._IsMyBackgroundThreadRunning: { // background thread
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a notification that arrives during
            // the pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These false defaults are what the checkboxes show when no model is set.
        boolean isUDPListnerServiceRunningViewModel = false;
        boolean isUDPShareServiceRunningViewModel = false;
        boolean isRTLSDRAISDriverRunningViewModel = false;
        eu.pribetec.ais_share.databinding.GlobalServiceStatus viewModel = mViewModel;
        boolean isMyBackgroundThreadRunningViewModel = false;
        boolean isGPSShareServiceRunningViewModel = false;
        boolean isTCPShareServiceRunningViewModel = false;

        // Any dirty bit reads all six properties, although each checkbox below is written only
        // when its own bits match.
        if ((dirtyFlags & 0xffL) != 0) {


                if (viewModel != null) {
                    // read viewModel.isUDPListnerServiceRunning
                    isUDPListnerServiceRunningViewModel = viewModel.get_IsUDPListnerServiceRunning();
                    // read viewModel.isUDPShareServiceRunning
                    isUDPShareServiceRunningViewModel = viewModel.get_IsUDPShareServiceRunning();
                    // read viewModel.isRTLSDRAISDriverRunning
                    isRTLSDRAISDriverRunningViewModel = viewModel.get_IsRTLSDRAISDriverRunning();
                    // read viewModel.isMyBackgroundThreadRunning
                    isMyBackgroundThreadRunningViewModel = viewModel.get_IsMyBackgroundThreadRunning();
                    // read viewModel.isGPSShareServiceRunning
                    isGPSShareServiceRunningViewModel = viewModel.get_IsGPSShareServiceRunning();
                    // read viewModel.isTCPShareServiceRunning
                    isTCPShareServiceRunningViewModel = viewModel.get_IsTCPShareServiceRunning();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xa1L) != 0) {

            // Mask 0xa1 is 0x80 (invalidateAll) plus 0x20 (GPS share) plus 0x1 (new model). The
            // other masks follow the same pattern with their own property bit, for example 0x83
            // for the RTL-SDR driver with bit 0x2.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbGPSShare, isGPSShareServiceRunningViewModel);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbRTLAisDriver, isRTLSDRAISDriverRunningViewModel);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbTCPShare, isTCPShareServiceRunningViewModel);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbUDPListener, isUDPListnerServiceRunningViewModel);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbUDPShare, isUDPShareServiceRunningViewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Mask 0xc1 uses bit 0x40, which the background thread notification sets.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbWorkerThread, isMyBackgroundThreadRunningViewModel);
        }
    }
}
