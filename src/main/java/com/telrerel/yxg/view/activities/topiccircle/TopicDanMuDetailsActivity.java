/*
 * Shows one bullet chat (danmu) with its replies in a list header, and below it a paged list of
 * today's bullet chats for a room. start packs the chat id and room id into the Intent. initView
 * builds the title bar, inflates the header, sets up the RecyclerView and then calls initData.
 * initData reads the extras and asks BulletChatViewModel for the chat details and the first page
 * of the room list. The results come back through the BulletChatCallback methods, which fill the
 * header views and the adapter.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.ui.imageview.CircleImageView;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.callback.BulletChatCallback;
import com.telrerel.yxg.chat.message.BulletChatViewModel;
import com.telrerel.yxg.databinding.BaseTitleListBinding;
import com.telrerel.yxg.module.bean.BulletChatDetailsEntity;
import com.telrerel.yxg.module.bean.BulletChatInfoBean;
import com.telrerel.yxg.module.bean.BulletChatListBean;
import com.telrerel.yxg.module.bean.DanmuContentBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.adapter.topiccircle.BulletChatAdapter;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class TopicDanMuDetailsActivity extends PermissionCheckerActivity<BaseTitleListBinding> implements BulletChatCallback {


    /**
     * Intent extra keys, written by start and read back in initData.
     */
    private static final String buleet_chat_id = "buleet_chat_id";
    private static final String buleet_chat_room_id = "buleet_chat_room_id";

    private View headView;

    private BulletChatAdapter danmuDetailsAdapter;
    private BulletChatViewModel bulletChatModel;

    /**
     * Header views, looked up in initRecycleViewAddHeader and filled in
     * onSuccessBulletChatDetails.
     */
    LinearLayout ll_details_child;
    TextView tv_content;
    TextView tv_name;
    CircleImageView iv_head;

    private int int_buleet_chat_id;
    private String string_buleet_chat_room_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_danmu_details;
    }


    @Override
    protected void initView(BaseTitleListBinding mBind) {

        // Order matters: the header must be inflated before initRecycleView passes headView to the
        // adapter. initData runs last because its callbacks write into danmuDetailsAdapter.
        initTitleBar();
        initRecycleViewAddHeader();
        initRecycleView();
        initData();
    }

    /**
     * 设置TitleBar
     */
    private void initTitleBar() {
        mbind.titleBar.getBuilder().setLeftIcon(R.mipmap.ic_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).setTitle(getResources().getString(R.string.str_more_discuss));
    }

    /**
     * 启动到详情页面
     */
    public static void start(Activity activity, int buleetChatId, String buleetChatRoomId) {
        // A null activity makes the call a silent no-op.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TopicDanMuDetailsActivity.class);
        intent.putExtra(buleet_chat_id, buleetChatId);
        intent.putExtra(buleet_chat_room_id, buleetChatRoomId);
        activity.startActivity(intent);
    }

    /**
     * 初始化Recycle添加HeadView
     */
    private void initRecycleViewAddHeader() {
        // The root is passed only so the header gets layout params; it is not attached here
        // because the adapter shows it as its header.
        headView = LayoutInflater.from(this).inflate(R.layout.danmu_recycler_header_layout, (ViewGroup) mbind.getRoot(), false);
        iv_head = headView.findViewById(R.id.iv_head);
        tv_name = headView.findViewById(R.id.tv_name);
        tv_content = headView.findViewById(R.id.tv_content);
        ll_details_child = headView.findViewById(R.id.ll_details_child);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Falls back to 0 when the extra is missing.
        int_buleet_chat_id = getIntent().getIntExtra(buleet_chat_id, 0);
        string_buleet_chat_room_id = getIntent().getStringExtra(buleet_chat_room_id);

        bulletChatModel = new ViewModelProvider(this).get(BulletChatViewModel.class);
        bulletChatModel.bind(this, null);
        bulletChatModel.loadBulletChatDetails(int_buleet_chat_id, this);
        // The first page passes 0 and true. Load-more passes the last item's id and false, and
        // onSuccessBulletChatList replaces items when isFirst is set and appends otherwise.
        bulletChatModel.loadTodayBulletChats(string_buleet_chat_room_id, 0, mbind.refreshLayout, true, this);
    }

    /**
     * 初始化Recycle
     */
    private void initRecycleView() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        danmuDetailsAdapter = new BulletChatAdapter(this);
        danmuDetailsAdapter.setHeaderView(headView);
        danmuDetailsAdapter.setShowSendTime(false);
//        实现上拉加载更多
        mbind.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                LogUtils.info("onLoadMore() ..... ");
                // Paging uses the id of the last loaded item as a cursor rather than a page
                // number.
                BulletChatListBean lastItem = danmuDetailsAdapter.getLastItem();
                if (lastItem != null) {
                    bulletChatModel.loadTodayBulletChats(string_buleet_chat_room_id, lastItem.getId(), mbind.refreshLayout, false, TopicDanMuDetailsActivity.this);
                } else {
                    // With nothing loaded there is no cursor, so the load-more spinner is stopped
                    // here instead of being left running.
                    mbind.refreshLayout.finishLoadmore();
                }
            }
        });
        mbind.recyclerView.setAdapter(danmuDetailsAdapter);

    }

    @Override
    public void onSuccessBulletChatDetails(BulletChatDetailsEntity.DataBean result) {
        // Without bullet_chat_info the header stays unchanged and the adapter is not notified.
        if (result.getBullet_chat_info() == null) {
            return;
        }
        BulletChatInfoBean bulletChatInfo = result.getBullet_chat_info();
        // && binds tighter than ||. This branch runs when the reply list has entries, or when the
        // reply list and the ref list are both non-null and empty. Example: reply=[], ref=[x] goes
        // to the else branch, and reply=null also goes there.
        if (
                bulletChatInfo.getReply_content_list() != null && (bulletChatInfo.getReply_content_list().size() > 0) ||
                        bulletChatInfo.getReply_content_list() != null && bulletChatInfo.getRef_reply_content_list() != null && bulletChatInfo.getRef_reply_content_list().size() == 0 && bulletChatInfo.getReply_content_list().size() == 0
        ) {//获取头像
            if (!StringUtils.isEmpty(bulletChatInfo.getIcon_url())) {
                GlideUtils.loadImageView(this, bulletChatInfo.getIcon_url(), iv_head);
            } else {
                iv_head.setImageResource(R.mipmap.icon_user_default);
            }
            //        获取昵称
            if (!StringUtils.isEmpty(bulletChatInfo.getCustomer_name())) {
                tv_name.setText(bulletChatInfo.getCustomer_name());
            } else {
                tv_name.setText("");
            }
//        获取内容
            if (!StringUtils.isEmpty(bulletChatInfo.getContent())) {
                tv_content.setText(EmojiHelper.toEmojiSpannable(this, tv_content, bulletChatInfo.getContent()));
            } else {
                tv_content.setText("");
            }

            // In the case where both lists are empty, the header shows the chat's own author and
            // content and no child rows are added.
            if (bulletChatInfo.getReply_content_list().size() > 0) {
                // One child row is filled from each reply_content_list entry. Rows are only
                // appended, so each callback adds more rows.
                for (DanmuContentBean reply : bulletChatInfo.getReply_content_list()) {
                    addChildReplycontentLayout(ll_details_child, reply.getCustomer_name(), reply.getContent());
                }
            }
        } else {
//            有ref_reply_content_list时
            if (bulletChatInfo.getRef_reply_content_list() != null && bulletChatInfo.getRef_reply_content_list().size() > 0) {
                // Only the first referenced message is shown; later entries in
                // ref_reply_content_list are ignored.
                DanmuContentBean danmuContentBean = bulletChatInfo.getRef_reply_content_list().get(0);
                //        设置头像
                if (!StringUtils.isEmpty(danmuContentBean.getIcon_url())) {
                    GlideUtils.loadImageView(this, danmuContentBean.getIcon_url(), iv_head);
                } else {
                    iv_head.setImageResource(R.mipmap.icon_user_default);
                }
//        设置昵称
                if (!StringUtils.isEmpty(danmuContentBean.getCustomer_name())) {
                    tv_name.setText(danmuContentBean.getCustomer_name());
                } else {
                    tv_name.setText("");
                }
//        设置内容
                if (!StringUtils.isEmpty(danmuContentBean.getContent())) {
                    tv_content.setText(EmojiHelper.toEmojiSpannable(this, tv_content, danmuContentBean.getContent()));
                } else {
                    tv_content.setText("");
                }
                // Always true here, because the enclosing check already required a non-empty list.
                if (bulletChatInfo.getRef_reply_content_list().size() > 0) {
                    // In this branch the referenced message fills the header, and this chat itself
                    // is added as a reply row under it.
                    addChildReplycontentLayout(ll_details_child, bulletChatInfo.getCustomer_name(), bulletChatInfo.getContent());
                }
            } else {
                return;
            }
        }
        // The header views were changed directly, so the adapter is notified to redraw them.
        danmuDetailsAdapter.notifyDataSetChanged();

    }

    @Override
    public void onSuccessBulletChatList(List<BulletChatListBean> result, boolean isFirst) {
        if (!isFirst) {
            danmuDetailsAdapter.appendItems(result);

        } else {
            danmuDetailsAdapter.setItems(result);
        }
    }


    /**
     * 动态添加回复子布局
     *
     * @param ll_child     LinearLayout
     * @param customerName 昵称
     * @param content      内容
     */

    private void addChildReplycontentLayout(LinearLayout ll_child, String customerName, String content) {
        // Inflated with the parent only for layout params; it is attached explicitly by addView
        // below.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_danmu_reply_child_listitem, ll_child, false);
        TextView customerNameView = view.findViewById(R.id.tv_child_customer_name);
        TextView contentView = view.findViewById(R.id.tv_child_content);
        //        设置昵称
        if (!StringUtils.isEmpty(customerName)) {
            customerNameView.setText(customerName);
        }
//        设置内容
        if (!StringUtils.isEmpty(content)) {
            view.findViewById(R.id.iv_child_superman).setVisibility(View.VISIBLE);
            contentView.setText(EmojiHelper.toEmojiSpannable(this, contentView, content));
        } else {
            view.findViewById(R.id.iv_child_superman).setVisibility(View.GONE);
        }

        ll_child.addView(view);
    }


}
