/*
 * Holds typed references to the fourteen id-bearing views of R.layout.fragment_device_manage and
 * to its root LinearLayout, each resolved once in the constructor. The static id table tells
 * mapBindings which array slot each view lands in, and the constructor copies those slots into
 * final fields. Instances come from an inflate overload or from bind on an already inflated view,
 * and bind rejects a view whose tag does not name this layout. No variables are declared, so a
 * rebind only clears the dirty flag.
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
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.widget.DetectPreImeEditText;

public class FragmentDeviceManageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array. Slot 0 is kept for the root, so the ids fill
     * slots 1 to 14, and the size 15 passed to mapBindings must stay one above the highest slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_device_manage_preview, 1);
        sViewsWithIds.put(R.id.tv_device_manage_type_name, 2);
        sViewsWithIds.put(R.id.tv_device_manage_bind_time, 3);
        sViewsWithIds.put(R.id.ll_device_manage_info, 4);
        sViewsWithIds.put(R.id.tv_device_manage_brand, 5);
        sViewsWithIds.put(R.id.tv_device_manage_type_id, 6);
        sViewsWithIds.put(R.id.tv_device_manage_code, 7);
        sViewsWithIds.put(R.id.tv_device_manage_hide_information, 8);
        sViewsWithIds.put(R.id.tv_device_manage_name, 9);
        sViewsWithIds.put(R.id.et_device_manage_name, 10);
        sViewsWithIds.put(R.id.iv_device_mange_name_edit, 11);
        sViewsWithIds.put(R.id.ll_qr_code, 12);
        sViewsWithIds.put(R.id.iv_device_mange_qr_code, 13);
        sViewsWithIds.put(R.id.tv_device_manage_enter_control_panel, 14);
    }

    /**
     * All bits are set so that a binding is pending from construction. invalidateAll narrows this
     * to 0x1 and executeBindings resets it to 0, each under the instance lock.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final DetectPreImeEditText etDeviceManageName;
    @NonNull
    public final ImageView ivDeviceManagePreview;
    @NonNull
    public final ImageView ivDeviceMangeNameEdit;
    @NonNull
    public final ImageView ivDeviceMangeQrCode;
    @NonNull
    public final LinearLayout llDeviceManageInfo;
    @NonNull
    public final LinearLayout llQrCode;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvDeviceManageBindTime;
    @NonNull
    public final TextView tvDeviceManageBrand;
    @NonNull
    public final TextView tvDeviceManageCode;
    @NonNull
    public final TextView tvDeviceManageEnterControlPanel;
    @NonNull
    public final TextView tvDeviceManageHideInformation;
    @NonNull
    public final TextView tvDeviceManageName;
    @NonNull
    public final TextView tvDeviceManageTypeId;
    @NonNull
    public final TextView tvDeviceManageTypeName;

    public FragmentDeviceManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root and stores each view found in sViewsWithIds at its slot, with
        // root at slot 0. For example, R.id.et_device_manage_name maps to 10, so bindings[10]
        // becomes etDeviceManageName.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.etDeviceManageName = (DetectPreImeEditText) bindings[10];
        this.ivDeviceManagePreview = (ImageView) bindings[1];
        this.ivDeviceMangeNameEdit = (ImageView) bindings[11];
        this.ivDeviceMangeQrCode = (ImageView) bindings[13];
        this.llDeviceManageInfo = (LinearLayout) bindings[4];
        this.llQrCode = (LinearLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag that bind checked, so a later bind on this same view no
        // longer matches and throws.
        this.mboundView0.setTag(null);
        this.tvDeviceManageBindTime = (TextView) bindings[3];
        this.tvDeviceManageBrand = (TextView) bindings[5];
        this.tvDeviceManageCode = (TextView) bindings[7];
        this.tvDeviceManageEnterControlPanel = (TextView) bindings[14];
        this.tvDeviceManageHideInformation = (TextView) bindings[8];
        this.tvDeviceManageName = (TextView) bindings[9];
        this.tvDeviceManageTypeId = (TextView) bindings[6];
        this.tvDeviceManageTypeName = (TextView) bindings[2];
        // Attaches this binding to the root view; invalidateAll then requests the first rebind.
        setRootTag(root);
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
            // Any nonzero value counts as pending, so this returns true until executeBindings has
            // run.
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
        // The super call declared zero observed local fields, so there is no field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and resets the flags under the same lock that invalidateAll uses. With no
            // expressions to evaluate, the reset is the whole rebind, and hasPendingBindings stays
            // false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentDeviceManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeviceManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentDeviceManageBinding>inflate(inflater, R.layout.fragment_device_manage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeviceManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is unattached when it is handed to bind.
        return bind(inflater.inflate(R.layout.fragment_device_manage, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDeviceManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeviceManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as the root of R.layout.fragment_device_manage. Any other
        // tag, including none, throws, and the message shows the tag it found.
        if (!"layout/fragment_device_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDeviceManageBinding(bindingComponent, view);
    }
}
