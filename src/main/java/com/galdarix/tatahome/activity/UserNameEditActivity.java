/*
 * Nickname editor. The field starts with the "username" extra, or with the stored nickname when
 * that is empty, with the cursor at the end and the keyboard shown. Saving sends the trimmed text
 * to the server and, on success, stores it locally and returns it to the caller. The back label
 * returns the starting name unchanged. Both paths use result code 101 and put the name in the
 * "username" extra.
 */
package com.galdarix.tatahome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.UserInfoManager;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class UserNameEditActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this,null);
    }

    private TextView mTvUsernameBack;
    private TextView mTvUsernameSave;
    private EditText mEditUsername;
    private ImageView mIvUsernameClear;
    /**
     * The name the page opened with, which the back label returns unchanged.
     */
    String userName = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_username);
        initView();
        // The extra is trimmed before the empty check, so a name made only of spaces also falls
        // back to the stored nickname.
        userName = getIntent().getStringExtra("username").trim();
        if (TextUtils.isEmpty(userName)) {
            userName = UserInfoManager.getNickName();
        }
        mEditUsername.setText(userName);
        // Places the cursor after the last character so typing appends to the current name.
        mEditUsername.setSelection(mEditUsername.getText().length());
        /**
         * 自动弹出键盘
         */
        mEditUsername.setFocusable(true);
        mEditUsername.setFocusableInTouchMode(true);
        mEditUsername.requestFocus();
        // Together with the focus request above, ALWAYS_VISIBLE opens the soft keyboard as soon as
        // the page shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    private void initView() {
        mTvUsernameBack = findViewById(R.id.tv_username_back);
        mTvUsernameSave = findViewById(R.id.tv_username_save);
        mEditUsername = findViewById(R.id.edit_username);
        mIvUsernameClear = findViewById(R.id.iv_username_clear);

        mIvUsernameClear.setOnClickListener(this);
        mTvUsernameBack.setOnClickListener(this);
        mTvUsernameSave.setOnClickListener(this);
        mEditUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //输入框不为空就显示清除按钮 否则隐藏
                if (!TextUtils.isEmpty(mEditUsername.getText().toString().trim())) {
                    mIvUsernameClear.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the button's space, so the field does not
                    // resize as it empties.
                    mIvUsernameClear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_username_back:
                Intent intent = new Intent();
                intent.putExtra("username", userName);
                // A successful save uses the same code 101, so the result code alone does not show
                // whether a save happened.
                setResult(101, intent);
                finish();
                break;
            case R.id.tv_username_save:
               submit();
                break;
            case R.id.iv_username_clear:
                // Clearing the text fires afterTextChanged, which hides this button again.
                mEditUsername.setText("");
                break;
        }
    }

    private void submit() {
        final String username = mEditUsername.getText().toString().trim();
        // After trimming, a name made only of spaces counts as empty and is rejected with a toast,
        // and no request is sent.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this, getResources().getString(R.string.user_name_not_impty), Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("nickName", username);
        Api.getInstance().getApiTestService().updateAvatarAndNickname(map)
            .compose(bindLifecycle())
            .compose(Http.<Data>httpTransformer())
            .subscribe(new HttpSubscriber<Data>() {
                @Override
                public void OnSucceed(Data data) {
                    // The local nickname changes only after the server accepts the new one.
                    UserInfoManager.setNickName(username);
                    Intent intent = new Intent();
                    intent.putExtra("username", mEditUsername.getText().toString().trim());
                    setResult(101, intent);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    // No finish is called here, so on failure the page stays open with the typed
                    // text.
                    super.onError(e);
                }
            });

    }
}
