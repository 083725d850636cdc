/*
 * Holds typed references to the eight id-bearing views of R.layout.fragment_history_record, among
 * them a SwipeRefreshLayout and an AutoRecyclerView, plus its root LinearLayout. The constructor
 * fills a nine-slot array through mapBindings and casts each slot to its field, so the slot
 * numbers in the static table and the casts must agree. Instances come from inflate or bind, and
 * bind checks the view's layout tag first. With no variables declared, the dirty-flag cycle only
 * sets and clears a flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.widget.AutoRecyclerView;

public class FragmentHistoryRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings. The root takes slot 0 and these ids take 1 to 8, which is why
     * the constructor asks for 9 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_device_image, 1);
        sViewsWithIds.put(R.id.tv_device_name, 2);
        sViewsWithIds.put(R.id.tv_device_history_count1, 3);
        sViewsWithIds.put(R.id.tv_fight_time_count, 4);
        sViewsWithIds.put(R.id.tv_enemy_count, 5);
        sViewsWithIds.put(R.id.tv_device_history_count, 6);
        sViewsWithIds.put(R.id.srl_history_record, 7);
        sViewsWithIds.put(R.id.rv_history_record, 8);
    }

    /**
     * The value -1 marks every binding pending until invalidateAll, called at the end of the
     * constructor, replaces it with 0x1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView ivDeviceImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final AutoRecyclerView rvHistoryRecord;
    @NonNull
    public final SwipeRefreshLayout srlHistoryRecord;
    @NonNull
    public final TextView tvDeviceHistoryCount;
    @NonNull
    public final TextView tvDeviceHistoryCount1;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final TextView tvEnemyCount;
    @NonNull
    public final TextView tvFightTimeCount;

    public FragmentHistoryRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A wrong cast here would throw ClassCastException at construction. For example, slot 8
        // holds the view with id rv_history_record, and that view is cast to AutoRecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivDeviceImage = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag held the layout name that bind verified. Clearing it means the same view
        // cannot pass bind a second time.
        this.mboundView0.setTag(null);
        this.rvHistoryRecord = (AutoRecyclerView) bindings[8];
        this.srlHistoryRecord = (SwipeRefreshLayout) bindings[7];
        this.tvDeviceHistoryCount = (TextView) bindings[6];
        this.tvDeviceHistoryCount1 = (TextView) bindings[3];
        this.tvDeviceName = (TextView) bindings[2];
        this.tvEnemyCount = (TextView) bindings[5];
        this.tvFightTimeCount = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; until that runs, hasPendingBindings reports true.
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
        // There are no layout variables to assign, so the id and value are ignored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flag under the lock is the whole rebind, since the layout has no
            // expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding for the inflated root.
        return DataBindingUtil.<FragmentHistoryRecordBinding>inflate(inflater, R.layout.fragment_history_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_history_record, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHistoryRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHistoryRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from R.layout.fragment_history_record, or one already bound, carries
        // a different tag and is rejected with a RuntimeException naming that tag.
        if (!"layout/fragment_history_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHistoryRecordBinding(bindingComponent, view);
    }
}
