/*
 * Implements the track settings binding by mapping the inflated views into a 15-slot array, one
 * slot per bound view, and passing the slots to the parent constructor. It keeps a bit set of
 * dirty flags that setters and invalidateAll raise and executeBindings clears. A single click
 * callback is attached once to the apply button and forwards each click to whatever listener is
 * current. Slots 3 to 14 come from the id table built in the static block.
 */
package com.evmemex.urenox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evmemex.urenox.R;

public class DialogPlayerTrackSettingBindingImpl extends DialogPlayerTrackSettingBinding implements com.evmemex.urenox.generated.callback.OnClickListener.Listener {

    /**
     * Null because the included header is resolved by its id entry and bound by hand in the
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 to 2 are absent here and
        // hold the root, the inner RelativeLayout and the apply button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 3);
        sViewsWithIds.put(R.id.linVideo, 4);
        sViewsWithIds.put(R.id.txtVideo, 5);
        sViewsWithIds.put(R.id.trackViewVideo, 6);
        sViewsWithIds.put(R.id.viewDivider1, 7);
        sViewsWithIds.put(R.id.linAudio, 8);
        sViewsWithIds.put(R.id.txtAudio, 9);
        sViewsWithIds.put(R.id.trackViewAudio, 10);
        sViewsWithIds.put(R.id.viewDivider2, 11);
        sViewsWithIds.put(R.id.linSubtitle, 12);
        sViewsWithIds.put(R.id.txtSubTitle, 13);
        sViewsWithIds.put(R.id.trackViewSubtitle, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Created once in the constructor with source id 1, so clicks reach _internalCallbackOnClick
     * with sourceId 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DialogPlayerTrackSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object array of length 15 from the view tree; slots whose view is
        // not found stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogPlayerTrackSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are tracked, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , bindings[3] != null ? com.evmemex.urenox.databinding.LayoutBottomSheetHeader2Binding.bind((android.view.View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.evmemex.urenox.exoplayer.TrackSelectionView) bindings[10]
            , (com.evmemex.urenox.exoplayer.TrackSelectionView) bindings[14]
            , (com.evmemex.urenox.exoplayer.TrackSelectionView) bindings[6]
            , (com.evmemex.urenox.view.TextView) bindings[9]
            , (com.evmemex.urenox.view.TextView) bindings[13]
            , (com.evmemex.urenox.view.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            );
        // Clears the tags of the mapped views once their slots are filled, then sets the binding's
        // own tag on the root.
        this.btnApply.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 1);
        // Raises the full-rebind flag so the first executeBindings attaches the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 flag is replaced by 0x2;
                // executeBindings only acts on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any dirty bit is set, including the all-ones initial value before the
            // first invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted and treated as the click listener; any other id returns
        // false and changes nothing.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Raises only flag 0x1, which executeBindings does not act on; the button keeps
            // mCallback1, and mCallback1 reads the new listener at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of running it now, so several setter calls are batched
        // into one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock so a setter racing with this pass raises fresh
        // flags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Only a full invalidate sets 0x2, so the callback is attached once after construction and
        // after any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnApply.setOnClickListener(mCallback1);
        }
    }

    /**
     * sourceId is not checked because mCallback1 is the only callback created.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copied to a local once, so the null check and the call see the same listener even if the
        // field changes in between.
        android.view.View.OnClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // With no listener set, clicks on the apply button are silently ignored.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onClick(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to rebind for.
        return false;
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
