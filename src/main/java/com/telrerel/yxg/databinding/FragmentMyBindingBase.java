/*
 * Holds typed references to the views of R.layout.fragment_person_center as public final fields,
 * all filled once by the protected constructor that a concrete subclass calls with views it has
 * found. Several fields are second names for the same view object rather than separate views.
 * Static inflate methods create the layout and its binding together, while bind attaches to a view
 * that is already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component. A MyFragment reaches the binding through setFragment or setClickHandler and is kept
 * in mFragment for the layout's click handling.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Views of R.layout.fragment_person_center that its callers use.
 */
public abstract class FragmentMyBindingBase extends ViewDataBinding {
  /**
   * Fields are final and set only in the constructor, so they keep pointing at the views of the
   * layout instance this binding was created for; a fresh inflate gives fresh objects.
   */
  @NonNull
  public final LinearLayout collectionRow;

  @NonNull
  public final LinearLayout commentRow;

  @NonNull
  public final LinearLayout guessRow;

  @NonNull
  public final LinearLayout seeRow;

  @NonNull
  public final LinearLayout sendRow;

  @NonNull
  public final LinearLayout switchXueGuanRow;

  /**
   * Not a separate view: the constructor assigns the switchXueGuanRow argument here, so both
   * fields name one LinearLayout and a change through either shows on the same row.
   */
  @NonNull
  public final LinearLayout regularUserEntry;

  @NonNull
  public final ImageView cameraIv;

  @NonNull
  public final LinearLayout domainSwitchRow;

  @NonNull
  public final ImageView domainSwitchLin;

  /**
   * Assigned from the domainSwitchLin argument, so it is that same ImageView under a second name.
   */
  @NonNull
  public final ImageView regularUserLayout;

  @NonNull
  public final ImageView studyHistoryArrow;

  @NonNull
  public final RelativeLayout changeAvatarRow;

  @NonNull
  public final ImageView updateNameArrow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView lineInviteXueguan;

  @NonNull
  public final ImageView lineSetting;

  /**
   * The same ImageView as lineSetting; the constructor has no parameter of its own for it.
   */
  @NonNull
  public final ImageView speakLayout;

  @NonNull
  public final LinearLayout updateNameRow;

  @NonNull
  public final LinearLayout modelContainer;

  /**
   * The same LinearLayout as modelContainer, so showing or hiding one shows or hides the other.
   */
  @NonNull
  public final LinearLayout loginOnlyLayout;

  @NonNull
  public final LinearLayout studyHistoryRow;

  /**
   * Second name for studyHistoryRow, set from that argument.
   */
  @NonNull
  public final LinearLayout interactionLayout;

  @NonNull
  public final LinearLayout checkUpdateLayout;

  @NonNull
  public final LinearLayout inviteRow;

  /**
   * Second name for inviteRow, set from that argument.
   */
  @NonNull
  public final LinearLayout scanLayout;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView tvMedalCount;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout medalRow;

  /**
   * Second name for medalRow; both fields are one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout medalLayout;

  @NonNull
  public final RecyclerView rvStudyHistory;

  @NonNull
  public final ImageView statusBarView;

  @NonNull
  public final Switch switchUeTool;

  /**
   * A nested binding for the included title layout rather than a plain view; its own fields reach
   * the title bar's views.
   */
  @NonNull
  public final FragmentMyTitleLayoutBinding fragmentTitleLayout;

  /**
   * The same FragmentMyTitleLayoutBinding object as fragmentTitleLayout.
   */
  @NonNull
  public final FragmentMyTitleLayoutBinding titleBar;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvGuess;

  @NonNull
  public final TextView tvBrowse;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvStudyHistoryEmpty;

  @NonNull
  public final TextView studyHistoryMore;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvXueGuanName;

  @NonNull
  public final TextView tvXueGuanLabel;

  @NonNull
  public final ImageView uetoolSwitchLin;

  /**
   * The subclass must pass views in exactly this parameter order, since many neighbouring
   * parameters share a type and a swapped pair would still compile but wire the wrong view to a
   * field.
   */
  protected FragmentMyBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout collectionRow,
      LinearLayout commentRow,
      LinearLayout guessRow,
      LinearLayout seeRow,
      LinearLayout sendRow,
      LinearLayout switchXueGuanRow,
      ImageView cameraIv,
      LinearLayout domainSwitchRow,
      ImageView domainSwitchLin,
      ImageView studyHistoryArrow,
      RelativeLayout changeAvatarRow,
      ImageView updateNameArrow,
      ImageView ivAvatar,
      ImageView lineInviteXueguan,
      ImageView lineSetting,
      LinearLayout updateNameRow,
      LinearLayout modelContainer,
      LinearLayout studyHistoryRow,
      LinearLayout checkUpdateLayout,
      LinearLayout inviteRow,
      ImageView ivMedal,
      TextView tvMedalCount,
      NestedScrollView scrollView,
      RelativeLayout rootLayout,
      RelativeLayout medalRow,
      RecyclerView rvStudyHistory,
      ImageView statusBarView,
      Switch switchUeTool,
      FragmentMyTitleLayoutBinding fragmentTitleLayout,
      TextView tvCacheSize,
      TextView tvCollect,
      TextView tvComment,
      TextView tvGuess,
      TextView tvBrowse,
      TextView tvSend,
      TextView tvStudyHistoryEmpty,
      TextView studyHistoryMore,
      TextView tvNickName,
      TextView tvMobile,
      TextView tvVersion,
      TextView tvXueGuanName,
      TextView tvXueGuanLabel,
      ImageView uetoolSwitchLin) {
    // The super call comes first; _localFieldCount sizes the base class's table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionRow = collectionRow;
    this.commentRow = commentRow;
    this.guessRow = guessRow;
    this.seeRow = seeRow;
    this.sendRow = sendRow;
    this.switchXueGuanRow = switchXueGuanRow;
    this.cameraIv = cameraIv;
    this.domainSwitchRow = domainSwitchRow;
    this.domainSwitchLin = domainSwitchLin;
    this.studyHistoryArrow = studyHistoryArrow;
    this.changeAvatarRow = changeAvatarRow;
    this.updateNameArrow = updateNameArrow;
    this.ivAvatar = ivAvatar;
    this.lineInviteXueguan = lineInviteXueguan;
    this.lineSetting = lineSetting;
    this.updateNameRow = updateNameRow;
    this.modelContainer = modelContainer;
    this.studyHistoryRow = studyHistoryRow;
    this.checkUpdateLayout = checkUpdateLayout;
    this.inviteRow = inviteRow;
    this.ivMedal = ivMedal;
    this.tvMedalCount = tvMedalCount;
    this.scrollView = scrollView;
    this.rootLayout = rootLayout;
    this.medalRow = medalRow;
    this.rvStudyHistory = rvStudyHistory;
    this.statusBarView = statusBarView;
    this.switchUeTool = switchUeTool;
    this.fragmentTitleLayout = fragmentTitleLayout;
    this.tvCacheSize = tvCacheSize;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvGuess = tvGuess;
    this.tvBrowse = tvBrowse;
    this.tvSend = tvSend;
    this.tvStudyHistoryEmpty = tvStudyHistoryEmpty;
    this.studyHistoryMore = studyHistoryMore;
    this.tvNickName = tvNickName;
    this.tvMobile = tvMobile;
    this.tvVersion = tvVersion;
    this.tvXueGuanName = tvXueGuanName;
    this.tvXueGuanLabel = tvXueGuanLabel;
    this.uetoolSwitchLin = uetoolSwitchLin;
    // The remaining assignments reuse arguments already stored above, giving those views a second
    // field name without extra parameters.
    this.regularUserEntry = switchXueGuanRow;
    this.regularUserLayout = domainSwitchLin;
    this.speakLayout = lineSetting;
    this.loginOnlyLayout = modelContainer;
    this.interactionLayout = studyHistoryRow;
    this.scanLayout = inviteRow;
    this.medalLayout = medalRow;
    this.titleBar = fragmentTitleLayout;
  }

  /**
   * The fragment whose click handlers the rows call; set through setFragment.
   */
  @Nullable
  protected com.telrerel.yxg.view.fragment.home.MyFragment mFragment;

  /**
   * The concrete subclass decides how mFragment is stored; setClickHandler forwards here, so both
   * names reach one implementation.
   */
  public abstract void setFragment(@Nullable com.telrerel.yxg.view.fragment.home.MyFragment fragment);

  /**
   * MyFragment hands itself in under this name; it is the same variable as setFragment.
   */
  public void setClickHandler(@Nullable com.telrerel.yxg.view.fragment.home.MyFragment clickHandler) {
    setFragment(clickHandler);
  }

  /**
   * Uses the default component; a non-null root supplies layout params, and attachToRoot decides
   * whether the new view is also added to it.
   */
  @NonNull
  public static FragmentMyBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_person_center, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMyBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_person_center and returns the binding the data-binding mapper
    // builds for that layout, typed as this base class.
    return ViewDataBinding.<FragmentMyBindingBase>inflateInternal(inflater, R.layout.fragment_person_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view has no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_person_center, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMyBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBindingBase>inflateInternal(inflater, R.layout.fragment_person_center, null, false, component);
  }

  /**
   * For a view already inflated from fragment_person_center, such as a fragment's root view, using
   * the default component.
   */
  public static FragmentMyBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMyBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the mapper choose the binding class; the cast expects the view to come
    // from fragment_person_center.
    return (FragmentMyBindingBase)bind(component, view, R.layout.fragment_person_center);
  }
}
