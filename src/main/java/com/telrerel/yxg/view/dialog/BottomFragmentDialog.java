/*
 * Bottom dialog fragment that lists string options from top to bottom, followed by a cancel row.
 * The options travel in the fragment arguments, while the click listener is held only in a field
 * set by newInstance. Each tap dismisses the dialog first, then reports the option's index and
 * text, and then records the click with the Sensors analytics helper. onStart makes the window
 * transparent, full-width and pinned to the bottom.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 底部选项弹窗：自上而下列出选项，点选项或“取消”后关闭；点选项时把下标和文字交给 ItemClickListener
 */
public class BottomFragmentDialog extends DialogFragment {

    private static final String KEY_ITEMS = "items";

    /**
     * This listener is not stored in the arguments, so if the system recreates the fragment the
     * listener is null and option taps only dismiss the dialog.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int position, String value);
    }

    public static BottomFragmentDialog newInstance(String[] items, ItemClickListener listener) {
        BottomFragmentDialog dialog = new BottomFragmentDialog();
        Bundle args = new Bundle();
        // A null items array is stored as is, and onCreateView then adds no option rows.
        args.putStringArray(KEY_ITEMS, items);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_fragment, container, false);
        LinearLayout itemLayout = view.findViewById(R.id.ll_items);
        String[] items = getArguments() == null ? null : getArguments().getStringArray(KEY_ITEMS);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                // Copied into a final local so each click lambda keeps its own index; for example,
                // the third row reports position 2 and items[2].
                final int position = i;
                // Inflated with itemLayout as the parent for its layout params but not attached,
                // so the addView below adds it exactly once.
                TextView item = (TextView) inflater.inflate(R.layout.item_bottom_fragment, itemLayout, false);
                item.setText(items[i]);
                item.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(position, items[position]);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                itemLayout.addView(item);
            }
        }
        // Cancel only dismisses the dialog and never calls the listener.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog and its window can be null, for example when the fragment is not shown as a
        // dialog; the window sizing is then skipped.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // 贴底、铺满宽度
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }
}
