/*
 * Binds the views of the layout_dialog_dev_alarm layout to typed fields: a title bar with its
 * title text and close icon, two message text views and a confirm button. The static inflate and
 * bind methods either inflate that layout or take an already inflated root and check its marker
 * tag. Either way the constructor maps the views into a seven-slot array and casts each slot to
 * its field. The layout binds no variables, so the only state is mDirtyFlags, which invalidateAll
 * sets and executeBindings clears, both under a lock on the binding.
 */
package com.galdarix.tatahome.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;

public class LayoutDialogDevAlarmBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The number given to each id is that view's index in the array from mapBindings; index 0
        // is the root, which needs no id entry here.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
        sViewsWithIds.put(R.id.tv_message_reason, 5);
        sViewsWithIds.put(R.id.btn_dev_alarm_sure, 6);
    }
    // views
    @NonNull
    public final android.widget.Button btnDevAlarmSure;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.TextView tvMessageReason;
    @NonNull
    public final android.widget.TextView tvTitle;

    public LayoutDialogDevAlarmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots are the root plus the six ids above; each cast below throws
        // ClassCastException if the layout puts a different view type at that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnDevAlarmSure = (android.widget.Button) bindings[6];
        this.ivClose = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag from the root's plain tag, so a second bind on this same view
        // fails the tag check.
        this.mboundView0.setTag(null);
        this.rlTitle = (android.widget.RelativeLayout) bindings[1];
        this.tvMessage = (android.widget.TextView) bindings[4];
        this.tvMessageReason = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Requests a first rebind; since nothing is bound, that pass only clears the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns true for any variableId without storing the value, as the layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Zero observable fields were passed to the superclass, so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the same lock invalidateAll takes, so a flag set after the
     * swap stays for the next pass; no view is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LayoutDialogDevAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogDevAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutDialogDevAlarmBinding)DataBindingUtil.<LayoutDialogDevAlarmBinding>inflate(inflater, R.layout.layout_dialog_dev_alarm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDialogDevAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent, so the root gets no layout params from a parent, then goes
     * through bind and its tag check.
     */
    @NonNull
    public static LayoutDialogDevAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_dialog_dev_alarm, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDialogDevAlarmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogDevAlarmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one without the marker tag, throws a RuntimeException
        // that names the tag found.
        if (!"layout/layout_dialog_dev_alarm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogDevAlarmBinding(bindingComponent, view);
    }
}
