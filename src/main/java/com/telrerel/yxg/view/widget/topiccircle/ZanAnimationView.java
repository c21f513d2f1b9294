/*
 * Inflates zan_animation_layout into this RelativeLayout and keeps a reference to its root_frame
 * FrameLayout. An AnimationStateListener can be stored through a setter.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.telrerel.yxg.prod.R;

public class ZanAnimationView extends RelativeLayout {
    private LayoutInflater inflater;
    /**
     * Found by id right after inflation. The cast requires root_frame in the layout to be a
     * FrameLayout.
     */
    private FrameLayout    rootFrame;
    private AnimationStateListener animationStateListener;

    public ZanAnimationView(Context context) {
        super(context);
        initView();
    }

    public ZanAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZanAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // 加载布局
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true adds the inflated views under this layout and
        // returns this view, so the lookup below searches the new children.
        View rootView = inflater.inflate(R.layout.zan_animation_layout, this, true);
        rootFrame = (FrameLayout) rootView.findViewById(R.id.root_frame);
    }

    public void setAnimationStateListener(AnimationStateListener animationStateListener) {
        this.animationStateListener = animationStateListener;
    }

    /**
     * Declares no callbacks, so a stored listener carries no methods for this class to call.
     */
    public interface AnimationStateListener{
    }


}
