/*
 * Binds item_dashboard_slider using five child ids held in sViewsWithIds. The public constructor
 * lets mapBindings fill a six-slot array, and the private one casts the slots into the parent's
 * fields. mDirtyFlags records pending work: invalidateAll makes it nonzero and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it. setVariable routes the videoData
 * id to setVideoData, which only stores the value.
 */
package com.evmemex.urenox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evmemex.urenox.R;

public class ItemDashboardSliderBindingImpl extends ItemDashboardSliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot in the bindings array where mapBindings puts that view. Slot 0 is
        // taken by the root, so these start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_type, 3);
        sViewsWithIds.put(R.id.tv_rate, 4);
        sViewsWithIds.put(R.id.tv_descrption, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemDashboardSliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 is the root slot 0 plus the five slots 1 to 5 listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDashboardSliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, and llWatch is given null because no slot for it is listed
        // in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) null
            , (com.evmemex.urenox.view.ExpandableTextView) bindings[5]
            , (com.evmemex.urenox.view.TextView) bindings[4]
            , (com.evmemex.urenox.view.TextView) bindings[2]
            , (com.evmemex.urenox.view.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it requests sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a nonzero value makes hasPendingBindings return true until
                // executeBindings resets it.
                mDirtyFlags = 0x2L;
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
        // 2 is the generated id of the videoData variable
        if (2 == variableId) {
            setVideoData((com.evmemex.urenox.model.videoresponse.VideoData) variable);
        }
        else {
            // Any id other than 2 is left unhandled, and false tells the caller no variable was
            // set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoData(@Nullable com.evmemex.urenox.model.videoresponse.VideoData VideoData) {
        this.mVideoData = VideoData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable local fields, no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the dirty flags are reset. Nothing from mVideoData is written to a view here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs after super returns and before invalidateAll, which immediately
     * overwrites this all-ones value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
