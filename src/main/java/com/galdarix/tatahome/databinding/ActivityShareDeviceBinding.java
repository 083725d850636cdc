/*
 * Maps the share-device layout's ten views into typed final fields with one walk of the inflated
 * tree. The id-to-slot table decides where each view lands in the array that the constructor reads
 * from. The layout binds no data and watches nothing, so invalidateAll, hasPendingBindings and
 * executeBindings only manage one dirty flag, set at construction and cleared on the first rebind.
 * Callers either inflate through DataBindingUtil with an optional parent, or inflate detached and
 * pass through bind, which rejects a root without this layout's tag.
 */
package com.galdarix.tatahome.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;

public class ActivityShareDeviceBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 for ll_devmanage_share to 10 for iv_device_mange_qr_code, and slot 0 is
        // the root, giving the array size of 11 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_devmanage_share, 1);
        sViewsWithIds.put(R.id.iv_device_manage_preview, 2);
        sViewsWithIds.put(R.id.tv_device_manage_type_name, 3);
        sViewsWithIds.put(R.id.tv_device_manage_bind_time, 4);
        sViewsWithIds.put(R.id.ll_device_manage_info, 5);
        sViewsWithIds.put(R.id.tv_device_manage_brand, 6);
        sViewsWithIds.put(R.id.tv_device_manage_type_id, 7);
        sViewsWithIds.put(R.id.tv_device_manage_code, 8);
        sViewsWithIds.put(R.id.ll_qr_code, 9);
        sViewsWithIds.put(R.id.iv_device_mange_qr_code, 10);
    }
    @NonNull
    public final android.widget.ImageView ivDeviceManagePreview;
    @NonNull
    public final android.widget.ImageView ivDeviceMangeQrCode;
    @NonNull
    public final android.widget.LinearLayout llDeviceManageInfo;
    @NonNull
    public final android.widget.LinearLayout llDevmanageShare;
    @NonNull
    public final android.widget.LinearLayout llQrCode;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvDeviceManageBindTime;
    @NonNull
    public final android.widget.TextView tvDeviceManageBrand;
    @NonNull
    public final android.widget.TextView tvDeviceManageCode;
    @NonNull
    public final android.widget.TextView tvDeviceManageTypeId;
    @NonNull
    public final android.widget.TextView tvDeviceManageTypeName;

    public ActivityShareDeviceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot table decides which array entry each field reads. For example,
        // R.id.tv_device_manage_code is slot 8, so tvDeviceManageCode is cast from bindings[8].
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Slot order differs from field order, so each field must read the index its id was given
        // in sViewsWithIds; a wrong index would cast the wrong view or throw.
        this.ivDeviceManagePreview = (android.widget.ImageView) bindings[2];
        this.ivDeviceMangeQrCode = (android.widget.ImageView) bindings[10];
        this.llDeviceManageInfo = (android.widget.LinearLayout) bindings[5];
        this.llDevmanageShare = (android.widget.LinearLayout) bindings[1];
        this.llQrCode = (android.widget.LinearLayout) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After this the root's tag is null, so calling bind again on the same view throws.
        this.mboundView0.setTag(null);
        this.tvDeviceManageBindTime = (android.widget.TextView) bindings[4];
        this.tvDeviceManageBrand = (android.widget.TextView) bindings[6];
        this.tvDeviceManageCode = (android.widget.TextView) bindings[8];
        this.tvDeviceManageTypeId = (android.widget.TextView) bindings[7];
        this.tvDeviceManageTypeName = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Leaves the binding flagged and requests a rebind, so hasPendingBindings is true until
        // that rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag in use, so 0x1 is the full dirty state for this layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock that executeBindings uses to clear the flags, so this sees
            // either the old or the zeroed value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Because the layout declares no variables, nothing is kept, and true comes back for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed 0 observable fields, so there is never a field change to report.
        return false;
    }





    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under one lock makes a concurrent invalidateAll either
            // count as already handled or stay pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static ActivityShareDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShareDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for activity_share_device directly, so this route
        // skips this class's bind; when attachToRoot is true the view is also added to root.
        return (ActivityShareDeviceBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galdarix.tatahome.R.layout.activity_share_device, root, attachToRoot, bindingComponent);
    }
    public static ActivityShareDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShareDeviceBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and attachToRoot false leave the new view detached before bind checks its
        // tag.
        return bind(inflater.inflate(com.galdarix.tatahome.R.layout.activity_share_device, null, false), bindingComponent);
    }
    public static ActivityShareDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShareDeviceBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The check passes only for a root tagged with this layout's variant-0 string. Anything
        // else, including a root already bound by the constructor, throws and reports the tag it
        // found.
        if (!"layout/activity_share_device_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShareDeviceBinding(bindingComponent, view);
    }
}
