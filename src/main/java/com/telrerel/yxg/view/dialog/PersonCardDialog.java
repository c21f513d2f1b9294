/*
 * Shows a profile card for one user: avatar, display name, nickname, customer code, sales
 * assistant with department, and an orders list in a RecyclerView. showCard copies the user,
 * assistant and orders from a PersonCardInfoHBean into fields and the adapter, then calls show.
 * onCreate then finds and binds the views once, so a card must be filled before it is first shown.
 * The message button passes the user's openId and qyUserId to the KeyValueCallback and closes the
 * card.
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

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.callback.KeyValueCallback;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.adapter.person.OrdersAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PersonCardDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private UserBean user;
    private UserBean salesAssistant;
    private String xgName;
    private OrdersAdapter ordersAdapter;

    //dialog view
    private RecyclerView recyclerView;

    private TextView salesAssistantView;
    private TextView customerCodeView;
    private TextView nameView;
    private TextView nickNameView;

    private ImageView avatarView;
    private TextView messageButton;

    private FrameLayout closeLayout;
    private ImageView closeImage;

    private KeyValueCallback listener;

    private PersonCardDialog(Context context) {
        super(context, R.style.theme_bg_dialog);
        this.context = context;
        // The adapter exists from construction, so showCard can hand it orders before onCreate
        // attaches it to the RecyclerView.
        ordersAdapter = new OrdersAdapter(this.context);
        setCanceledOnTouchOutside(false);
    }

    public static PersonCardDialog create(Context context) {
        PersonCardDialog mInstance = new PersonCardDialog(context);
        return mInstance;
    }

    public void showCard(PersonCardInfoHBean personCardInfo, KeyValueCallback listener) {
        this.listener = listener;
        // personCardInfo must not be null, since each getter is called on it directly.
        user = personCardInfo.getUser();
        salesAssistant = personCardInfo.getSalesAssistant();
        xgName = personCardInfo.getXgName();
        ordersAdapter.setOrders(personCardInfo.getOrders());
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_person_card);
        initViews();
        bindData();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(ordersAdapter);

        avatarView = findViewById(R.id.iv_head);
        nameView = findViewById(R.id.tv_name);
        customerCodeView = findViewById(R.id.tv_customer_code);
        salesAssistantView = findViewById(R.id.tv_salesAssistant);
        nickNameView = findViewById(R.id.tv_nike_name);

        closeLayout = findViewById(R.id.fl_close);
        closeImage = findViewById(R.id.fl_close_image);
        closeLayout.setOnClickListener(this);

        messageButton = findViewById(R.id.send_message_bt);
        messageButton.setOnClickListener(this);
    }

    private void bindData() {
        // Without a user, every text view keeps its layout text, and the close image is not set
        // either, because that step comes last.
        if (user == null) return;
        // An empty icon URL skips loading and leaves the layout's default avatar.
        if (!StringUtils2.isEmpty(user.getIconUrl())) {
            GlideUtils.loadPeopleCircleImage(context, user.getIconUrl(), avatarView, 2);
        }

        // Takes the first non-empty value of real name, name and nickname, so an empty real name
        // with name "B" shows "B". If all three are empty, the view keeps its layout text.
        if (!StringUtils2.isEmpty(user.getRealName())) {
            nameView.setText(user.getRealName());
        } else if (!StringUtils2.isEmpty(user.getName())) {
            nameView.setText(user.getName());
        } else if (!StringUtils2.isEmpty(user.getNickName())) {
            nameView.setText(user.getNickName());
        }

        // An empty nickname shows "无" instead of leaving the view blank.
        if (!StringUtils2.isEmpty(user.getNickName())) {
            nickNameView.setText(user.getNickName());
        } else {
            nickNameView.setText("无");
        }

        if (!CollectionUtils.isEmpty(user.getCustomerCode())) {
            customerCodeView.setText(user.getCustomerCode());
        }

        // An assistant with a name shows as name(department). A null or empty department gives,
        // for a name "A", "A(无)", and a missing assistant or name gives "无(无)".
        if (salesAssistant != null && !CollectionUtils.isEmpty(salesAssistant.getName())) {
            String str = "无";
            if (salesAssistant.getDepartment() != null && !salesAssistant.getDepartment().equals("")) {
                str = salesAssistant.getDepartment();
            }
            salesAssistantView.setText(salesAssistant.getName() + "(" + str + ")");
        } else {
            salesAssistantView.setText("无(无)");
        }

        closeImage.setBackgroundResource(R.mipmap.icon_close_dialog_button);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fl_close) {
            dismiss();
        } else if (id == R.id.send_message_bt) {
            // Without a listener or a user, the tap leaves the card open and is only tracked.
            if (listener != null && user != null) {
                listener.onResult(user.getOpenId(), user.getQyUserId());
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
