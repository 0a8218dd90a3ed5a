/*
 * Connects the app configuration dialog's six clickable views to one View.OnClickListener. The
 * constructor maps the layout into a ten-slot bindings array, passes the slots to
 * DialogAppConfigurationBinding, keeps the root RelativeLayout itself, and builds six callbacks
 * with source ids 1 to 6. invalidateAll sets dirty bit 0x2, and executeBindings then gives each
 * view its callback. Clicks reaching _internalCallbackOnClick go to whatever mClickListener holds
 * at that moment, together with the view, so one listener tells the rows apart by the view.
 * mDirtyFlags is read and written under the object's monitor.
 */
package com.evmemex.urenox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmemex.urenox.R;

/**
 * Implements the callback Listener interface so the six OnClickListener objects can hand clicks
 * back to _internalCallbackOnClick with their source id.
 */
public class DialogAppConfigurationBindingImpl extends DialogAppConfigurationBinding implements com.evmemex.urenox.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title and two text views are found by id, in slots 7 to 9. Slots 0 to 6 are the
        // root and the six clickable views whose tags the constructor clears.
        sViewsWithIds.put(R.id.txtTitle, 7);
        sViewsWithIds.put(R.id.txtCreatePasswordForAdult, 8);
        sViewsWithIds.put(R.id.txtSubscriptionPlan, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each field number is the source id plus 21. For example, mCallback22 has id 1 and goes to
     * linSetParentalPassword.
     */
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback22;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings is asked for 10 slots because the highest slot used is 9.
     */
    public DialogAppConfigurationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogAppConfigurationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.evmemex.urenox.view.TextView) bindings[8]
            , (com.evmemex.urenox.view.TextView) bindings[9]
            , (com.evmemex.urenox.view.TextView) bindings[7]
            );
        this.btnClose.setTag(null);
        this.linChangePassword.setTag(null);
        this.linCreateAdultContentPassword.setTag(null);
        this.linMySubscription.setTag(null);
        this.linSetParentalPassword.setTag(null);
        this.linSubscription.setTag(null);
        // The root is kept in this class rather than passed to the superclass. Its tag is cleared
        // like those of the six clickable views before setRootTag ties the root to this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 6);
        mCallback25 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 4);
        mCallback26 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 5);
        mCallback23 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 2);
        mCallback24 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.evmemex.urenox.generated.callback.OnClickListener(this, 1);
        // Runs after all six callbacks are assigned, because the rebind it schedules reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than OR-ing, so a pending 0x1 is replaced by 0x2, which covers
                // all bindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A flag value of 0x1, 0x2 or both reports pending work until executeBindings zeroes
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted, and any other id returns false. A value of the wrong type
     * fails the cast with ClassCastException.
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
     * Stores the listener first, so a click arriving after this call already sees it. Bit 0x1
     * causes no view work in executeBindings, because the callbacks read mClickListener when a
     * click arrives.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observed field can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a change during binding
        // sets new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Listeners are attached only for bit 0x2. For example, flags 0x3 give 0x3 & 0x2 = 0x2 and
        // the block runs, while flags 0x1 give 0 and nothing is rebound.
        if ((dirtyFlags & 0x2L) != 0) {
            // Id mapping: btnClose 6, linChangePassword 2, linCreateAdultContentPassword 3,
            // linMySubscription 4, linSetParentalPassword 1, linSubscription 5.
            this.btnClose.setOnClickListener(mCallback27);
            this.linChangePassword.setOnClickListener(mCallback23);
            this.linCreateAdultContentPassword.setOnClickListener(mCallback24);
            this.linMySubscription.setOnClickListener(mCallback25);
            this.linSetParentalPassword.setOnClickListener(mCallback22);
            this.linSubscription.setOnClickListener(mCallback26);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case forwards in the same way, so an id outside 1 to 6 does nothing.
        switch(sourceId) {
            // Id 1 is linSetParentalPassword.
            case 1: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                // Testing the local copy ensures the listener that was checked is the one called.
                // A null listener drops the click.
                if (clickListenerJavaLangObjectNull) {






                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 2 is linChangePassword.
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
            // Id 3 is linCreateAdultContentPassword.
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
            // Id 4 is linMySubscription.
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
            // Id 5 is linSubscription.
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
            // Id 6 is btnClose.
            case 6: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {






                    // The close button's click is forwarded like the rows' clicks, and this
                    // binding does not dismiss anything itself.
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

}
