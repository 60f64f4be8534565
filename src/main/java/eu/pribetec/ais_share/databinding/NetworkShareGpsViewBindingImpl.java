/*
 * Writes the fields of a NetworkShareModel into five views of a card: a GPS icon whose colour
 * follows the in-use flag, the address, the port, the send counter and an info text. Change
 * notifications from the model arrive in onFieldChange through listener slot 0 and become bits in
 * mDirtyFlags, one per property. executeBindings later snapshots the bits, reads the model once
 * and updates only the views whose bits are set. Bit 0x1 (new model or all properties) and bit
 * 0x40 (invalidateAll) refresh every view, and the instance lock guards every access to
 * mDirtyFlags.
 */
package eu.pribetec.ais_share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.pribetec.ais_share.BR;

public class NetworkShareGpsViewBindingImpl extends NetworkShareGpsViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Starts at -1, so hasPendingBindings is true before the first pass; bits 0x2 to 0x20 follow
     * the cases of onChangeViewModel.
     */
    private long mDirtyFlags = -1L;

    public NetworkShareGpsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 6 tagged views; index 0 is the root card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NetworkShareGpsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the base constructor, so bindings[4] is the counter, 1 the icon, 5 the
        // info text, 2 the address and 3 the port.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.newtworkShareViewCnt.setTag(null);
        this.newtworkShareViewIcon.setTag(null);
        this.newtworkShareViewInfo.setTag(null);
        this.newtworkShareViewIp.setTag(null);
        this.newtworkShareViewPort.setTag(null);
        // Stores this binding on the root view so that the library can find it from that view.
        setRootTag(root);
        // Forces a first full pass; without a model, it shows null texts, "0" for the port and the
        // counter, and the grey icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x40, which is part of every view mask in
                // executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((NetworkShareModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NetworkShareModel ViewModel) {
        // Moves listener slot 0 to the new model; null only removes the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NetworkShareModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field ids are the BR ids of NetworkShareModel's notifications. Unknown ids return false and
     * schedule nothing.
     */
    private boolean onChangeViewModel(NetworkShareModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: { // all properties
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.isInUse: { // in use
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.inetAddress: { // inet address
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.port: { // port
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.cntSend: { // send counter
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.info: { // info
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // Snapshots and clears the flags under the lock, so notifications during the pass set
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInetAddress = null;
        boolean viewModelIsInUse = false;
        java.lang.String viewModelInfo = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingNewtworkShareViewIconAndroidGraphicsDrawableDrawableNull = null;
        int viewModelPort = 0;
        int viewModelCntSend = 0;
        NetworkShareModel viewModel = mViewModel;
        java.lang.String viewModelCntSendJavaLangObjectNull = null;
        java.lang.String stringValueOfViewModelPort = null;

        // 0x7f covers every bit, so any dirty state reads all five properties at once.
        if ((dirtyFlags & 0x7fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.isInUse
                    viewModelIsInUse = viewModel.getIsInUse();
                    // read viewModel.port
                    viewModelPort = viewModel.getPort();
                    // read viewModel.cntSend
                    viewModelCntSend = viewModel.getCntSend();
                    // read viewModel.inetAddress
                    viewModelInetAddress = viewModel.getInetAddress();
                    // read viewModel.info
                    viewModelInfo = viewModel.getInfo();
                }


                // read String.valueOf(viewModel.port)
                stringValueOfViewModelPort = java.lang.String.valueOf(viewModelPort);
                // read String.valueOf(viewModel.cntSend)
                viewModelCntSendJavaLangObjectNull = java.lang.String.valueOf(viewModelCntSend);
            // 0x43 is 0x40, 0x2 (isInUse) and 0x1; only then is the drawable resolved, teal when
            // in use and grey otherwise.
            if((dirtyFlags & 0x43L) != 0) {
                if(viewModelIsInUse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }


                // read AppCompatResources.getDrawable(newtworkShareViewIcon, viewModel.isInUse ? @drawable/ic_gps_fixed_teal_500_24dp : @drawable/ic_gps_fixed_grey_500_24dp)
                androidxDatabindingViewDataBindingNewtworkShareViewIconAndroidGraphicsDrawableDrawableNull = AppCompatResources.getDrawable(newtworkShareViewIcon.getContext(), viewModelIsInUse ? eu.pribetec.ais_share.R.drawable.ic_gps_fixed_teal_500_24dp : eu.pribetec.ais_share.R.drawable.ic_gps_fixed_grey_500_24dp);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x51L) != 0) {

            // Each text mask combines 0x40, 0x1 and one property bit: 0x51 is the counter (0x10),
            // 0x61 the info (0x20), 0x45 the address (0x4) and 0x49 the port (0x8). The integers
            // were turned into text above even without a model, so port 2000 shows as "2000" and a
            // missing model as "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewCnt, viewModelCntSendJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // Uses the same 0x43 mask as the drawable lookup above, so the drawable it sets has
            // always been resolved in this pass.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.newtworkShareViewIcon, androidxDatabindingViewDataBindingNewtworkShareViewIconAndroidGraphicsDrawableDrawableNull);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewInfo, viewModelInfo);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewIp, viewModelInetAddress);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newtworkShareViewPort, stringValueOfViewModelPort);
        }
    }
}
