/*
 * Base for bottom-sheet dialogs that open fully expanded at a height chosen by the subclass, on a
 * transparent sheet background. onStart sizes the sheet container and its BottomSheetBehavior,
 * onCreate applies the dialog style, and the other lifecycle overrides forward each event to
 * Sensors FragmentTrackHelper for page tracking.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Height in pixels, used both as the sheet's layout height and as its peek height.
     */
    public abstract int getDialogHeight();

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);

        // The design_bottom_sheet container exists only once the dialog's content is set up, which
        // is why sizing happens in onStart rather than onCreate.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = bottomSheetDialog
                .getDelegate()
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams lp = ((CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams());
            // Setting both the layout height and the peek height to the same value, then
            // expanding, makes the sheet open at exactly that height.
            lp.height = getDialogHeight();
            bottomSheet.setLayoutParams(lp);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getDialogHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // Clears the sheet container's default background so the dialog's own layout defines the
        // visible shape.
        bottomSheet.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ShortVideoDialog); //设置样式
    }

    /**
     * The overrides below only add analytics calls after the framework's own handling.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
