/*
 * Implements the controller binding by pulling its 30 views out of the layout, clearing the
 * binding tags of 19 of them, and giving each of the 17 clickable controls its own listener object
 * with a fixed source id. A click travels from that object into _internalCallbackOnClick, which
 * forwards it with the clicked view to the single mClickListener. mDirtyFlags, guarded by
 * synchronized(this), records pending work: 0x2 asks for the listeners to be attached and 0x1
 * marks a changed click listener. executeBindings takes and clears the flags, and only 0x2 leads
 * to any view change.
 */
package com.evmemex.urenox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmemex.urenox.R;

/**
 * Implementing the Listener interface lets every
 * com.evmemex.urenox.generated.callback.OnClickListener built in the constructor call
 * _internalCallbackOnClick on this object with its own id.
 */
public class ControllerVlcPlayerBindingImpl extends ControllerVlcPlayerBinding implements com.evmemex.urenox.generated.callback.OnClickListener.Listener {

    /**
     * No includes table is given, so the toolbar is not mapped as an include. It is found by id
     * through slot 19 and bound with LayoutToolBarVlcPlayerBinding.bind in the private
     * constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills: slots 19 to 29 are views
        // found by id, and slots 0 to 18 are the tagged views. Each slot must match the cast the
        // private constructor applies to it; for example, R.id.vlcProgress goes to slot 28, which
        // becomes an AppCompatSeekBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTopBar, 19);
        sViewsWithIds.put(R.id.linContinue, 20);
        sViewsWithIds.put(R.id.exo_center_controls, 21);
        sViewsWithIds.put(R.id.exo_bottom_bar, 22);
        sViewsWithIds.put(R.id.lyVideoControls, 23);
        sViewsWithIds.put(R.id.lyVolumeControl, 24);
        sViewsWithIds.put(R.id.txtCurrentVolume, 25);
        sViewsWithIds.put(R.id.relSeekbar, 26);
        sViewsWithIds.put(R.id.vlcPosition, 27);
        sViewsWithIds.put(R.id.vlcProgress, 28);
        sViewsWithIds.put(R.id.vlcDuration, 29);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    /**
     * Each of these fields holds one listener object whose fixed source id equals the field's
     * number minus 57; for example, mCallback58 has id 1 and is attached to btnClose. They are
     * created once in the constructor and never replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    /**
     * mapBindings walks the tree under root and returns 30 slots: one per tagged view (0 to 18)
     * and one per id in sViewsWithIds (19 to 29). The count must cover the highest slot index, 29.
     */
    public ControllerVlcPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ControllerVlcPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable object is tracked, which is also why
        // onFieldChange always returns false. Argument order must match the superclass
        // constructor; for example, the first argument, btnAspectRatio, comes from slot 13.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.Button) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (bindings[19]!=null) ? com.evmemex.urenox.databinding.LayoutToolBarVlcPlayerBinding.bind((android.view.View) bindings[19]) : null
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.evmemex.urenox.view.TextView) bindings[25]
            , (com.evmemex.urenox.view.TextView) bindings[29]
            , (com.evmemex.urenox.view.TextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[28]
            );
        // Clears the tags mapBindings used to find slots 0 to 18, so those views no longer carry
        // layout markers as tags. Views found by id (slots 19 to 29) are left alone.
        this.btnAspectRatio.setTag(null);
        this.btnAudioTrack.setTag(null);
        this.btnChapters.setTag(null);
        this.btnClose.setTag(null);
        this.btnDecreaseVolume.setTag(null);
        this.btnFavourite.setTag(null);
        this.btnIncreaseVolume.setTag(null);
        this.btnMute.setTag(null);
        this.btnReportIssue.setTag(null);
        this.btnSpeed.setTag(null);
        this.btnStartOver.setTag(null);
        this.btnSubtitle.setTag(null);
        this.btnVideoTrack.setTag(null);
        this.btnVolume.setTag(null);
        this.controllerLayoutId.setTag(null);
        this.exoControlsBackground.setTag(null);
        this.exoNext.setTag(null);
        this.exoPlayPause.setTag(null);
        this.exoPrev.setTag(null);
        // Records this binding on the root view so the library can return it later for that root,
        // for example through DataBindingUtil.getBinding.
        setRootTag(root);
        // listeners
        mCallback59 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 2);
        mCallback67 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 10);
        mCallback74 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 17);
        mCallback62 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 5);
        mCallback70 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 13);
        mCallback68 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 11);
        mCallback63 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 6);
        mCallback71 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 14);
        mCallback69 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 12);
        mCallback65 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 8);
        mCallback64 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 7);
        mCallback72 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 15);
        mCallback60 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 3);
        mCallback58 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 1);
        mCallback66 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 9);
        mCallback61 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 4);
        mCallback73 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 16);
        // Comes after the listeners are assigned, so the rebind it schedules attaches non-null
        // callbacks. Setting 0x2 here is what makes the first executeBindings attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped. Nothing is lost,
                // because executeBindings acts only on 0x2 and the dispatch reads mClickListener
                // directly.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set. mDirtyFlags starts as all ones and stays nonzero until
        // executeBindings clears it, so a fresh binding reports pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is known here, the same id setClickListener notifies. Any other id returns
        // false, so a caller can tell the variable was not taken. A non-listener value for id 1
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The next click dispatched after this assignment reaches the new listener. No listener is
        // reattached, since executeBindings ignores 0x1.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property observers that property 1 changed; the rebind request that
        // follows schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the constructor passes 0), so
        // no field change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step. A setter that runs after this sets
        // its bits again and gets a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Only 0x2 attaches listeners. For example, invalidateAll sets 0x2, so the first pass
        // attaches all 17. A later setClickListener sets only 0x1, so the next pass attaches
        // nothing, because the existing callbacks already read mClickListener on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each control gets the listener whose id names it in _internalCallbackOnClick; for
            // example, btnAspectRatio gets mCallback69, id 12.
            this.btnAspectRatio.setOnClickListener(mCallback69);
            this.btnAudioTrack.setOnClickListener(mCallback67);
            this.btnChapters.setOnClickListener(mCallback63);
            this.btnClose.setOnClickListener(mCallback58);
            this.btnDecreaseVolume.setOnClickListener(mCallback73);
            this.btnFavourite.setOnClickListener(mCallback64);
            this.btnIncreaseVolume.setOnClickListener(mCallback74);
            this.btnMute.setOnClickListener(mCallback71);
            this.btnReportIssue.setOnClickListener(mCallback70);
            this.btnSpeed.setOnClickListener(mCallback65);
            this.btnStartOver.setOnClickListener(mCallback59);
            this.btnSubtitle.setOnClickListener(mCallback68);
            this.btnVideoTrack.setOnClickListener(mCallback66);
            this.btnVolume.setOnClickListener(mCallback72);
            this.exoNext.setOnClickListener(mCallback62);
            this.exoPlayPause.setOnClickListener(mCallback61);
            this.exoPrev.setOnClickListener(mCallback60);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case reads mClickListener at click time and forwards the clicked view to it, doing
        // nothing if the listener is null. An id outside 1 to 17 matches no case and is ignored.
        // The cases differ only in which control they serve, so the shared listener must tell
        // controls apart by the view it receives.
        switch(sourceId) {
            // Id 1 comes from mCallback58 on btnClose; for example, a tap on btnClose reaches here
            // and calls clickListener.onClick with btnClose.
            case 1: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                // The local copy is both checked and used, so the listener tested for null is the
                // one called, even if mClickListener changes between the two steps.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from mCallback59 on btnStartOver.
            case 2: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from mCallback60 on exoPrev.
            case 3: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 4 comes from mCallback61 on exoPlayPause.
            case 4: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 5 comes from mCallback62 on exoNext.
            case 5: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 6 comes from mCallback63 on btnChapters.
            case 6: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 7 comes from mCallback64 on btnFavourite.
            case 7: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 8 comes from mCallback65 on btnSpeed.
            case 8: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 9 comes from mCallback66 on btnVideoTrack.
            case 9: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 10 comes from mCallback67 on btnAudioTrack.
            case 10: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 11 comes from mCallback68 on btnSubtitle.
            case 11: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 12 comes from mCallback69 on btnAspectRatio.
            case 12: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 13 comes from mCallback70 on btnReportIssue.
            case 13: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 14 comes from mCallback71 on btnMute.
            case 14: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 15 comes from mCallback72 on btnVolume.
            case 15: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 16 comes from mCallback73 on btnDecreaseVolume.
            case 16: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 17 comes from mCallback74 on btnIncreaseVolume, the highest id in use.
            case 17: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
