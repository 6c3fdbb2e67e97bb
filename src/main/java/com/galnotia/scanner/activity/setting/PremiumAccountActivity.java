/*
 * Shows a list of purchasable products fetched from the server and starts a WeChat or Alipay
 * payment for the chosen one. onCreate wires the views, subscribes to the shared event bus and
 * calls GetProducts, which keeps the pay button disabled until products arrive and then preselects
 * the first product's ID. Taps in the horizontal list update mGoodsID, the radio pair or its
 * surrounding layouts pick the payment channel, and the pay button runs openPay after a login
 * check and an ID check. Server code 6020 from either payment call opens a dialog leading to the
 * account settings screen, and a type 10009 bus event closes this screen.
 */
package com.galnotia.scanner.activity.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galnotia.scanner.BaseActivity;
import com.galnotia.scanner.R;
import com.galnotia.scanner.adapter.ProductListAdapter;
import com.galnotia.scanner.common.AppUtil;
import com.galnotia.scanner.common.ToastUtil;
import com.galnotia.scanner.common.mmkv.CommonData;
import com.galnotia.scanner.databinding.ActivityPremiumAccountBinding;
import com.galnotia.scanner.model.AliPayData;
import com.galnotia.scanner.model.EventBusData;
import com.galnotia.scanner.model.ProductData;
import com.galnotia.scanner.model.WeixinPayData;
import com.galnotia.scanner.net.BaseCallback;
import com.galnotia.scanner.net.NetUtils;

import org.json.JSONException;

public class PremiumAccountActivity extends BaseActivity implements View.OnClickListener {
    private ActivityPremiumAccountBinding binding;
    private ProductListAdapter mAdapter;
    /**
     * Starts as an empty instance so the adapter is built with an object before the server list
     * arrives; GetProducts later replaces it with the fetched data and passes that to the adapter.
     */
    private ProductData mProductData = new ProductData();
    /**
     * -1 means no product is chosen yet, and openPay refuses to pay while this is negative. It is
     * set from the first product after loading and from each tap in the list.
     */
    private long mGoodsID = -1;

    /**
     * The observer is bound to this activity and removed when it is destroyed. Any message on this
     * channel whose type is 10009 closes the screen.
     */
    private void liveEventPayResult() {
        LiveEventBus
                .get("LIVE_EVENT_BUS_MESSAGE")
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        // The cast expects every message on this channel to be an EventBusData;
                        // any other type would throw ClassCastException here.
                        EventBusData data = (EventBusData) o;
                        // pay result event
                        if (10009 == data.getType()) {
                            finish();
                        }

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPremiumAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        liveEventPayResult();

        setTitleBarTop(binding.ctlTitle, R.color.transparent);
        binding.tbPayButton.setOnClickListener(this);
        mAdapter = new ProductListAdapter(this, mProductData);
        binding.recMoney.setAdapter(mAdapter);
        // WeChat is the default channel. onClick keeps the two buttons exclusive by clearing one
        // whenever the other is set.
        binding.rbWeixinPay.setChecked(true);
        binding.rbWeixinPay.setOnClickListener(this);
        binding.rbAlipayPay.setChecked(false);
        binding.rbAlipayPay.setOnClickListener(this);

        binding.layout1.setOnClickListener(this);
        binding.layout2.setOnClickListener(this);

        mAdapter.setOnItemClickLitener(new ProductListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                mAdapter.setSelectedIndex(position);
                // The ID to pay for comes from the tapped position in the current mProductData
                // list, so it follows the row the adapter highlights.
                ProductData.ProductInfo info = mProductData.getList().get(position);
                mGoodsID = info.GetID();
            }
        });

        // The product list scrolls sideways.
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recMoney.setLayoutManager(ms);
        binding.btnBack.setOnClickListener(this);
        // The request is asynchronous; the pay button stays disabled until onSuccess enables it
        // again.
        GetProducts();
        binding.tbPayButton.setEnabled(false);
    }

    /**
     * Greys out and disables the pay button and shows the loading dialog for the duration of the
     * request. On success it enables the button, stores and hands over the new product data,
     * preselects the first product's ID when the list is non-empty and refreshes the list. On
     * failure exceptionDialog offers a retry, which calls this method again.
     */
    public void GetProducts() {
        binding.tbPayButton.setEnabled(false);
        binding.tbPayButton.setTextColor(Color.GRAY);
        showLoadingDialog();
        NetUtils.getInstance().getProducts(new BaseCallback<ProductData>() {
            @Override
            protected void onSuccess(ProductData prodata) {
                binding.tbPayButton.setEnabled(true);
                binding.tbPayButton.setTextColor(Color.WHITE);
                hideLoadingDialog();
                mProductData = prodata;
                mAdapter.SetData(mProductData);
                if (mProductData != null && !mProductData.getList().isEmpty()) {
                    ProductData.ProductInfo info = mProductData.getList().get(0);
                    // For example, with products A (id 5) and B (id 7), the pay button pays for 5
                    // until the user taps B.
                    mGoodsID = info.GetID();

                }
                binding.recMoney.getAdapter().notifyDataSetChanged();
                binding.tbPayButton.setEnabled(true);

            }

            @Override
            protected void onFailed(int code, String msg) {
                hideLoadingDialog();
                exceptionDialog();
            }
        });
    }

    /**
     * Cancel closes the screen, since nothing can be bought without a product list; retry runs
     * GetProducts again, which reshows the loading dialog.
     */
    private void exceptionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("网络异常！")
                .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        }
                )
                .setPositiveButton("重试", (dialog, which) -> {
                    dialog.dismiss();
                    GetProducts();
                })
                .create()
                .show();
    }

    @Override
    public void onClick(View v) {
        // Each payment channel is chosen either by its radio button or by tapping its enclosing
        // layout: layout1 selects Alipay and layout2 selects WeChat.
        switch (v.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.rb_alipay_pay:
            case R.id.layout1:
                binding.rbWeixinPay.setChecked(false);
                binding.rbAlipayPay.setChecked(true);
                break;
            case R.id.rb_weixin_pay:
            case R.id.layout2:
                binding.rbAlipayPay.setChecked(false);
                binding.rbWeixinPay.setChecked(true);
                break;
            case R.id.tb_pay_button:
                // A press that isFastClick(1200) reports as too quick is ignored, so repeated
                // presses don't start the payment twice.
                if(isFastClick(1200)){
                    return;
                }
                openPay();
                break;
        }
    }

    /**
     * The checks run in order. A user who is not logged in is sent to login, and a negative
     * mGoodsID shows an error toast. Only after both does the checked radio button pick the
     * channel. The WeChat request passes mGoodsID with a fixed 1, and the Alipay request passes
     * only the ID. A success hands the server's order data to mPayManager, and failures other than
     * code 6020 show nothing.
     */
    void openPay() {
        if (!CommonData.IsLogin()) {
            AppUtil.returnToLogin(this);
            return;
        }
        if (mGoodsID < 0) {
            ToastUtil.show("商品id，获取错误!");
            return;
        }
        if (binding.rbWeixinPay.isChecked()) {
            NetUtils.getInstance().payWeixin(mGoodsID, 1, new BaseCallback<WeixinPayData>() {
                @Override
                protected void onSuccess(WeixinPayData data) throws JSONException {

                    mPayManager.startPayWeixin(data);
                }

                @Override
                protected void onFailed(int code, String msg) {
                    // user has no bound phone number
                    if (code == 6020) {
                        askLogin();
                    }
                }
            });
        } else {
            NetUtils.getInstance().payAli(mGoodsID, new BaseCallback<AliPayData>() {
                @Override
                protected void onSuccess(AliPayData data) throws JSONException {

                    // The Alipay launch needs both the URL and the order ID from the response's
                    // info object.
                    mPayManager.startAliPay(data.getInfo().getUrl(), data.getInfo().getOrderId());
                }

                @Override
                protected void onFailed(int code, String msg) {
                    // user has no bound phone number
                    if (code == 6020) {
                        askLogin();
                    }
                }
            });
        }
    }

    /**
     * Cancel closes the payment screen. Confirm opens SettingAccountActivity but leaves this
     * screen on the back stack, so the user can return and pay after binding.
     */
    private void askLogin() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请先绑定手机号，再继续充值.是否前往？")
                .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        }
                )
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    //跳转绑定
                    Intent intent = new Intent(this, SettingAccountActivity.class);
                    startActivity(intent);
                })
                .create()
                .show();
    }
}
