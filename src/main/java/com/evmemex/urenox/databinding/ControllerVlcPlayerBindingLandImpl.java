/*
 * Connects the landscape player controller layout to a single View.OnClickListener. The
 * constructor collects the layout's views into a bindings array, hands them to
 * ControllerVlcPlayerBinding, and creates one callback object per clickable control, each with its
 * own source id. invalidateAll sets dirty bit 0x2, and the next executeBindings pass attaches
 * those fifteen callbacks to their views. Calls arriving at _internalCallbackOnClick read
 * mClickListener at that moment and pass it the clicked view, so one listener serves every control
 * and must tell them apart by the view it receives. mDirtyFlags is the shared state, and it is
 * read and written under the object's monitor.
 */
package com.evmemex.urenox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmemex.urenox.R;

/**
 * Implements the callback Listener interface so the OnClickListener objects built in the
 * constructor can route clicks back into _internalCallbackOnClick together with their source id.
 */
public class ControllerVlcPlayerBindingLandImpl extends ControllerVlcPlayerBinding implements com.evmemex.urenox.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are resolved through this table; slot 17, the toolbar, is turned
        // into a LayoutToolBarVlcPlayerBinding by hand in the constructor.
        sIncludes = null;
        // Slots 17 to 26 of the bindings array are found by resource id. Together with slots 0 to
        // 16, which hold the seventeen views whose tags the constructor clears, they fill the
        // 27-element array the public constructor asks mapBindings for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTopBar, 17);
        sViewsWithIds.put(R.id.exo_bottom_bar, 18);
        sViewsWithIds.put(R.id.lyVideoControls, 19);
        sViewsWithIds.put(R.id.lyVolumeControl, 20);
        sViewsWithIds.put(R.id.txtCurrentVolume, 21);
        sViewsWithIds.put(R.id.relSeekbar, 22);
        sViewsWithIds.put(R.id.vlcPosition, 23);
        sViewsWithIds.put(R.id.vlcProgress, 24);
        sViewsWithIds.put(R.id.vlcDuration, 25);
        sViewsWithIds.put(R.id.exo_center_controls, 26);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * There is one callback per clickable control, and each field number is its source id plus 27.
     * For example, mCallback37 carries id 10 and is attached to btnVolume.
     */
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback41;
    private final android.view.View.OnClickListener mCallback31;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree into an Object[27] that the private constructor then
     * unpacks. 27 has to cover the highest slot used, which is 26.
     */
    public ControllerVlcPlayerBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ControllerVlcPlayerBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // views missing from the landscape layout are passed as null
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.Button) bindings[2]
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[18]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
            , (bindings[17] != null) ? com.evmemex.urenox.databinding.LayoutToolBarVlcPlayerBinding.bind((android.view.View) bindings[17]) : null
            , null
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[22]
            , (com.evmemex.urenox.view.TextView) bindings[21]
            , (com.evmemex.urenox.view.TextView) bindings[25]
            , (com.evmemex.urenox.view.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[24]
            );
        // Clears the tags these seventeen views carried when mapBindings collected them.
        // setRootTag then ties the root view to this binding.
        this.btnAspectRatio.setTag(null);
        this.btnAudioTrack.setTag(null);
        this.btnChapters.setTag(null);
        this.btnDecreaseVolume.setTag(null);
        this.btnFavourite.setTag(null);
        this.btnIncreaseVolume.setTag(null);
        this.btnMute.setTag(null);
        this.btnReportIssue.setTag(null);
        this.btnSpeed.setTag(null);
        this.btnSubtitle.setTag(null);
        this.btnVideoTrack.setTag(null);
        this.btnVolume.setTag(null);
        this.controllerLayoutId.setTag(null);
        this.exoControlsBackground.setTag(null);
        this.exoNext.setTag(null);
        this.exoPlayPause.setTag(null);
        this.exoPrev.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 12);
        // Creation order does not matter. What matters is the id, which must match a case in
        // _internalCallbackOnClick and the view this callback is given in executeBindings.
        mCallback37 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 10);
        mCallback35 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 8);
        mCallback33 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 6);
        mCallback29 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 2);
        mCallback30 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 3);
        mCallback42 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 15);
        mCallback40 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 13);
        mCallback38 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 11);
        mCallback28 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 1);
        mCallback36 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 9);
        mCallback34 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 7);
        mCallback32 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 5);
        mCallback41 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 14);
        mCallback31 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 4);
        // Runs after every callback field is assigned, because the rebind it schedules reads those
        // fields in executeBindings.
        invalidateAll();
    }

    /**
     * Assigns the flags rather than OR-ing them. Bit 0x2 means everything must be rebound, and it
     * replaces the initial -1 and any pending 0x1 with that one bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock, so scheduling the rebind does not hold the monitor.
        requestRebind();
    }

    /**
     * Any set bit counts as pending, whether it is 0x1 from setClickListener or 0x2 from
     * invalidateAll. The flags stay pending until executeBindings resets them to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for variable id 1. Any other id leaves the binding unchanged and returns
     * false. A value that is not a View.OnClickListener fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of clickListener
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener is stored before the dirty bit and the change notification for property 1.
     * executeBindings binds nothing for bit 0x1 alone, because the callbacks read mClickListener
     * when a click arrives. A new listener therefore takes effect on the next click, and null
     * turns every control's click into a no-op.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The constructor passes a local field count of 0, so there are no observed fields and this
     * always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change made while
        // binding then sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Only the full-invalidation bit attaches listeners. After invalidateAll the flags are
        // 0x2, and 0x2 & 0x2 is nonzero, so all fifteen views get callbacks. After only
        // setClickListener the flags are 0x1, and 0x1 & 0x2 is 0, so nothing is rebound.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each view gets the callback whose id identifies it. For example, btnAspectRatio gets
            // mCallback34, which has id 7.
            this.btnAspectRatio.setOnClickListener(mCallback34);
            this.btnAudioTrack.setOnClickListener(mCallback32);
            this.btnChapters.setOnClickListener(mCallback28);
            this.btnDecreaseVolume.setOnClickListener(mCallback38);
            this.btnFavourite.setOnClickListener(mCallback29);
            this.btnIncreaseVolume.setOnClickListener(mCallback39);
            this.btnMute.setOnClickListener(mCallback36);
            this.btnReportIssue.setOnClickListener(mCallback35);
            this.btnSpeed.setOnClickListener(mCallback30);
            this.btnSubtitle.setOnClickListener(mCallback33);
            this.btnVideoTrack.setOnClickListener(mCallback31);
            this.btnVolume.setOnClickListener(mCallback37);
            this.exoNext.setOnClickListener(mCallback42);
            this.exoPlayPause.setOnClickListener(mCallback41);
            this.exoPrev.setOnClickListener(mCallback40);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id a callback was built with in the constructor, from 1 to 15. Every
        // case forwards the click in the same way, so an id outside that range does nothing.
        switch(sourceId) {
            // Id 1 is btnChapters.
            case 1: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                // Checking the local copy means the listener tested is the one called, even if
                // setClickListener runs on another thread in between. With a null listener the
                // click is dropped.
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 2 is btnFavourite.
            case 2: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 3 is btnSpeed.
            case 3: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 4 is btnVideoTrack.
            case 4: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 5 is btnAudioTrack.
            case 5: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 6 is btnSubtitle.
            case 6: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 7 is btnAspectRatio.
            case 7: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 8 is btnReportIssue.
            case 8: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 9 is btnMute.
            case 9: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 10 is btnVolume.
            case 10: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 11 is btnDecreaseVolume.
            case 11: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 12 is btnIncreaseVolume.
            case 12: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 13 is exoPrev.
            case 13: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 14 is exoPlayPause.
            case 14: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 15 is exoNext.
            case 15: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    // The listener receives the clicked view itself, which is the only thing
                    // telling it which of the fifteen controls fired.
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

}
