/*
 * Base for tab panels that build their own view when constructed and hand it out through getView.
 * The constructor calls inflate, which gets the layout id from getTabResourceId and then passes
 * the inflated view to initView. Both abstract methods therefore run before the subclass
 * constructor body and before its field initializers. The root view is tagged with its handler, so
 * a parent holding only the view can get the handler back. The list callbacks are empty defaults
 * for subclasses to override.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.listener.DzCallback;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;

import java.util.List;

public abstract class AbsTeletextTabHandler<T> extends Object implements IUpdatable<T> {

    protected TextView mNoDataView;
    protected Context mContext;
    private DzCallback mCallback;
    private View mRootView;

    AbsTeletextTabHandler(Context context) {
        this.mContext = context;
        inflate(context);
    }

    private void inflate(Context context) {
        // With a null parent, layout params on the XML root are not applied, so whoever adds this
        // view supplies its own.
        View inflate = LayoutInflater.from(context).inflate(getTabResourceId(), null);
        if (inflate != null) {
            initView(inflate);
            inflate.setTag(this);
            mRootView = inflate;
        }
    }

    public final View getView() {
        return mRootView;
    }

    public abstract void updateSymbol(final Symbol mStock);

    public void setCallback(DzCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Despite its name, the argument is a string resource id. Zero or a negative value hides the
     * view and drops its click listener. A positive id sets that text, shows the view, and makes a
     * tap send the shown text to the callback with step 0.
     */
    public void showNoDataView(int visibility) {
        if (mNoDataView != null) {
            if (visibility <= 0) {
                mNoDataView.setVisibility(View.GONE);
                mNoDataView.setOnClickListener(null);
            } else {
                mNoDataView.setText(visibility);
                mNoDataView.setVisibility(View.VISIBLE);
                mNoDataView.setOnClickListener(new AvoidDoubleClickListener() {
                    @Override
                    public void onAvoidDoubleClick(View v) {
                        if (mCallback != null) {
                            mCallback.nextStep(0, mNoDataView.getText().toString());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onUpdateDataList(List<T> result, int indexId, String id) {

    }

    @Override
    public void onUpdateEmptyList(String id) {

    }

    @Override
    public void onUpdateError(int code, String msg) {

    }

    abstract void initView(View view);

    abstract int getTabResourceId();

}
