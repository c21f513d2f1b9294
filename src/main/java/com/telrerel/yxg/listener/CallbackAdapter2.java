/*
 * Adapts list callbacks to an IUpdatable listener. Because callback is final, subclasses override
 * the callbackImpl hook instead, and that hook runs before the listener is notified.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.CallbackAdapter;

import java.util.List;

public class CallbackAdapter2<T> extends CallbackAdapter<T> {

    private IUpdatable<T> listener;

    public CallbackAdapter2(IUpdatable<T> listener) {
        this.listener = listener;
    }

    @Override
    public final void callback(List<T> beans, int code, String msg) {
        this.callbackImpl(beans, code, msg);
        if(null != listener){
            // Code 0 with items forwards the list, code 0 with no items or code 2018 reports
            // empty, and any other code reports an error. When the code is 0, beans is
            // dereferenced, so it cannot be null.
            if(code == 0){
                if(beans.size() > 0){
                    listener.onUpdateDataList(beans,0,msg);
                }else{
                    listener.onUpdateEmptyList(msg);
                }
            } else if(code == 2018) {
                listener.onUpdateEmptyList(msg);
            } else{
                listener.onUpdateError(code,msg);
            }
        }
    }

    protected void callbackImpl(List<T> beans, int code , String msg){

    }
}
