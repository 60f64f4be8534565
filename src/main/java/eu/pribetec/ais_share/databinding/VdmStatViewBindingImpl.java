/*
 * Fills the five value TextViews in a card layout with the five counters of a VDMMsgStatModel,
 * each shown as its decimal string. setViewModel and the model's property callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * instance lock and writes each value view whose own bit, the model bit or the invalidate bit is
 * set. The five ...Text... views are found by id through sViewsWithIds and handed to the parent,
 * but nothing here writes to them.
 */
package eu.pribetec.ais_share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.pribetec.ais_share.R;

public class VdmStatViewBindingImpl extends VdmStatViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps five view ids to slots 6 to 10 so mapBindings can place these views, which carry no
        // binding expressions, in the array by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ais_stat_text_msg123, 6);
        sViewsWithIds.put(R.id.ais_stat_text_msg5, 7);
        sViewsWithIds.put(R.id.ais_stat_text_msg1819, 8);
        sViewsWithIds.put(R.id.ais_stat_text_msg24, 9);
        sViewsWithIds.put(R.id.ais_stat_text_msgOther, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public VdmStatViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root card, 1 to 5 the value views found by tag, and 6 to 10 the
        // views mapped by id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VdmStatViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order; for example aisStatTextMsg24 comes
        // from slot 9 and aisStatValueMsg5 from slot 2. A local field count of 1 reserves the
        // single observable slot used by updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings used to find the value views and the root card, then
        // setRootTag marks the root with this binding.
        this.aisStatValueMsg123.setTag(null);
        this.aisStatValueMsg1819.setTag(null);
        this.aisStatValueMsg24.setTag(null);
        this.aisStatValueMsg5.setTag(null);
        this.aisStatValueMsgOther.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the invalidate bit and queues the first pass,
        // so each value view shows "0" until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every view mask below, so assigning it alone covers all five
                // views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even bit 0 alone after setViewModel(null), means the views still need
            // writing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; other ids return false and change nothing, and a value
        // of another type throws ClassCastException.
        if (eu.pribetec.ais_share.BR.viewModel == variableId) {
            setViewModel((eu.pribetec.ais_share.databinding.VDMMsgStatModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.pribetec.ais_share.databinding.VDMMsgStatModel ViewModel) {
        // Moves the slot 0 listener from the old model to the new one, or removes it for null, so
        // later setter notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in every view mask, so a new or null model rewrites all five values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(eu.pribetec.ais_share.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; other ids return false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((eu.pribetec.ais_share.databinding.VDMMsgStatModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(eu.pribetec.ais_share.databinding.VDMMsgStatModel ViewModel, int fieldId) {
        // BR._all sets bit 0 and refreshes every view; each counter id sets only its own bit. A
        // true result schedules a rebind, and an unlisted field id returns false.
        if (fieldId == eu.pribetec.ais_share.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == eu.pribetec.ais_share.BR.vdmMsg123) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == eu.pribetec.ais_share.BR.vdmMsg5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == eu.pribetec.ais_share.BR.vdmMsg1819) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == eu.pribetec.ais_share.BR.vdmMsg24) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == eu.pribetec.ais_share.BR.vdmMsgOther) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step lets a counter change during this pass
        // set new bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelVdmMsg1819 = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelVdmMsg24 = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelVdmMsg5 = null;
        int viewModelVdmMsg123 = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelVdmMsgOther = null;
        eu.pribetec.ais_share.databinding.VDMMsgStatModel viewModel = mViewModel;
        int viewModelVdmMsg1819 = 0;
        int viewModelVdmMsg24 = 0;
        int viewModelVdmMsg5 = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelVdmMsg123 = null;
        int viewModelVdmMsgOther = 0;

        // 0x7f covers all seven bits, so all five getters are read whenever any bit is set, even
        // if only one view is then written.
        if ((dirtyFlags & 0x7fL) != 0) {


                // With a null model every counter stays 0, so each value view shows "0".
                if (viewModel != null) {
                    // read viewModel.vdmMsg1819
                    viewModelVdmMsg1819 = viewModel.getVdmMsg1819();
                    // read viewModel.vdmMsg24
                    viewModelVdmMsg24 = viewModel.getVdmMsg24();
                    // read viewModel.vdmMsg5
                    viewModelVdmMsg5 = viewModel.getVdmMsg5();
                    // read viewModel.vdmMsg123
                    viewModelVdmMsg123 = viewModel.getVdmMsg123();
                    // read viewModel.vdmMsgOther
                    viewModelVdmMsgOther = viewModel.getVdmMsgOther();
                }
            // 0x49 is invalidateAll 0x40, vdmMsg1819 0x8 and viewModel 0x1; a count of 12 becomes
            // "12".
            if ((dirtyFlags & 0x49L) != 0) {
                    // read String.valueOf(viewModel.vdmMsg1819)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVdmMsg1819 = java.lang.String.valueOf(viewModelVdmMsg1819);
            }
            // 0x51 is invalidateAll 0x40, vdmMsg24 0x10 and viewModel 0x1.
            if ((dirtyFlags & 0x51L) != 0) {
                    // read String.valueOf(viewModel.vdmMsg24)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVdmMsg24 = java.lang.String.valueOf(viewModelVdmMsg24);
            }
            // 0x45 is invalidateAll 0x40, vdmMsg5 0x4 and viewModel 0x1.
            if ((dirtyFlags & 0x45L) != 0) {
                    // read String.valueOf(viewModel.vdmMsg5)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVdmMsg5 = java.lang.String.valueOf(viewModelVdmMsg5);
            }
            // 0x43 is invalidateAll 0x40, vdmMsg123 0x2 and viewModel 0x1.
            if ((dirtyFlags & 0x43L) != 0) {
                    // read String.valueOf(viewModel.vdmMsg123)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVdmMsg123 = java.lang.String.valueOf(viewModelVdmMsg123);
            }
            // 0x61 is invalidateAll 0x40, vdmMsgOther 0x20 and viewModel 0x1.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read String.valueOf(viewModel.vdmMsgOther)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVdmMsgOther = java.lang.String.valueOf(viewModelVdmMsgOther);
            }
        }
        // Each write is guarded by the mask that built its string, so a view never receives a
        // local left null because its bits were clear.
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aisStatValueMsg123, androidxDatabindingViewDataBindingSafeUnboxViewModelVdmMsg123);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aisStatValueMsg1819, androidxDatabindingViewDataBindingSafeUnboxViewModelVdmMsg1819);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aisStatValueMsg24, androidxDatabindingViewDataBindingSafeUnboxViewModelVdmMsg24);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aisStatValueMsg5, androidxDatabindingViewDataBindingSafeUnboxViewModelVdmMsg5);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // With only bit 0x20 set, this is the single view written in the pass, since no other
            // mask includes that bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aisStatValueMsgOther, androidxDatabindingViewDataBindingSafeUnboxViewModelVdmMsgOther);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.vdmMsg123
        flag 2 (0x4L): viewModel.vdmMsg5
        flag 3 (0x8L): viewModel.vdmMsg1819
        flag 4 (0x10L): viewModel.vdmMsg24
        flag 5 (0x20L): viewModel.vdmMsgOther
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
