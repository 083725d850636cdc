/*
 * Binds the views of the item_message_type layout to typed fields, so callers can reach them
 * without looking each one up. The static factories either inflate the layout or wrap an existing
 * view. bind checks the root tag, then the constructor resolves each view from an array that
 * mapBindings fills using the id-to-slot table from the static block. invalidateAll,
 * hasPendingBindings and executeBindings share the dirty-flag state under the instance lock. The
 * layout binds no data, so a rebind only resets that state.
 */
package com.galdarix.tatahome.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;

public class ItemMessageTypeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public final ImageView ivIconMessageItem;
    public final ImageView ivMark;
    @NonNull
    private final LinearLayout rootLayout;
    public final RelativeLayout rlServiceMessage;

    public final TextView tvMessageTypeItem;
    public final TextView tvNoReadNum;

    /**
     * Starts with every bit set, so a new binding already reports pending work before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_service_message, 1);
        sViewsWithIds.put(R.id.iv_icon_message_item, 2);
        sViewsWithIds.put(R.id.tv_message_type_item, 3);
        sViewsWithIds.put(R.id.iv_mark, 4);
        sViewsWithIds.put(R.id.tv_no_read_num, 5);
    }

    public ItemMessageTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root and the five mapped ids. For example, R.id.iv_mark maps to 4, so
        // bindings[4] is cast to ImageView for ivMark.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivIconMessageItem = (ImageView) bindings[2];
        this.ivMark = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched on; setRootTag below then links the root view to
        // this binding.
        this.rootLayout.setTag(null);
        this.rlServiceMessage = (RelativeLayout) bindings[1];
        this.tvMessageTypeItem = (TextView) bindings[3];
        this.tvNoReadNum = (TextView) bindings[5];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind request does not hold this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, whether it is the 0x1 set by invalidateAll or the initial
            // -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every call reports no change and triggers no
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The layout has no variables, so only the dirty flags are cleared
        synchronized(this) {
            // The read and the reset happen together under the lock, so an invalidateAll from
            // another thread cannot be lost between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemMessageTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, adding the view to root only
        // when attachToRoot is true.
        return (ItemMessageTypeBinding) DataBindingUtil.<ItemMessageTypeBinding>inflate(inflater, R.layout.item_message_type, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMessageTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then goes through bind so the tag check
        // runs before the constructor.
        return bind(inflater.inflate(R.layout.item_message_type, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMessageTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a null tag counts as a mismatch instead of causing a
        // NullPointerException. A view from any other layout also fails here, and the message
        // shows the tag that was found.
        if (!"layout/item_message_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageTypeBinding(bindingComponent, view);
    }
}
