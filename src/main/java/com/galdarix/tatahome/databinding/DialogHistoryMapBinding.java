/*
 * Binds the dialog_history_map layout to an object holding ten identified views as public final
 * fields: a title row and close icon, a BoxTableLiteSample, and the linear layouts and text views
 * after it. Each inflate or bind entry point reaches the constructor, which runs mapBindings once
 * over the tree with the id-to-slot table from the static block and casts every slot into its
 * field. No variables or expressions exist, so the dirty flag just marks a requested pass and
 * executeBindings clears it.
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
import com.galdarix.tatahome.widget.BoxTableLiteSample;

public class DialogHistoryMapBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero while a pass is pending: -1 at first, 1 after the constructor's invalidateAll, 0
     * after executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final BoxTableLiteSample btlsMap;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llClean;
    @NonNull
    public final LinearLayout llTag;
    @NonNull
    public final RelativeLayout llTitle;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvCleanEnemy;
    @NonNull
    public final TextView tvCleanTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView txtEnemy;
    @NonNull
    public final TextView txtTime;

    static {
        // Values 1 to 10 are array slots for mapBindings; slot 0 is kept for the root view.
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.btls_map, 4);
        sViewsWithIds.put(R.id.ll_tag, 5);
        sViewsWithIds.put(R.id.ll_clean, 6);
        sViewsWithIds.put(R.id.txt_time, 7);
        sViewsWithIds.put(R.id.tv_clean_time, 8);
        sViewsWithIds.put(R.id.txt_enemy, 9);
        sViewsWithIds.put(R.id.tv_clean_enemy, 10);
    }

    public DialogHistoryMapBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Array length 11 covers the root plus ten ids, so each index put above must stay below
        // 11.
        Object[] bindings = mapBindings(component, view, 11, sIncludes, sViewsWithIds);
        // The view with id btls_map must be a BoxTableLiteSample in the layout, or this cast
        // throws ClassCastException.
        this.btlsMap = (BoxTableLiteSample) bindings[4];
        this.ivClose = (ImageView) bindings[3];
        this.llClean = (LinearLayout) bindings[6];
        this.llTag = (LinearLayout) bindings[5];
        this.llTitle = (RelativeLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() compared, so a later bind() on this same root throws
        // instead of building a second binding.
        this.mboundView0.setTag(null);
        this.tvCleanEnemy = (TextView) bindings[10];
        this.tvCleanTime = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[2];
        this.txtEnemy = (TextView) bindings[9];
        this.txtTime = (TextView) bindings[7];
        setRootTag(view);
        // Queues the first pass right away; with no bound data it only drops mDirtyFlags to 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings: flag 1 gives true, flag 0
            // gives false.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Read and reset share the lock with invalidateAll, so a request made meanwhile is not
            // overwritten by the reset.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogHistoryMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogHistoryMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil choosing the binding class from
        // R.layout.dialog_history_map.
        return (DialogHistoryMapBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_history_map, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogHistoryMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogHistoryMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_history_map, null, false), bindingComponent);
    }

    @NonNull
    public static DialogHistoryMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogHistoryMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of dialog_history_map carries this tag, so any other view, or one bound
        // before, ends in the exception.
        if ("layout/dialog_history_map_0".equals(view.getTag())) {
            return new DialogHistoryMapBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
