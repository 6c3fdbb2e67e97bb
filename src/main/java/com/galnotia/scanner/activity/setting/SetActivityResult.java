/*
 * Activity result contract that opens LoginVerificationActivity with the Boolean input as the
 * "account" extra and returns its "login" string extra. It returns an empty string when the result
 * is not RESULT_OK, the Intent is null or the extra is missing.
 */
package com.galnotia.scanner.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnotia.scanner.activity.login.LoginVerificationActivity;

public class SetActivityResult extends ActivityResultContract<Boolean,String> {
    @Override
    public Intent createIntent(@NonNull Context context, @Nullable Boolean input) {
        Intent intent = new Intent(context, LoginVerificationActivity.class);
        intent.putExtra("account",input);
        return intent;
    }

    @Override
    public String parseResult(int resultCode, @Nullable Intent intent) {
        if(resultCode== Activity.RESULT_OK &&null!=intent &&intent.hasExtra("login")){
            return intent.getStringExtra("login");
        }
        return "";
    }


}
