/*
 * Holds typed references to the five id-bearing views of R.layout.fragment_interaction and to its
 * root RelativeLayout: an ImageView, a SwipeRefreshLayout, an AutoRecyclerView, a LinearLayout and
 * a Button. References are resolved once, in the constructor, through mapBindings and the static
 * id table. Callers get an instance from inflate or bind, and bind only accepts a view tagged with
 * this layout. No variables are declared, so the dirty-flag methods only track and clear one flag.
 */
package com.galdarix.tatahome.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.widget.AutoRecyclerView;

public class FragmentInteractionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The root keeps slot 0 and these five ids take slots 1 to 5, so mapBindings is asked for 6
     * slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_robot_list, 1);
        sViewsWithIds.put(R.id.srl_interaction, 2);
        sViewsWithIds.put(R.id.rv_interaction, 3);
        sViewsWithIds.put(R.id.ll_intent_failed_interaction, 4);
        sViewsWithIds.put(R.id.btn_no_intent_try_update_interaction, 5);
    }

    /**
     * Starts at -1 so that a rebind is pending before invalidateAll first runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final Button btnNoIntentTryUpdateInteraction;
    @NonNull
    public final ImageView ivRobotList;
    @NonNull
    public final LinearLayout llIntentFailedInteraction;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final AutoRecyclerView rvInteraction;
    @NonNull
    public final SwipeRefreshLayout srlInteraction;

    public FragmentInteractionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each view found under root whose id appears in sViewsWithIds is stored at its slot. For
        // example, btn_no_intent_try_update_interaction maps to 5, so bindings[5] is cast to
        // Button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnNoIntentTryUpdateInteraction = (Button) bindings[5];
        this.ivRobotList = (ImageView) bindings[1];
        this.llIntentFailedInteraction = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag that bind checked, so this root cannot be bound twice through
        // bind.
        this.mboundView0.setTag(null);
        this.rvInteraction = (AutoRecyclerView) bindings[3];
        this.srlInteraction = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings, which clears the flag set just above.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were declared in the super call, so no field change applies.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flag under the lock is all that a rebind does here. It makes
            // hasPendingBindings return false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentInteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentInteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentInteractionBinding>inflate(inflater, R.layout.fragment_interaction, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentInteractionBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentInteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view is not attached before bind checks it.
        return bind(inflater.inflate(R.layout.fragment_interaction, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentInteractionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentInteractionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for R.layout.fragment_interaction passes. A null or foreign tag
        // throws, and the message shows that tag.
        if (!"layout/fragment_interaction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInteractionBinding(bindingComponent, view);
    }
}
