/*
 * Shows the comments the current user has received and lets them moderate, pin, like, reply to or
 * open each comment. Pages are loaded from ReplyListViewModel with the id of the last loaded item
 * as the cursor. CommentViewModel handles publish, review, pin, like and detail requests, and
 * reports review and pin results back through the two callback interfaces registered in initView.
 * Row and avatar clicks both load a person card through ChatMessageViewModel, and the shared
 * isTure flag decides which dialog that card opens. The click position and the chosen row are
 * stored in fields because the results that use them arrive later.
 */
package com.telrerel.yxg.view.fragment.comment;

import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.FragmentMyreceiveCommentsBinding;
import com.telrerel.yxg.callback.GoUpResultCallback;
import com.telrerel.yxg.callback.ExamineStatusCallback;
import com.telrerel.yxg.callback.KeyValueCallback;
import com.telrerel.yxg.chat.message.ChatMessageViewModel;
import com.telrerel.yxg.model.reply.CommentViewModel;
import com.telrerel.yxg.model.reply.ReplyListViewModel;
import com.telrerel.yxg.module.bean.ComentListReplybean;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.OperateAgreeStatusBean;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.ShowListDialog;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.adapter.reply.ReplyCommentAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.dialog.CenterConfirmDialog;
import com.telrerel.yxg.view.dialog.PersonCardDialog;
import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReceiveCommentsFragment extends BaseFragment<FragmentMyreceiveCommentsBinding>
		implements GoUpResultCallback, ExamineStatusCallback, ReplyCommentAdapter.ReplyActionListener {
	private ReplyListViewModel      myCommentsModel;
	private ReplyCommentAdapter     myReceiveCommentsAdapter;
	/**
	 * Zero tells the page observer to replace the list; any other value is the id of the last
	 * loaded item, sent as the cursor and causing the next page to be appended.
	 */
	private int                     page_index = 0;
	private ChatMessageViewModel    topicCircleModel;
	private CommentViewModel        replyCommentModel;
	/**
	 * Last person card whose user was non-null; showDialog reads it.
	 */
	private PersonCardInfoHBean     targetDataBean;
	private ShowListDialog          showListDialog;
	/**
	 * Row whose action list was shown last; onCommentSubmit takes every reply field from it.
	 */
	private ReplyCommentBean        replyCommentBean;
	/**
	 * Row clicked most recently; it is handed to showBootomDialog once its author's card arrives.
	 */
	private ReplyCommentBean        replyCommentBeanNew;
	/**
	 * Adapter position of the last row click, reused when the like and pin results come back.
	 */
	private int                     position;
	/**
	 * Set true by a row click and false by an avatar click, so the person card observer knows
	 * which dialog to open.
	 */
	private boolean                 isTure     = false;


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_myreceive_comments;
	}

	@Override
	protected void initView(FragmentMyreceiveCommentsBinding binding) {
		// All three models are scoped to this fragment, so the observers registered here and in
		// lazyload see the same instances.
		myCommentsModel = new ViewModelProvider(this).get(ReplyListViewModel.class);
		replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
		topicCircleModel = new ViewModelProvider(this).get(ChatMessageViewModel.class);
		// Review results then arrive in getExamineStatusResult and pin results in getGoUpResult.
		replyCommentModel.setExamineListener(this);
		replyCommentModel.setGoUpListener(this);
		initRecycler();
		initKeyBoardView();
		initData();
	}

	private void initRecycler() {
		mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		myReceiveCommentsAdapter = new ReplyCommentAdapter(getContext(), this);
		mbind.recyclerView.setAdapter(myReceiveCommentsAdapter);
		// Pull-to-refresh is off; new pages come only from load-more, and a full reload only from
		// refreshCommentList.
		mbind.refreshLayout.setEnableRefresh(false);
		mbind.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {
				List<ReplyCommentBean> replyComments = myReceiveCommentsAdapter.getReplyComments();
				if (replyComments.size() == 0 || replyComments == null) {
					mbind.refreshLayout.finishLoadmore();
					return;
				}
				// The last item's id becomes the cursor; for example, a last id of 537 requests 20
				// items after 537, and because page_index is now nonzero the observer appends
				// them. If the id is empty, no request is made.
				if (!StringUtils.isEmpty(replyComments.get(replyComments.size() - 1).getId())) {
					page_index = replyComments.get(replyComments.size() - 1).getId();
					myCommentsModel.loadReplies("receive", page_index,20);
				}
			}
		});
		mbind.recyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mbind.keyboardView == null) {
					return false;
				}
				// Touching the list clears and hides the reply keyboard, and returning false lets
				// scrolling and clicks continue normally.
				mbind.keyboardView.resetInput(true);
				mbind.keyboardView.setVisibility(View.GONE);
				return false;
			}
		});
		replyCommentModel.getReplyLiveData().observe(this, new Observer<ComentListReplybean>() {
			@Override
			public void onChanged(ComentListReplybean comentListReplybean) {
				// A published reply closes the keyboard and reloads the list from the first page.
				mbind.keyboardView.resetInput(true);
				mbind.keyboardView.setVisibility(View.GONE);
				refreshCommentList();
			}
		});
	}

	@Override
	public void lazyload() {
		// The request is sent before the observer is attached. LiveData still hands the observer
		// the latest value once it is registered.
		myCommentsModel.loadReplies("receive", page_index, 20);
		myCommentsModel.replies.observe(this, new Observer<List<ReplyCommentBean>>() {
					@Override
					public void onChanged(List<ReplyCommentBean> replyCommentBeans) {
						if (page_index == 0) {
							myReceiveCommentsAdapter.setReplyComments(replyCommentBeans);
						} else {
							myReceiveCommentsAdapter.appendReplyComments(replyCommentBeans);
						}
						// Load-more is finished only while its indicator is active, so first-page
						// loads leave the refresh layout alone.
						if (mbind.refreshLayout.isLoading()) {
							mbind.refreshLayout.finishLoadmore();
						}
					}
				});
	}

	private void initKeyBoardView() {
		// Without a role code the keyboard is never configured or given a listener.
		if (UserConfig.getInstance().getRoleCode2() == null) {
			return;
		}
		mbind.keyboardView.setVisibility(View.GONE);
		// The host activity is cast to BaseActivity.
		mbind.keyboardView.setContext((BaseActivity) getContext(), "");
		mbind.keyboardView.setReplyMode(UserConfig.getInstance().isLoginFlag());
		mbind.keyboardView.setListener(new CommentKeyboardView.CommentActionListener() {
			@Override
			public void onCallBackForArtical(View view) {
			}

			@Override
			public void onZanClick(View view) {
			}

			@Override
			public void onCommentSubmit(boolean isInvestor, boolean isAfterVote, String content) {
				// Only the non-investor path publishes a reply; investor submissions do nothing
				// here.
				if (!isInvestor) {
					// The flag is 1 when no row was chosen or the submission came after a vote,
					// and 0 otherwise. The rest of the reply data comes from the row picked in the
					// action list.
					Integer comment = replyCommentBean == null?1:(isAfterVote?1:0);
						replyCommentModel.publishReply(replyCommentBean.getType(), replyCommentBean.getArticle_id(),
								replyCommentBean.getCategory_code(), replyCommentBean.getArticle_title(),
								replyCommentBean.getArticle_author_user_id()+"", content,replyCommentBean.getId()+"", replyCommentBean.getContent(),replyCommentBean.getOpen_id(),comment);
				}
			}

			@Override
			public void onCollectionClick(View view) {
			}
		});
	}

	/**
	 * 评论完成之后：刷新列表
	 */
	void refreshCommentList() {
		// The cursor is reset so this reload replaces the list from the first page.
		page_index = 0;
		myCommentsModel.loadReplies("receive", page_index, 20);
	}

	@Override
	public void onItemClick(View view, ReplyCommentBean bean,int position) {
		// Stored before dispatch so later asynchronous results can refresh this row.
		this.position = position;
		switch (view.getId()) {
			case R.id.ll_item_onclick:
				// Remembered for the card observer, which opens the action list for this row
				// because isTure is now true.
				replyCommentBeanNew = bean ;
				isTure = true;
				topicCircleModel.loadPersonCardByCode(bean.getOpen_id()+"");
				break;
			case R.id.ll_top:
				onOperateGoUpClick(bean);
				break;
			case R.id.ll_agree:
				onAgreeItemClick(bean,position);
				break;
			case R.id.ll_refuse:
				onRefuseItemClick(bean,position);
				break;
		}
	}



	@Override
	public void onAvatarClick(ReplyCommentBean bean) {
		// With isTure false, the card observer opens the person card dialog instead of the action
		// list.
		isTure = false;
		String open_id = bean.getOpen_id();
		topicCircleModel.loadPersonCardByCode(open_id+"");
	}

	/**
	 * Status 10 sends "20" at once, and status 20 sends "30" only after confirmation. Any other
	 * status does nothing, and the result returns via getExamineStatusResult.
	 */
	public void onAgreeItemClick(ReplyCommentBean bean,int position) {
		if (bean.getStatus()==10){
			replyCommentModel.examineReply(String.valueOf(bean.getId()), "20",position);
		}
		if (bean.getStatus()==20){
			CenterConfirmDialog centerConfirmDialog = new CenterConfirmDialog();
			CenterConfirmDialog dialog = centerConfirmDialog;
			dialog.show(getContext());
			centerConfirmDialog.setListener(new CenterConfirmDialog.ButtonListener() {
				@Override
				public void onCancel() {
					dialog.dismiss();
				}

				@Override
				public void onConfirm() {
					replyCommentModel.examineReply(String.valueOf(bean.getId()), "30",position);
					dialog.dismiss();
				}
			});
		}
	}

	/**
	 * Mirrors onAgreeItemClick: status 10 sends "30" at once, while status 30 asks for
	 * confirmation with its own text before sending "20".
	 */
	public void onRefuseItemClick(ReplyCommentBean bean,int position) {
		if (bean.getStatus()==10){
			replyCommentModel.examineReply(String.valueOf(bean.getId()), "30",position);
		}
		if (bean.getStatus()==30){
			CenterConfirmDialog centerConfirmDialog = new CenterConfirmDialog();
			centerConfirmDialog.setContent("确定要将审核状态变更为通过么？");
			CenterConfirmDialog dialog = centerConfirmDialog;
			dialog.show(getContext());
			centerConfirmDialog.setListener(new CenterConfirmDialog.ButtonListener() {
				@Override
				public void onCancel() {
					dialog.dismiss();
				}

				@Override
				public void onConfirm() {
					replyCommentModel.examineReply(String.valueOf(bean.getId()), "20",position);
					dialog.dismiss();
				}
			});
		}
	}

	public void onOperateGoUpClick(ReplyCommentBean bean) {
		// The model reports the result through getGoUpResult, which refreshes the stored click
		// position.
		replyCommentModel.placeReplyAtTop(getContext(), bean);
	}

	private void initData() {
		// Cards without a user are ignored. Otherwise the card is stored, then the flag chooses
		// between the profile dialog and the row action list.
		topicCircleModel.getPersonCardInfo().observe(this, new Observer() {
			@Override
			public void onChanged(Object o) {
				PersonCardInfoHBean targetDataBean = (PersonCardInfoHBean) o;
				if (targetDataBean.getUser()==null){
					return;
				}
				MyReceiveCommentsFragment.this.targetDataBean = targetDataBean;
				if (targetDataBean.getUser()==null){
					return;
				}
				if (!isTure) {
					showDialog();
				}else {
					showBootomDialog(replyCommentBeanNew,targetDataBean);
				}
			}
		});
		// Converts the first element of the detail list into a CommonJumpBean and hands it to
		// JumpRouter. If setting access_deny throws, no navigation happens.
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
				// Concatenating with "" turns a null category name into the text "null" rather
				// than a null value.
				item.put("title", vodDetails.getCategory_name() + "");
				// guide_url is added only when jump parameters exist; its value is built by the
				// same string concatenation.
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
				myReceiveCommentsAdapter.updateLikeStatus(bean);
				// Refreshes the row at the stored click position. Payload 1 asks the adapter
				// for a partial rebind.
				myReceiveCommentsAdapter.notifyItemChanged(position,1);
			}
		});
	}

	/**
	 * Only users whose role code is ROLE_CUSTOMER get the card dialog; other roles get nothing.
	 */
	void showDialog() {
		UserBean user = targetDataBean.getUser();
		if (user == null) {
			return;
		}
		if (user.getRoleCode().equals("ROLE_CUSTOMER")) {
			showCustomerInfoDialog();
		}
	}

	void showCustomerInfoDialog() {

		PersonCardDialog
				.create(getActivity())
				.showCard(targetDataBean, new KeyValueCallback() {
					@Override
					public void onResult(String key, String value) {
						// The callback's value is passed before its key.
						PrivateWorkChatActivity.startPrivateWorkChat(getActivity(), value, key, null,
								31);
					}
				});
	}

	/**
	 * View original is always offered. The like label follows is_like (0 gives like, anything else
	 * gives cancel like). Reply appears when ref_id is 0, whichever value is_auth has, and status
	 * 30 drops the like entry. For example, ref_id 0, is_auth 1, status 10 and is_like 1 give
	 * view, reply and cancel like. A ref_id below 0, or an is_auth other than 0 or 1, shows no
	 * list.
	 */
	public void showBootomDialog(ReplyCommentBean items, PersonCardInfoHBean personCardInfoH) {
		String string = "点赞";
		if (items.getIs_like() == 0) {
			string = "点赞";
		} else {
			string = "取消点赞";
		}
		if (items.getRef_id() > 0) {
			if (items.getStatus()==30){
				showListDialog(new String[]{"查看原文"}, items, personCardInfoH);
			}else{
				showListDialog(new String[]{"查看原文", string}, items, personCardInfoH);
			}
		} else if (items.getRef_id() == 0 && items.getIs_auth() == 1) {
			if (items.getStatus()==30) {
				showListDialog(new String[]{"查看原文", "回复"}, items, personCardInfoH);
			}else{
				showListDialog(new String[]{"查看原文", "回复", string}, items, personCardInfoH);
			}
		} else if (items.getRef_id() == 0 && items.getIs_auth() == 0) {
			if (items.getStatus()==30) {
				showListDialog(new String[]{"查看原文", "回复"}, items, personCardInfoH);
			}else{
				showListDialog(new String[]{"查看原文", "回复", string}, items, personCardInfoH);
			}
		}

	}

	private void showListDialog(String[] strings, ReplyCommentBean items, PersonCardInfoHBean personCardInfoH) {
		// Stored before anything else, so a later keyboard submission replies to this row.
		replyCommentBean = items;
		if (StringUtils.isEmpty(strings)) {
			return;
		}
		if(showListDialog==null) {
			showListDialog = new ShowListDialog(getContext());
		}
		if (showListDialog != null) {
			showListDialog = new ShowListDialog(getContext());
			showListDialog.setData(strings);
			showListDialog.setOnItemClickListener(new ShowListDialog.OnItemClickListener() {
				@Override
				public void onItemClick(String string, int position, View view) {
					// Dispatch compares label text, so these strings must match those built in
					// showBootomDialog.
					if (string.equals("查看原文")) {
						replyCommentModel.loadContentReplies(String.valueOf(items.getId()));
					} else if (string.equals("回复")) {
						mbind.keyboardView.setVisibility(View.VISIBLE);
						mbind.keyboardView.showKeyboardInput();
					} else if (string.equals("点赞") || string.equals("取消点赞")) {
						String commentId = String.valueOf(items.getId());
						// Like and unlike send the same request; the result returns through
						// getZanLiveData.
						replyCommentModel.voteUgc("article_reply", commentId + "", "udid");
					}
				}
			});
		}
	}
	@Override
	public void getExamineStatusResult(OperateAgreeStatusBean agreeStatusBean,int position) {
		// The adapter applies the new status, then only the row at the position handed back by the
		// model is rebound.
		myReceiveCommentsAdapter.updateReplyStatus(agreeStatusBean);
		myReceiveCommentsAdapter.notifyItemChanged(position,1);
	}

	@Override
	public void getGoUpResult(ReplyCommentBean item1 , ReplyCommentBean item2) {
		// The adapter copies status between the two returned items, then the row at the stored
		// click position is rebound.
		myReceiveCommentsAdapter.copyStatus(item1,item2);
		myReceiveCommentsAdapter.notifyItemChanged(position,1);
	}

}
