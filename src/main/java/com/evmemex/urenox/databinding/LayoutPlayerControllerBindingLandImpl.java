/*
 * Binds the landscape player-controller layout to the same LayoutPlayerControllerBinding base as
 * the default binding and follows its flow. It reads 28 view slots, hands them over with null in
 * the slots this layout lacks, and builds thirteen click callbacks. A 0x2 rebind attaches the
 * callbacks to the buttons. Every click is then routed through _internalCallbackOnClick to the
 * listener stored by setClickListener, and the click does nothing while that listener is null. The
 * dirty-flag word, guarded by synchronized(this), is the only state the setters share with
 * executeBindings.
 */
package com.evmemex.urenox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evmemex.urenox.R;
import com.evmemex.urenox.generated.callback.OnClickListener;

public class LayoutPlayerControllerBindingLandImpl extends LayoutPlayerControllerBinding implements OnClickListener.Listener {

    /**
     * No include table is used: the top bar at slot 15 is looked up by id and wrapped by
     * LayoutToolBarPlayerBinding.bind in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 15 to 27. Slots 0 to 14 are the 15 views whose tags the constructor
        // clears: 13 buttons plus controllerLayoutId and exoControlsBackground.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTopBar, 15);
        sViewsWithIds.put(R.id.exo_bottom_bar, 16);
        sViewsWithIds.put(R.id.lyVideoControls, 17);
        sViewsWithIds.put(R.id.lyVolumeControl, 18);
        sViewsWithIds.put(R.id.txtCurrentVolume, 19);
        sViewsWithIds.put(R.id.relSeekbar, 20);
        sViewsWithIds.put(R.id.exo_position, 21);
        sViewsWithIds.put(R.id.exo_progress, 22);
        sViewsWithIds.put(R.id.exo_duration, 23);
        sViewsWithIds.put(R.id.exo_center_controls, 24);
        sViewsWithIds.put(R.id.exo_prev, 25);
        sViewsWithIds.put(R.id.exo_play_pause, 26);
        sViewsWithIds.put(R.id.exo_next, 27);
    }
    // bit 0x1: clickListener changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Each callback's suffix minus 5 gives its source id; for example, mCallback17 carries id 12
     * and mCallback6 carries id 1.
     */
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback7;

    /**
     * The size 28 is the highest slot, 27, plus one.
     */
    public LayoutPlayerControllerBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    // views absent from the landscape layout are passed as null
    private LayoutPlayerControllerBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The null slots are the ones the default binding fills from bindings[2], [3], [24], [18]
        // and [23]. Base fields read from those slots are null in this variant, so shared code
        // must null-check them.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.evmemex.urenox.view.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[26]
            , (com.evmemex.urenox.view.TextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[25]
            , (com.google.android.exoplayer2.ui.DefaultTimeBar) bindings[22]
            , null
            , bindings[15] != null ? LayoutToolBarPlayerBinding.bind((android.view.View) bindings[15]) : null
            , null
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , null
            , (android.widget.RelativeLayout) bindings[20]
            , (com.evmemex.urenox.view.TextView) bindings[19]
            );
        // Unlike the default binding, there is no setTag call for btnClose or btnStartOver,
        // because those fields are null here and the call would throw NullPointerException.
        this.btnAspectRatio.setTag(null);
        this.btnAudioSubtitle.setTag(null);
        this.btnCaption.setTag(null);
        this.btnChangePlayer.setTag(null);
        this.btnChapters.setTag(null);
        this.btnDecreaseVolume.setTag(null);
        this.btnFavourite.setTag(null);
        this.btnIncreaseVolume.setTag(null);
        this.btnMute.setTag(null);
        this.btnReportIssue.setTag(null);
        this.btnSpeed.setTag(null);
        this.btnVideoTrack.setTag(null);
        this.btnVolume.setTag(null);
        this.controllerLayoutId.setTag(null);
        this.exoControlsBackground.setTag(null);
        // Attaches this binding to the root view so the root can later be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback17 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 12);
        // Source ids here run from 1 to 13 with no gaps. They differ from the default binding's
        // ids, but the ids never reach the listener; only the clicked View does.
        mCallback15 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 10);
        mCallback13 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 8);
        mCallback11 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 6);
        mCallback8 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 1);
        mCallback16 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 11);
        mCallback14 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 9);
        mCallback12 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 7);
        mCallback10 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 5);
        mCallback9 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 4);
        mCallback18 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 13);
        mCallback7 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 2);
        // Overwrites the initial -1 with 0x2 so the first bind wires all thirteen buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment drops any pending 0x1 bit, which is harmless because the 0x2
                // pass covers every button.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click listener; other ids return false, and a value of the wrong
        // type throws ClassCastException at the cast.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The listener is stored before the bit is set, and callbacks read it at click time, so
        // the change applies to the next click.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers hear of id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so bits set by concurrent setters trigger
            // a later pass rather than vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // After the first bind, setClickListener leaves only 0x1, and 1 & 2 = 0, so this block is
        // skipped; the fixed callbacks pick up the new listener themselves.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnAspectRatio.setOnClickListener(mCallback13);
            this.btnAudioSubtitle.setOnClickListener(mCallback12);
            this.btnCaption.setOnClickListener(mCallback9);
            this.btnChangePlayer.setOnClickListener(mCallback7);
            // btnChapters gets source id 1 here, while the default binding gives it id 3.
            this.btnChapters.setOnClickListener(mCallback6);
            this.btnDecreaseVolume.setOnClickListener(mCallback17);
            this.btnFavourite.setOnClickListener(mCallback8);
            this.btnIncreaseVolume.setOnClickListener(mCallback18);
            this.btnMute.setOnClickListener(mCallback15);
            this.btnReportIssue.setOnClickListener(mCallback14);
            this.btnSpeed.setOnClickListener(mCallback10);
            this.btnVideoTrack.setOnClickListener(mCallback11);
            this.btnVolume.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // The listener is read into a local once, so the check and the call cannot see different
        // values.
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);



        // Every case does the same thing: it passes the clicked view to the stored listener, and
        // skips the call when the listener is null. A sourceId outside 1 to 13 falls through every
        // case and does nothing.
        switch(sourceId) {
            case 1: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 10: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 11: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 12: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 13 is the highest source id here, from mCallback18 on btnIncreaseVolume.
            case 13: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
