/*
 * Collects a new password twice and submits it through NetUtils.resetPwd. onClick routes four
 * views: back, the submit button, and two eye buttons that each switch one field between masked
 * and plain text. Before any request, submit checks locally that both entries have at least six
 * characters and are identical. On success the keyboard is hidden and the screen closes; on
 * failure the keyboard is hidden and the server message is shown. The two toggle flags are
 * independent, one per field.
 */
package com.galnotia.scanner.activity.setting;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.R;
import com.galnotia.scanner.common.ToastUtil;
import com.galnotia.scanner.databinding.ActivityChangePwdBinding;
import com.galnotia.scanner.net.ApiResponse;
import com.galnotia.scanner.net.BaseCallback;
import com.galnotia.scanner.net.NetUtils;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

    private ActivityChangePwdBinding binding;
    /**
     * True while the first field is masked, so the next tap on showPwdButton reveals it; it starts
     * true, matching the closed-eye state.
     */
    private boolean isInput = true;
    /**
     * Same role as isInput, but for the second field and showPwdButton2.
     */
    private boolean isInput2 = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBarTop(binding.ctlTitle);
        binding.btnBack.setOnClickListener(this);
        binding.finishedChangeButton.setOnClickListener(this);
        binding.showPwdButton.setOnClickListener(this);
        binding.showPwdButton2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.finished_change_button:     // 完成
                if (isFastClick(1200)) return;
                String pwd = binding.editTextPassword.getText().toString();
                String pwd2 = binding.editTextPassword2.getText().toString();
                // Length is checked before equality. "abc" and "abc" get the too-short message.
                // "abcdef" and "abcdeg" pass the length check and then fail the equality check.
                if(pwd.length() >= 6 && pwd2.length() >= 6){
                    if(pwd.equals(pwd2)){
                        // Both values are sent even though they are known to be equal at this
                        // point.
                        NetUtils.getInstance().resetPwd(pwd,pwd2, new BaseCallback<ApiResponse>() {
                            @Override
                            protected void onSuccess(ApiResponse data) {
                                Log.d(TAG, "登录： " + data.toString());
                                KeyboardUtils.hideSoftInput(ChangePwdActivity.this);
                                ToastUtil.show("修改密码成功！ ");
                                finish();
                            }

                            @Override
                            protected void onFailed(int code, String msg) {
                                KeyboardUtils.hideSoftInput(ChangePwdActivity.this);
                                Log.d(TAG, "send sms onFailed " + msg);
                                ToastUtil.show("修改密码失败！ " + msg);
                            }
                        });
                    }else {
                        // Unlike the too-short branch, the mismatch branch leaves the soft
                        // keyboard open.
                        ToastUtil.show("两次密码不一样，请修改！");
                    }
                }else {
                    KeyboardUtils.hideSoftInput(ChangePwdActivity.this);
                    ToastUtil.show("密码不能小于6位长！");
                }
                break;
            case R.id.show_pwd_button:
                // After each switch the cursor is placed at the end of the text, so typing
                // continues after the existing characters.
                if (isInput){
                    //显示为普通文字
                    binding.editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // 移动光标位置
                    binding.editTextPassword.setSelection(binding.editTextPassword.getText().length());
                    // The icon follows the state: open eye while the text is visible, closed eye
                    // while it is masked.
                    binding.showPwdButton.setBackground(getDrawable(R.mipmap.ic_eyes_open));
                    isInput = false;
                }else {
                    //显示为密码模式
                    binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.editTextPassword.setSelection(binding.editTextPassword.getText().length());
                    binding.showPwdButton.setBackground(getDrawable(R.mipmap.ic_eyes_close));
                    isInput = true;
                }
                break;
            case R.id.show_pwd_button2:
                // Mirrors the first toggle but touches only editTextPassword2, showPwdButton2 and
                // isInput2.
                if (isInput2){
                    //显示为普通文字
                    binding.editTextPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // 移动光标位置
                    binding.editTextPassword2.setSelection(binding.editTextPassword2.getText().length());
                    binding.showPwdButton2.setBackground(getDrawable(R.mipmap.ic_eyes_open));
                    isInput2 = false;
                }else {
                    //显示为密码模式
                    binding.editTextPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.editTextPassword2.setSelection(binding.editTextPassword2.getText().length());
                    binding.showPwdButton2.setBackground(getDrawable(R.mipmap.ic_eyes_close));
                    isInput2 = true;
                }
                break;
        }
    }
}
