/*
 * Fills two labels from UserInfoManager: the grade name as stored, and the points value inserted
 * as the format argument of the member_ship_grade_integral string.
 */
package com.galdarix.tatahome.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.util.UserInfoManager;

/**
 * The user's member grade and points, as last fetched by the profile tab.
 */
public class MemberShipGradeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set first so both lookups below find their views. BaseActivity's override
        // also colours the status bar here.
        setContentView(R.layout.activity_member_ship_grade);
        ((TextView) findViewById(R.id.tv_member_ship_grade_name)).setText(UserInfoManager.getGrade());
        ((TextView) findViewById(R.id.tv_member_ship_grade_integral))
                .setText(getString(R.string.member_ship_grade_integral, UserInfoManager.getIntegral()));
    }
}
