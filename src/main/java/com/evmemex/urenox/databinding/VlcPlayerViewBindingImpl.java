/*
 * Concrete binding for the VLC player layout. Construction maps the layout's views into a
 * four-slot array and hands the typed entries to the parent constructor. The layout has no
 * variables or observed fields, so a binding pass only clears the dirty flag.
 */
package com.evmemex.urenox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evmemex.urenox.R;

public class VlcPlayerViewBindingImpl extends VlcPlayerViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 of the mapped array holds the root, and the ids listed here fill slots 1 to 3,
     * matching the casts in the private constructor.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to their slots in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vlcController, 1);
        sViewsWithIds.put(R.id.vlcPlayerView, 2);
        sViewsWithIds.put(R.id.vlcBufferProgress, 3);
    }

    public VlcPlayerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VlcPlayerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 is the progress bar, 2 the surface and 0 the root; the controller is wrapped in
        // its own binding only when slot 1 was found, otherwise null is passed.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (bindings[1] != null) ? com.evmemex.urenox.databinding.LayoutLiveTvControllerBinding.bind((android.view.View) bindings[1]) : null
            , (android.view.SurfaceView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.vlcRootView.setTag(null);
        setRootTag(root);
        // The field initializer sets all flag bits once the parent constructor returns; this call
        // then replaces them with 1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value makes hasPendingBindings report true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x1L;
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
            // No layout variables exist, so any id is accepted, nothing is stored, and true is
            // returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
