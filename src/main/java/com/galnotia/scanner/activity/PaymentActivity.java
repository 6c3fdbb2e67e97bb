/*
 * Lists meal packages and tracks which one is selected. Each onResume fetches the list again
 * through NetUtils.getMeals, hands it to MealsListAdapter and selects the first item; tapping an
 * item replaces the selection. A broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, closes the screen when ACTION_PAY_SUCCESS arrives. The pay button handler returns at
 * once when nothing is selected.
 */
package com.galnotia.scanner.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.adapter.MealsListAdapter;
import com.galnotia.scanner.common.ScreenUtil;
import com.galnotia.scanner.databinding.ActivityPaymentBinding;
import com.galnotia.scanner.model.MealsData;
import com.galnotia.scanner.net.BaseCallback;
import com.galnotia.scanner.net.NetUtils;
import com.galnotia.scanner.widget.SpacesItemDecoration;

public class PaymentActivity extends BaseActivity {

    private ActivityPaymentBinding binding;

    /**
     * Only ACTION_PAY_SUCCESS finishes the screen; the filter from makeFilter admits only that
     * action anyway.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_PAY_SUCCESS":
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    private MealsListAdapter mMealsAdapter;
    private RecyclerView mList;
    private MealsData mMealsData;
    /**
     * Stays null until the first successful fetch or the first tap; whichever happens last sets
     * it.
     */
    private MealsData.MealsInfo mCurrentMeal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mMealsAdapter = new MealsListAdapter(this);
        // Adds 9dp of spacing through SpacesItemDecoration; the second argument is 0.
        binding.payMeals.addItemDecoration(new SpacesItemDecoration(ScreenUtil.dp2px(9), 0));
        binding.payMeals.setAdapter(mMealsAdapter);

        mMealsAdapter.setListener((view, position, data) -> {
            // The cast assumes the adapter reports MealsInfo items as its data.
            mCurrentMeal = (MealsData.MealsInfo) data;
        });

        binding.payBtn.setOnClickListener(v -> {
            if (mCurrentMeal == null) {
                return;
            }
        });
        // This registration is paired with the unregisterReceiver in onDestroy, so the receiver
        // lives exactly as long as the activity.
        registerReceiver(mReceiver, makeFilter());
    }

    private IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PAY_SUCCESS");
        return filter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the fetch runs on every resume, coming back to this screen reloads the list.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    private void getData() {
        NetUtils.getInstance().getMeals(new BaseCallback<MealsData>() {
            @Override
            protected void onSuccess(MealsData data) {
                mMealsData = data;
                if (null != mMealsAdapter) {
                    mMealsAdapter.setData(mMealsData);
                    // Every successful fetch resets the selection to position 0, which discards a
                    // meal the user tapped earlier.
                    mCurrentMeal = (MealsData.MealsInfo) mMealsAdapter.getItemAtPositon(0);
                }
            }

            // On failure the adapter keeps whatever list it showed before.
            @Override
            protected void onFailed(int code, String msg) {

            }
        });
    }
}
