/*
 * Binds the default player-controller layout to the LayoutPlayerControllerBinding base. The
 * constructor reads 33 view slots out of the inflated tree, passes them to the base class and
 * builds fifteen click callbacks, one per control button. A rebind with the 0x2 dirty bit attaches
 * those callbacks to the buttons, and the callbacks never change after that. Each click comes back
 * through _internalCallbackOnClick, which passes the tapped view to the View.OnClickListener that
 * setClickListener last stored, or does nothing if none is set. The setters and executeBindings
 * share state only through the dirty-flag word, which they guard with synchronized(this).
 */
package com.evmemex.urenox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evmemex.urenox.R;
import com.evmemex.urenox.generated.callback.OnClickListener;

public class LayoutPlayerControllerBindingImpl extends LayoutPlayerControllerBinding implements OnClickListener.Listener {

    /**
     * No include table is used here: the top bar at index 17 is found through sViewsWithIds and
     * wrapped by LayoutToolBarPlayerBinding.bind in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view resource ids to slots 17 to 32 of the bindings array. Slots 0 to 16 have no
        // entry here; they hold the 17 views whose tags the constructor clears (15 buttons plus
        // controllerLayoutId and exoControlsBackground).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTopBar, 17);
        sViewsWithIds.put(R.id.linContinue, 18);
        sViewsWithIds.put(R.id.exo_center_controls, 19);
        sViewsWithIds.put(R.id.exo_prev, 20);
        sViewsWithIds.put(R.id.exo_play_pause, 21);
        sViewsWithIds.put(R.id.exo_next, 22);
        sViewsWithIds.put(R.id.previewFrameLayout, 23);
        sViewsWithIds.put(R.id.imageView, 24);
        sViewsWithIds.put(R.id.exo_bottom_bar, 25);
        sViewsWithIds.put(R.id.lyVideoControls, 26);
        sViewsWithIds.put(R.id.lyVolumeControl, 27);
        sViewsWithIds.put(R.id.txtCurrentVolume, 28);
        sViewsWithIds.put(R.id.relSeekbar, 29);
        sViewsWithIds.put(R.id.exo_position, 30);
        sViewsWithIds.put(R.id.exo_progress, 31);
        sViewsWithIds.put(R.id.exo_duration, 32);
    }
    // bit 0x1: clickListener changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Each callback carries one fixed source id, and its suffix minus 42 gives that id:
     * mCallback47 is id 5 and mCallback57 is id 15. The objects are final, so a new click listener
     * never needs new callbacks.
     */
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback55;
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback56;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback51;
    private final android.view.View.OnClickListener mCallback49;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback57;
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback54;
    private final android.view.View.OnClickListener mCallback53;

    /**
     * The size 33 is one more than the highest slot used, 32. Any new index in sViewsWithIds must
     * stay below this size, or mapBindings has no slot for it.
     */
    public LayoutPlayerControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private LayoutPlayerControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor's view parameters, and each cast must
        // match the widget class in the layout, or construction throws ClassCastException. The 0
        // means no observable fields are watched, which is why onFieldChange has nothing to
        // handle. Slot 17 is null-checked, so a layout without the top bar yields a null binding
        // rather than a crash.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[25]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.evmemex.urenox.view.TextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[21]
            , (com.evmemex.urenox.view.TextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
            , (com.google.android.exoplayer2.ui.DefaultTimeBar) bindings[31]
            , (com.evmemex.urenox.view.CircularImageView) bindings[24]
            , bindings[17] != null ? LayoutToolBarPlayerBinding.bind((android.view.View) bindings[17]) : null
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[29]
            , (com.evmemex.urenox.view.TextView) bindings[28]
            );
        // mapBindings has already put these views into the bindings array, so their tags are reset
        // to null before the binding attaches itself to the root.
        this.btnAspectRatio.setTag(null);
        this.btnAudioSubtitle.setTag(null);
        this.btnCaption.setTag(null);
        this.btnChangePlayer.setTag(null);
        this.btnChapters.setTag(null);
        this.btnClose.setTag(null);
        this.btnDecreaseVolume.setTag(null);
        this.btnFavourite.setTag(null);
        this.btnIncreaseVolume.setTag(null);
        this.btnMute.setTag(null);
        this.btnReportIssue.setTag(null);
        this.btnSpeed.setTag(null);
        this.btnStartOver.setTag(null);
        this.btnVideoTrack.setTag(null);
        this.btnVolume.setTag(null);
        this.controllerLayoutId.setTag(null);
        this.exoControlsBackground.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback47 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 5);
        // Passing this makes every callback call back into _internalCallbackOnClick with its own
        // id, from 1 to 15, and none is shared. For example, btnClose gets mCallback43 with id 1
        // and btnIncreaseVolume gets mCallback57 with id 15.
        mCallback43 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 1);
        mCallback55 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 13);
        mCallback50 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 8);
        mCallback48 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 6);
        mCallback56 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 14);
        mCallback44 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 2);
        mCallback51 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 9);
        mCallback49 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 7);
        mCallback45 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 3);
        mCallback57 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 15);
        mCallback52 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 10);
        mCallback46 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 4);
        mCallback54 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 12);
        mCallback53 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 11);
        // Replaces the initial -1 with 0x2, so the first executeBindings attaches every button
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing discards a pending 0x1 bit, which loses nothing because the
        // 0x2 pass rewires every button.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, so this stays true from construction until the first
        // executeBindings clears the word.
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
        // Id 1 is the only variable this binding accepts. Any other id returns false without
        // touching state, and a non-listener object under id 1 fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The field is written before the dirty bit is set. Callbacks read it at click time, so
        // the next click uses the new listener even before any rebind runs.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 1 are notified first, and only then is a rebind scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields watched, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step. A setter that runs during the rest
            // of this method sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Only 0x2 rewires the buttons. After the first bind, setClickListener sets just 0x1, and
        // the mask 1 & 2 = 0 skips this block, because the callbacks already read the current
        // listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnAspectRatio.setOnClickListener(mCallback52);
            this.btnAudioSubtitle.setOnClickListener(mCallback51);
            this.btnCaption.setOnClickListener(mCallback48);
            this.btnChangePlayer.setOnClickListener(mCallback46);
            this.btnChapters.setOnClickListener(mCallback45);
            this.btnClose.setOnClickListener(mCallback43);
            this.btnDecreaseVolume.setOnClickListener(mCallback56);
            this.btnFavourite.setOnClickListener(mCallback47);
            this.btnIncreaseVolume.setOnClickListener(mCallback57);
            this.btnMute.setOnClickListener(mCallback54);
            this.btnReportIssue.setOnClickListener(mCallback53);
            this.btnSpeed.setOnClickListener(mCallback49);
            this.btnStartOver.setOnClickListener(mCallback44);
            this.btnVideoTrack.setOnClickListener(mCallback50);
            this.btnVolume.setOnClickListener(mCallback55);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // The field is copied to a local once, so the null check and the onClick call see the same
        // listener even if setClickListener runs on another thread meanwhile.
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);



        // Every case does the same thing: it passes the clicked view to the stored listener, and a
        // null listener makes the click a no-op. The listener tells buttons apart only by the View
        // it receives, and a sourceId outside 1 to 15 matches no case.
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
            case 13: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 14: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 15 is the highest source id, from mCallback57 on btnIncreaseVolume.
            case 15: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
