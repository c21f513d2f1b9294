/*
 * Shows a user's profile popup with avatar, display name, masked mobile number and an orders list,
 * plus call and message buttons that hand the user to a UserCallback. showInfo copies the user,
 * assistant and orders from a PersonCardInfoHBean and calls show. onCreate then finds and binds
 * the views once, so data must be set before the first show. Call maps to onUserLoaded and message
 * to onUserUpdated, and each closes the popup only when both a listener and a user are present.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.callback.UserCallback;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.adapter.person.OrdersAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PersonInfoDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private UserBean user;
    private UserBean salesAssistant;
    private String xgName;
    private OrdersAdapter ordersAdapter;

    //dialog view
    private RecyclerView recyclerView;

    private TextView phoneView;
    private TextView nameView;

    private TextView callButton;
    private ImageView avatarView;
    private TextView messageButton;

    private FrameLayout closeLayout;
    private ImageView closeImage;

    private UserCallback listener;

    private PersonInfoDialog(Context context) {
        super(context, R.style.theme_bg_dialog);
        this.context = context;
        // Created up front so showInfo can pass orders in before onCreate attaches the adapter to
        // the list.
        ordersAdapter = new OrdersAdapter(this.context);
        setCanceledOnTouchOutside(false);
    }

    public static PersonInfoDialog create(Context context) {
        PersonInfoDialog mInstance = new PersonInfoDialog(context);
        return mInstance;
    }

    public void showInfo(PersonCardInfoHBean personCardInfo, UserCallback listener) {

        this.listener = listener;
        // A null personCardInfo fails here, before show is reached.
        user = personCardInfo.getUser();
        salesAssistant = personCardInfo.getSalesAssistant();
        xgName = personCardInfo.getXgName();
        ordersAdapter.setOrders(personCardInfo.getOrders());
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_person_info);
        initViews();
        bindData();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(ordersAdapter);

        avatarView = findViewById(R.id.iv_head);
        nameView = findViewById(R.id.tv_name);
        phoneView = findViewById(R.id.tv_phoneNumber);

        closeLayout = findViewById(R.id.fl_close);
        closeLayout.setOnClickListener(this);

        callButton = findViewById(R.id.tv_call);
        callButton.setOnClickListener(this);

        messageButton = findViewById(R.id.tv_message);
        messageButton.setOnClickListener(this);

        closeImage = findViewById(R.id.fl_close_image);
    }

    private void bindData() {
        // With no user, the views keep their layout text, and the close image is left unset.
        if (user == null) return;
        if (!StringUtils2.isEmpty(user.getIconUrl())) {
            GlideUtils.loadPeopleCircleImage(context, user.getIconUrl(), avatarView, 2);
        }

        // Picks the first non-empty value of real name, name and nickname; if all three are empty,
        // the name view is untouched.
        if (!StringUtils2.isEmpty(user.getRealName())) {
            nameView.setText(user.getRealName());
        } else if (!StringUtils2.isEmpty(user.getName())) {
            nameView.setText(user.getName());
        } else if (!StringUtils2.isEmpty(user.getNickName())) {
            nameView.setText(user.getNickName());
        }

        // The mobile number is shown only after StringUtils2.mask with the arguments 3 and 4.
        phoneView.setText(StringUtils2.mask(user.getMobile(), 3, 4));

        // The role code is read from the UserConfig singleton at bind time. Only the exact value
        // "ROLE_TG" hides the call button; any other value shows it.
        if (UserConfig.getInstance().getRoleCode2().equals("ROLE_TG")) {
            callButton.setVisibility(View.GONE);
        } else {
            callButton.setVisibility(View.VISIBLE);
        }
        closeImage.setBackgroundResource(R.mipmap.icon_close_dialog_button);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fl_close) {
            dismiss();
        } else if (id == R.id.tv_call) {
            // onUserLoaded is the call action here. Without a listener or user, the tap is only
            // tracked and the popup stays open.
            if (listener != null && user != null) {
                listener.onUserLoaded(user);
                dismiss();
            }
        } else if (id == R.id.tv_message) {
            if (listener != null && user != null) {
                // onUserUpdated serves as the message action.
                listener.onUserUpdated(user);
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
