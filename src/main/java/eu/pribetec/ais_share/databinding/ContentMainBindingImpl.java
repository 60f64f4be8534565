/*
 * Wires the content_main view tree into the abstract binding and passes all binding work to its
 * seven included sub-bindings, since the layout binds no values of its own. At construction,
 * mapBindings fills a twelve-slot array whose indices come from the static include and id tables,
 * and the constructor casts each slot into the matching field. Invalidation, lifecycle owner,
 * pending-binding checks and execution are each pushed down to every included binding in the same
 * fixed order. One dirty bit per include records change notifications, and bit 0x80 marks a full
 * invalidation. executeBindings clears all of these bits and runs each child's pending work.
 */
package eu.pribetec.ais_share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.pribetec.ais_share.BR;
import eu.pribetec.ais_share.R;

public class ContentMainBindingImpl extends ContentMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are twelve slots: index 0 is the scroll-view root, 1 the relative layout, 2 to 8
        // the included layouts and 9 to 11 the views kept only by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The includes live under view index 1, and the three arrays line up by position. So the
        // first nework_share_view entry fills slot 2 and debug_view fills slot 8; changing one
        // array without the others misplaces a sub-binding.
        sIncludes.setIncludes(1, 
            new String[] {"nework_share_view", "nework_share_view", "nework_share_view", "network_share_gps_view", "network_share_tcp_view", "vdm_stat_view", "debug_view"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {R.layout.nework_share_view, R.layout.nework_share_view, R.layout.nework_share_view, R.layout.network_share_gps_view, R.layout.network_share_tcp_view, R.layout.vdm_stat_view, R.layout.debug_view});
        // Views with an id but no binding expression are mapped straight to a slot, so chart1
        // lands in bindings[11] and must be cast as a BarChart below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_vdm_stat_chart1, 9);
        sViewsWithIds.put(R.id.header_stat, 10);
        sViewsWithIds.put(R.id.chart1, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ContentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 12 must match the tables above; the resulting array is handed to the
        // private constructor for casting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ContentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 7 reserves one local observable field per included binding, matching the ids 0
        // to 6 handled in onFieldChange. The casts that follow use the parameter order of the
        // parent constructor, not the slot order.
        super(bindingComponent, root, 7
            , (com.github.mikephil.charting.charts.BarChart) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (eu.pribetec.ais_share.databinding.DebugViewBinding) bindings[8]
            , (eu.pribetec.ais_share.databinding.NetworkShareGpsViewBinding) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (eu.pribetec.ais_share.databinding.NetworkShareTcpViewBinding) bindings[6]
            , (eu.pribetec.ais_share.databinding.NeworkShareViewBinding) bindings[2]
            , (eu.pribetec.ais_share.databinding.NeworkShareViewBinding) bindings[3]
            , (eu.pribetec.ais_share.databinding.NeworkShareViewBinding) bindings[4]
            , (eu.pribetec.ais_share.databinding.VdmStatViewBinding) bindings[7]
            );
        // Each setContainedBinding call makes this binding the container of an include, so the
        // child's rebind requests go through this parent.
        setContainedBinding(this.debugView1);
        setContainedBinding(this.gpsShare1);
        // The tags that mapBindings used to find these views are cleared once the references are
        // held in fields.
        this.mainRelativeLayout.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.tcpUdpShare1);
        setContainedBinding(this.udpAisShare1);
        setContainedBinding(this.udpAisShare2);
        setContainedBinding(this.udpAisShare3);
        setContainedBinding(this.vdmStat1);
        // Records this binding on the root view so a later bind or getBinding call on that view
        // returns it.
        setRootTag(root);
        // Sets the initial full-refresh bit so the first pending-bindings pass refreshes every
        // include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 replaces any per-include bits, since a full invalidation already
                // covers them.
                mDirtyFlags = 0x80L;
        }
        udpAisShare1.invalidateAll();
        udpAisShare2.invalidateAll();
        udpAisShare3.invalidateAll();
        gpsShare1.invalidateAll();
        tcpUdpShare1.invalidateAll();
        vdmStat1.invalidateAll();
        debugView1.invalidateAll();
        // A rebind is requested only after every child is invalidated, so the scheduled pass finds
        // all of them dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Local bits are checked first; if none are set, each include is asked in turn, and
            // the first one with pending work answers true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (udpAisShare1.hasPendingBindings()) {
            return true;
        }
        if (udpAisShare2.hasPendingBindings()) {
            return true;
        }
        if (udpAisShare3.hasPendingBindings()) {
            return true;
        }
        if (gpsShare1.hasPendingBindings()) {
            return true;
        }
        if (tcpUdpShare1.hasPendingBindings()) {
            return true;
        }
        if (vdmStat1.hasPendingBindings()) {
            return true;
        }
        if (debugView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // this layout declares no variables of its own
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        udpAisShare1.setLifecycleOwner(lifecycleOwner);
        udpAisShare2.setLifecycleOwner(lifecycleOwner);
        udpAisShare3.setLifecycleOwner(lifecycleOwner);
        gpsShare1.setLifecycleOwner(lifecycleOwner);
        tcpUdpShare1.setLifecycleOwner(lifecycleOwner);
        vdmStat1.setLifecycleOwner(lifecycleOwner);
        debugView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field ids 0 to 6 map to the includes in the order of the flag bits 0x1 to
            // 0x40; for example, id 4 is udpAisShare3 and sets 0x10.
            case 0 :
                return onChangeVdmStat1((eu.pribetec.ais_share.databinding.VdmStatViewBinding) object, fieldId);
            case 1 :
                return onChangeDebugView1((eu.pribetec.ais_share.databinding.DebugViewBinding) object, fieldId);
            case 2 :
                return onChangeUdpAisShare1((eu.pribetec.ais_share.databinding.NeworkShareViewBinding) object, fieldId);
            case 3 :
                return onChangeUdpAisShare2((eu.pribetec.ais_share.databinding.NeworkShareViewBinding) object, fieldId);
            case 4 :
                return onChangeUdpAisShare3((eu.pribetec.ais_share.databinding.NeworkShareViewBinding) object, fieldId);
            case 5 :
                return onChangeTcpUdpShare1((eu.pribetec.ais_share.databinding.NetworkShareTcpViewBinding) object, fieldId);
            case 6 :
                return onChangeGpsShare1((eu.pribetec.ais_share.databinding.NetworkShareGpsViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVdmStat1(eu.pribetec.ais_share.databinding.VdmStatViewBinding ViewBinding, int fieldId) {
        // Only a change of all properties (BR._all) is recorded; any specific field id of the
        // child returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDebugView1(eu.pribetec.ais_share.databinding.DebugViewBinding ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUdpAisShare1(eu.pribetec.ais_share.databinding.NeworkShareViewBinding ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUdpAisShare2(eu.pribetec.ais_share.databinding.NeworkShareViewBinding ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUdpAisShare3(eu.pribetec.ais_share.databinding.NeworkShareViewBinding ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTcpUdpShare1(eu.pribetec.ais_share.databinding.NetworkShareTcpViewBinding ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGpsShare1(eu.pribetec.ais_share.databinding.NetworkShareGpsViewBinding ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared up front without being read, because this layout has no
            // expressions of its own and the work is fully delegated.
            mDirtyFlags = 0;
        }
        // Each include runs its own pending bindings here, in the same order used by
        // invalidateAll.
        executeBindingsOn(udpAisShare1);
        executeBindingsOn(udpAisShare2);
        executeBindingsOn(udpAisShare3);
        executeBindingsOn(gpsShare1);
        executeBindingsOn(tcpUdpShare1);
        executeBindingsOn(vdmStat1);
        executeBindingsOn(debugView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vdmStat1
        flag 1 (0x2L): debugView1
        flag 2 (0x4L): udpAisShare1
        flag 3 (0x8L): udpAisShare2
        flag 4 (0x10L): udpAisShare3
        flag 5 (0x20L): tcpUdpShare1
        flag 6 (0x40L): gpsShare1
        flag 7 (0x80L): null
    flag mapping end*/
}
