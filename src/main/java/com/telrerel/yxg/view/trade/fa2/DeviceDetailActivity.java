/*
 * Shows one bound two-factor device passed in through the launch intent. start puts the device
 * under the "object" extra. initView sets up the title bar and back button, reads that extra back,
 * and only when it is a BoundDevice fills the name, type, token, last time and bind status labels.
 */
package com.telrerel.yxg.view.trade.fa2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.fa2.bean.BoundDevice;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;

/**
 * 设备详情页面
 */
public class DeviceDetailActivity extends TradeBaseActivity {
    
    /**
     * 启动设备详情页面
     *
     * @param context 上下文
     */
    public static void start(Context context, BoundDevice device) {
        Intent intent = new Intent(context, DeviceDetailActivity.class);
        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("object", device);
        context.startActivity(intent);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.trade_activity_2fa_device_detail;
    }
    
    @Override
    protected void initView(ViewDataBinding binding) {
        setTitleBar(findViewById(R.id.title_layout_id));
        findViewById(R.id.back_icon_layout_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceDetailActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView title = findViewById(R.id.title_id);
        title.setText(R.string.trade_2fa_device_detail);
        
        Serializable object = getIntent().getSerializableExtra("object");
        // A missing extra, or one of another type, leaves the detail labels with their layout
        // defaults.
        if (object instanceof BoundDevice) {
            BoundDevice device = (BoundDevice) object;
            initView(device);
        }
    }
    
    private void initView(BoundDevice device) {
        TextView deviceName = findViewById(R.id.trade_2fa_device_name_id);
        TextView deviceType = findViewById(R.id.trade_2fa_device_type_id);
        TextView deviceToken = findViewById(R.id.trade_2fa_device_token_id);
        TextView deviceTime = findViewById(R.id.trade_2fa_device_time_id);
        TextView deviceStatus = findViewById(R.id.trade_2fa_device_status_id);
        
        // Null or empty strings are replaced by "" so the label shows blank.
        deviceName.setText(TextUtils.isEmpty(device.name) ? "" : device.name);
        deviceType.setText(getTypeName(device.type, device.name));
        deviceToken.setText(TextUtils.isEmpty(device.deviceToken) ? "" : device.deviceToken);
        deviceTime.setText(TextUtils.isEmpty(device.lastTime) ? "" : device.lastTime);
        // Bind status 0 shows the success text in color #28C828; every other value shows the
        // failed text in black.
        deviceStatus.setText(device.bindStatus == 0 ? R.string.trade_2fa_success : R.string.trade_2fa_failed);
        deviceStatus.setTextColor(getColor2(device.bindStatus == 0 ? Color.parseColor("#28C828") : Color.parseColor("#000000")));
    }
    
    /**
     * Returns its argument unchanged; the value passed is already an ARGB int from
     * Color.parseColor.
     */
    private int getColor2(int green) {
        return green;
    }
    
    /**
     * 获取设备类型名称
     *
     * @param type 设备类型: 1=Windows, 2=iPhone iOS, 3=Android, 4=Web, 5=H5
     * @param name 设备名称
     * @return 设备类型名称
     */
    private String getTypeName(int type, String name) {
        switch (type) {
            case 1:
                return "Windows";
            case 2:
                return "iPhone iOS";
            case 3:
                // Code 3 prefers the Android part of the name: for "Pixel_Android 14", indexOf
                // finds "_Android" at 5 and substring(6) returns "Android 14". Without that marker
                // it falls back to "Android", and unknown codes give "".
                if (!TextUtils.isEmpty(name)) {
                    int androidIndex = name.indexOf("_Android");
                    if (androidIndex != -1) {
                        return name.substring(androidIndex + 1);
                    }
                }
                return "Android";
            case 4:
                return "Web";
            case 5:
                return "H5";
            default:
                return "";
        }
    }
    
}
