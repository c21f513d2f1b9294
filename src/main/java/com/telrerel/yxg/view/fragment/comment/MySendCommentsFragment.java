/*
 * Shows the comments the current user has sent, paged by the id of the last loaded item in the
 * same way as the received list. Tapping an item stores its id, position and like state, then
 * opens a bottom sheet whose options depend on that like state. The sheet's click handler reads
 * those stored fields to request either the source detail or a like vote. CommentViewModel results
 * feed back through two observers: detail data opens JumpRouter, and like results update the
 * adapter row.
 */
package com.telrerel.yxg.view.fragment.comment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.FragmentMysendCommentsBinding;
import com.telrerel.yxg.model.reply.CommentViewModel;
import com.telrerel.yxg.model.reply.ReplyListViewModel;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.comments.MySendCommentsAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.dialog.BottomFragmentDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySendCommentsFragment extends BaseFragment<FragmentMysendCommentsBinding> implements MySendCommentsAdapter.OnItemAdapterListener, BottomFragmentDialog.ItemClickListener {
	private ReplyListViewModel      myCommentsModel;
	private MySendCommentsAdapter   mySendCommentsAdapter;
	private int                     page_index = 0;
	private BottomFragmentDialog fragment;
	public final String DIALOG_TAG = "buttom_dialog";
	/**
	 * Id of the item whose bottom sheet was opened last; both sheet actions read it.
	 */
	private String id ;
	private int is_Like;
	/**
	 * List position of that item; the like observer refreshes one row after it.
	 */
	private int position;
	private CommentViewModel        replyCommentModel;


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mysend_comments;
	}

	@Override
	protected void initView(FragmentMysendCommentsBinding binding) {
		myCommentsModel = new ViewModelProvider(this).get(ReplyListViewModel.class);
		// Both models are scoped to this fragment, so observers registered here and in lazyload
		// share them.
		replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
		initRecycler();
		initData();
	}

	private void initData() {
		// Builds a CommonJumpBean from the first returned detail and navigates. A throwing
		// access_deny setter cancels navigation, and guide_url is added only when jump parameters
		// exist.
		replyCommentModel.getGeneralDetailsLiveData().observe(this, new Observer() {
			@Override
			public void onChanged(Object o) {
				List<GeneralDetailsBean> data = (List<GeneralDetailsBean>) o;
				GeneralDetailsBean vodDetails = data.get(0);
				GeneralDetailsBean.JumpParamsBean jumpParams = vodDetails.getJump_params();
				CommonJumpBean commonJumpBean = new CommonJumpBean();
				try {
					commonJumpBean.setAccess_deny(vodDetails.getAccess_deny());
				} catch (Exception e) {
					return;
				}
				commonJumpBean.setDetailId(vodDetails.getDetail_id());
				commonJumpBean.setFeedId("");
				commonJumpBean.setDetailId(vodDetails.getDetail_id());
				commonJumpBean.setCategory(vodDetails.getCategory_key());
				commonJumpBean.setGuide_media(vodDetails.getGuide_media());
				commonJumpBean.setJump_type(vodDetails.getJump_type());
				commonJumpBean.setMedia_type(vodDetails.getMedia_type());
				commonJumpBean.setSourseUrl(vodDetails.getSource_url());
				commonJumpBean.setTitle(vodDetails.getTitle());
				Map<String, Object> item = new HashMap<>();
				item.put("vodDetails", data.get(0));
				item.put("title", vodDetails.getCategory_name() + "");
				if (jumpParams != null) {
					item.put("guide_url", vodDetails.getJump_params().getGuide_url() + "");
				}
				commonJumpBean.setJump_params(item);
				commonJumpBean.setSource_agent(vodDetails.getSource_agent());
				CommonJumpBean.TouguDetailBean touguDetailBean = new CommonJumpBean.TouguDetailBean();
				touguDetailBean.setId(vodDetails.getDetail_id());
				touguDetailBean.setCategory_key(vodDetails.getCategory_key());
				commonJumpBean.setTouguDetail(touguDetailBean);
				commonJumpBean.setExist_demo_url(vodDetails.getExist_demo_url());
				commonJumpBean.setGeneralDetailsBean(data.get(0));
				JumpRouter.jump(getActivity(), commonJumpBean);
			}
		});
		replyCommentModel.getZanLiveData().observe(this, new Observer() {
			@Override
			public void onChanged(Object o) {
				VideoDataCommentZanBean bean = (VideoDataCommentZanBean) o;
				mySendCommentsAdapter.setOperateLike(bean);
				// The adapter row refreshed is the stored position plus one; for example, a tap on
				// position 2 rebinds adapter row 3.
				mySendCommentsAdapter.notifyItemChanged(position+1,1);
			}
		});
	}

	private void initRecycler() {
		mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mySendCommentsAdapter = new MySendCommentsAdapter(getContext(),this);
		mbind.recyclerView.setAdapter(mySendCommentsAdapter);
		// Pull-to-refresh is disabled, so pages are added only through load-more.
		mbind.refreshLayout.setEnableRefresh(false);
		mbind.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {
				List<ReplyCommentBean> replyComments = mySendCommentsAdapter.getDataList();
				if (replyComments.size()==0||replyComments==null) {
					mbind.refreshLayout.finishLoadmore();
					return;
				}
				// The last item's id becomes the cursor for the next 20 items. Because page_index
				// is then nonzero, the observer appends instead of replacing. If the id is empty,
				// no request is sent.
				if (!StringUtils.isEmpty(replyComments.get(replyComments.size()-1).getId())) {
					page_index = replyComments.get(replyComments.size()-1).getId();
					myCommentsModel.loadReplies("send", page_index,20);
					return;
				}
			}
		});
	}

	@Override
	public void lazyload() {
		// The first request uses page_index 0, so its result replaces the adapter data.
		myCommentsModel.loadReplies("send", page_index,20);
		myCommentsModel.replies.observe(this, new Observer<List<ReplyCommentBean>>() {
			@Override
			public void onChanged(List<ReplyCommentBean> replyCommentBeans) {
				if (page_index==0)
				{mySendCommentsAdapter.setData(replyCommentBeans);}else{
					mySendCommentsAdapter.addData(replyCommentBeans);
				}
				// Load-more is finished only when it is in progress, leaving first-page loads
				// untouched.
				if (mbind.refreshLayout.isLoading()){
					mbind.refreshLayout.finishLoadmore();
				}

			}
		});
	}


	@Override
	public void setItemSendListener(int position,ReplyCommentBean bean) {
		this.id = String.valueOf(bean.getId()) ;
		this.position = position;
		is_Like = bean.getIs_like();
		if (is_Like ==0){
			fragment = BottomFragmentDialog.newInstance(new String[]{"查看原文","点赞"},this);
		}else{
			fragment = BottomFragmentDialog.newInstance(new String[]{"查看原文","取消点赞"},this);
		}
		// A new dialog is created on every tap, and it is shown only if not already attached.
		if (!fragment.isAdded()) {
			fragment.show(getFragmentManager(), DIALOG_TAG);
		}
	}

	@Override
	public void onItemClick(int position, String value) {
		// Index 0 loads detail for the stored id unless it is empty. Index 1 sends the same vote
		// request whatever the label says.
		if (position==0) {
			if (!StringUtils.isEmpty(id))
			{replyCommentModel.loadContentReplies(this.id);}
		}else if (position==1){
			String commentId = id;
			replyCommentModel.voteUgc("article_reply", commentId + "", "udid");
			}
	}
}
