/*
 * Base for bottom-sheet dialogs that open fully expanded, use the ShortVideoDialog style with a
 * transparent sheet background, and drop to the collapsed state as soon as a drag starts. The
 * remaining overrides call the superclass and then report pause, resume, view creation, hidden and
 * visibility changes to the Sensors Data tracking helper.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

public abstract class MarketBottomSheetFragment extends BottomSheetDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        // Called on each start, so the dialog can be dismissed by back press or an outside touch.
        setCancelable(true);
        // Finds the sheet container by the Material design_bottom_sheet id through the dialog's
        // delegate; the behavior setup below runs only when it is found.
        View view = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            final BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from((FrameLayout) view);
            // The state is forced on the first drag event, so the sheet never follows the finger
            // and a drag only moves it to its collapsed height.
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    //拖动时切回收起状态
                    if (BottomSheetBehavior.STATE_DRAGGING == newState) {
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
            // Opens at full height rather than peek height; this state change is not a drag, so
            // the callback just added leaves it alone.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so that the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ShortVideoDialog);
    }


    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden) ;
        FragmentTrackHelper.trackOnHiddenChanged(this , hidden);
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
        FragmentTrackHelper.onFragmentViewCreated(this , view , savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Each tracking call runs after the superclass, so the helper records the state the
        // framework has already applied.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this , isVisibleToUser);
    }
}
