/*
 * A two-button confirmation dialog with a title, a message and yes/no callbacks. Texts, listeners
 * and the yes colour are stored by setters and applied in onCreate, so they must be set before the
 * first show. The visibility setters skip silently while views are still null. setNoText and
 * setNoTextColor write to the no button directly, so they need the dialog already created.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CancelAccountDialog extends Dialog {
    private TextView yesButton;
    private TextView noButton;
    private TextView titleView;
    private TextView messageView;
    private YesClickListener yesListener;
    private NoClickListener noListener;
    private String yesText;
    private String noText;
    /**
     * Applied only if setYesTextColor was called; otherwise the layout's color is kept.
     */
    private int yesTextColor = -1;
    /**
     * The separate flag lets any colour int be applied, including -1 (opaque white), which a
     * sentinel check could not tell apart from unset.
     */
    private boolean yesTextColorSet;
    private View lineView;
    private String titleText;
    private String messageText;

    /**
     * A null text keeps the layout text, but the listener is always replaced, even by null.
     */
    public void setNoButton(String text, NoClickListener listener) {
        if (text != null) {
            noText = text;
        }
        noListener = listener;
    }

    public void setYesButton(String text, YesClickListener listener) {
        if (text != null) {
            yesText = text;
        }
        yesListener = listener;
    }

    public CancelAccountDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_cancel_account);
        this.setCanceledOnTouchOutside(false);
        initViews();
        initDatas();
        initEvents();
    }

    private void initViews() {
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        lineView = findViewById(R.id.view_line);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
    }

    private void initDatas() {
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (messageText != null) {
            messageView.setText(messageText);
        }
        if (yesText != null) {
            yesButton.setText(yesText);
        }
        // Only a colour given through setYesTextColor is applied; otherwise the layout's colour is
        // kept.
        if (yesTextColorSet) {
            yesButton.setTextColor(yesTextColor);
        }
        if (noText != null) {
            noButton.setText(noText);
        }
    }


    private void initEvents() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    yesListener.onYesOnclick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface YesClickListener {
        void onYesOnclick();
    }

    public interface NoClickListener {
        void onNoClick();
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    /**
     * Before onCreate the button is null and the call does nothing; the value is not stored for
     * later.
     */
    public void setYesVisibility(int visible) {
        if (yesButton != null) {
            yesButton.setVisibility(visible);
        }
    }

    public void setYesTextColor(int yesTextColor) {
        this.yesTextColor = yesTextColor;
        this.yesTextColorSet = true;
    }

    /**
     * Unlike setNoButton, this writes to the view at once.
     */
    public void setNoText(String s) {
        if (s != null) {
            noButton.setText(s);
        }
    }

    public void setNoVisibility(int visible) {
        if (noButton != null) {
            noButton.setVisibility(visible);
        }
    }

    public void setNoTextColor(int noTextColor) {
        noButton.setTextColor(noTextColor);
    }

    public void setLineVisibility(int visible) {
        if (lineView != null) {
            lineView.setVisibility(visible);
        }
    }
}
