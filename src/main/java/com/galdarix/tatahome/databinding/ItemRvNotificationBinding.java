/*
 * Binds an item_rv_notification row: a type icon, a red dot, the type text and the not-read text.
 * Factories reach the constructor through DataBindingUtil.inflate or through bind's tag check. The
 * constructor then maps views by id into slots and copies them into final fields. A dirty flag
 * under the instance lock tracks pending binds, and executeBindings resets it without touching any
 * view, so the holder sets icons, text and dot visibility.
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

import com.galdarix.tatahome.R;

/**
 * Binding for R.layout.item_rv_notification: no variables, typed references to the views with ids.
 */
public class ItemRvNotificationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_message_type, 1);
        sViewsWithIds.put(R.id.red_dot, 2);
        sViewsWithIds.put(R.id.tv_message_type, 3);
        sViewsWithIds.put(R.id.tv_not_read, 4);
    }

    /**
     * Any nonzero value reads as pending; it starts as -1 and becomes 1 in invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final android.widget.ImageView ivMessageType;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.view.View redDot;
    @NonNull
    public final android.widget.TextView tvMessageType;
    @NonNull
    public final android.widget.TextView tvNotRead;

    public ItemRvNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 5 is the root plus four ids. A count smaller than the highest slot plus one would
        // leave a view out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivMessageType = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After this the root has no layout tag, so bind cannot be called on it a second time.
        this.mboundView0.setTag(null);
        // red_dot is held as a plain View, so only View methods such as setVisibility apply
        // without a cast.
        this.redDot = (android.view.View) bindings[2];
        this.tvMessageType = (android.widget.TextView) bindings[3];
        this.tvNotRead = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Requests the first bind pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and dropped; there is nothing to bind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, because the super call passed 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Completes a bind pass by clearing the flag; the views are unchanged.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRvNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRvNotificationBinding>inflate(inflater, R.layout.item_rv_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRvNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and passes the new root through bind.
        return bind(inflater.inflate(R.layout.item_rv_notification, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRvNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of item_rv_notification carries exactly this tag; any other tag, including
        // null, throws.
        if (!"layout/item_rv_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvNotificationBinding(bindingComponent, view);
    }
}
