/*
 * Keeps the main activity layout in step with its view model: the start/stop button's enabled
 * state follows the model's _EnableFAB value, and the included content binding is updated in the
 * same pass. Setters and observed property changes only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes those bits and applies them to the views. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach into the included binding, so the two behave
 * as one unit.
 */
package eu.pribetec.ais_share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.pribetec.ais_share.BR;
import eu.pribetec.ais_share.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 3 slots: 0 the root, 1 the included content_main, 2 the start/stop button.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include sits under the root view at index 0; its binding goes into slot 1 and is
        // built from R.layout.content_main.
        sIncludes.setIncludes(0,
            new String[] {"content_main"},
            new int[] {1},
            new int[] {R.layout.content_main});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a three-entry array with the root, the
        // included binding and the button, which the private constructor then hands out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: 0 the view model, 1 the included content binding.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (eu.pribetec.ais_share.databinding.ContentMainBinding) bindings[1]
            );
        this.fabStartstop.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers myMainContent as a child of this binding; its own updates run from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.myMainContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone already selects the button update in
                // executeBindings, so earlier bits add nothing.
                mDirtyFlags = 0x8L;
        }
        myMainContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (myMainContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type fails the cast with ClassCastException; any other id returns
            // false, so the caller knows nothing was set.
            setViewModel((eu.pribetec.ais_share.databinding.GlobalServiceStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.pribetec.ais_share.databinding.GlobalServiceStatus ViewModel) {
        // Moves the change listener for local field 0 to the new model, so its property changes
        // arrive in onFieldChange; passing null only stops listening.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        myMainContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((eu.pribetec.ais_share.databinding.GlobalServiceStatus) object, fieldId);
            case 1 :
                return onChangeMyMainContent((eu.pribetec.ais_share.databinding.ContentMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(eu.pribetec.ais_share.databinding.GlobalServiceStatus ViewModel, int fieldId) {
        // Only a full change or a change of _EnableFAB marks the button; any other property id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR._EnableFAB) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyMainContent(eu.pribetec.ais_share.databinding.ContentMainBinding MyMainContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives while
            // the views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnableFAB = false;
        eu.pribetec.ais_share.databinding.GlobalServiceStatus viewModel = mViewModel;

        // 0xb = model (0x1) + _EnableFAB (0x2) + invalidateAll (0x8).
        if ((dirtyFlags & 0xbL) != 0) {
                // A null model leaves viewModelEnableFAB false, so the button ends up disabled.
                if (viewModel != null) {
                    // read viewModel._EnableFAB
                    viewModelEnableFAB = viewModel.get_EnableFAB();
                }
        }
        // Example: flags 0x4 alone (only the included binding changed) give 0x4 & 0xb = 0, so
        // setEnabled is skipped; 0x8 from invalidateAll gives 0x8 & 0xb = 0x8 and it runs.
        if ((dirtyFlags & 0xbL) != 0) {
            this.fabStartstop.setEnabled(viewModelEnableFAB);
        }
        // Runs after the button update, so the included layout's pending bindings are applied in
        // the same pass.
        executeBindingsOn(myMainContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel._EnableFAB
        flag 2 (0x4L): myMainContent
        flag 3 (0x8L): null
    flag mapping end*/
}
