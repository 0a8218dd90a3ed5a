/*
 * Binds item_dashboard_slider the same way as ItemDashboardSliderBindingImpl, but also maps
 * ll_watch, giving six child slots. mapBindings fills a seven-slot array, and the private
 * constructor casts each slot into the parent's fields, including llWatch from slot 6. mDirtyFlags
 * tracks pending work: invalidateAll sets it and requests a rebind, hasPendingBindings reports it,
 * and executeBindings clears it. setVariable stores a VideoData only for variable id 2.
 */
package com.evmemex.urenox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evmemex.urenox.R;

public class ItemDashboardSliderBindingLandImpl extends ItemDashboardSliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are indexes into the bindings array. Index 0 is reserved for the root, so the six
        // ids take 1 through 6.
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_type, 3);
        sViewsWithIds.put(R.id.tv_rate, 4);
        sViewsWithIds.put(R.id.tv_descrption, 5);
        sViewsWithIds.put(R.id.ll_watch, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemDashboardSliderBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus ll_watch and the other five ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDashboardSliderBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // llWatch comes from slot 6, which only this class fills. The remaining views use the same
        // slots as ItemDashboardSliderBindingImpl.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.evmemex.urenox.view.ExpandableTextView) bindings[5]
            , (com.evmemex.urenox.view.TextView) bindings[4]
            , (com.evmemex.urenox.view.TextView) bindings[2]
            , (com.evmemex.urenox.view.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root tag is cleared, then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so every field is set before the rebind it requests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is nonzero, so hasPendingBindings reports true until executeBindings runs.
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
            // Any other id leaves the binding unchanged and returns false.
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
        // Returns false for every field, since this class passes 0 local fields to its parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work done is resetting the flags. No view receives data from mVideoData.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value lasts only until the constructor's invalidateAll call sets 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
