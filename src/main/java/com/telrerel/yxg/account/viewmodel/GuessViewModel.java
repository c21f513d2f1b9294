/*
 * Fetches the current user's guessing-activity lists and submits guess entries, publishing each
 * outcome through its own LiveData. Every request is a GET that carries the user's xgCode from
 * UserConfig and is tied to the caller's LifecycleOwner. The caller must first get a holder from
 * the matching getter and observe it, then start the load. A response is published only into the
 * holder the field points to when the response arrives. Server errors become toasts, and network
 * failures are dropped with no feedback.
 */
package com.telrerel.yxg.account.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.GuessSuccessBean;
import com.telrerel.yxg.module.bean.HomeGuessBean;
import com.telrerel.yxg.module.bean.PersonGuessBean;
import com.telrerel.yxg.user.UserConfig;

import java.util.List;

public class GuessViewModel extends ViewModel {

    /**
     * Each holder stays null until its getter runs, and the load methods write into whatever
     * instance the field holds when the response comes back.
     */
    private MutableLiveData<List<HomeGuessBean>> homeGuesses;
    private MutableLiveData<List<PersonGuessBean>> preGuesses;
    private MutableLiveData<List<PersonGuessBean>> openGuesses;
    private MutableLiveData<List<GuessSuccessBean>> guessSuccesses;
    private MutableLiveData<Result> joinResult;
    private MutableLiveData<String> joinError;

    /**
     * Every call replaces the field with a fresh holder, so an observer on a holder from an
     * earlier call stops getting values; the same holds for the other five getters, so call each
     * once per screen and keep the result.
     */
    public LiveData<List<PersonGuessBean>> getPreGuesses() {
        preGuesses = new MutableLiveData<>();
        return preGuesses;
    }

    public LiveData<List<PersonGuessBean>> getOpenGuesses() {
        openGuesses = new MutableLiveData<>();
        return openGuesses;
    }

    public LiveData<List<GuessSuccessBean>> getGuessSuccesses() {
        guessSuccesses = new MutableLiveData<>();
        return guessSuccesses;
    }

    public LiveData<List<HomeGuessBean>> getHomeGuesses() {
        homeGuesses = new MutableLiveData<>();
        return homeGuesses;
    }

    public LiveData<Result> getJoinResult() {
        joinResult = new MutableLiveData<>();
        return joinResult;
    }

    public LiveData<String> getJoinError() {
        joinError = new MutableLiveData<>();
        return joinError;
    }

    /**
     * viewType is sent unchanged as a query parameter, and the returned list lands in homeGuesses.
     */
    public void loadHomeGuesses(LifecycleOwner lifecycleOwner, int viewType) {
        HttpRequest.builder()
                .url("/api/v2/uc/integral/bet/idx/list")
                .param("xgCode", UserConfig.getInstance().getXueGuanCode())
                .param("viewType", viewType)
                .lifecycle(lifecycleOwner)
                .setFailureCallback(new FailureCallback() {
                    // Transport failures end here: homeGuesses gets no value and no toast appears,
                    // so observers simply never fire.
                    @Override
                    public void onFailure(Throwable t) {

                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        // The unchecked cast assumes the network layer has already parsed the body
                        // into a Result holding a list of HomeGuessBean; because of erasure, a
                        // different element type would only show up when elements are read.
                        handleResult((Result<List<HomeGuessBean>>) result);
                    }

                    public void handleResult(Result<List<HomeGuessBean>> result) {
                        // A non-zero code, or a holder that CollectionUtils.isEmpty rejects, shows
                        // result.getMsg() as a toast and publishes nothing; only code 0 with an
                        // accepted holder reaches setValue.
                        if (result.getCode() != 0 || CollectionUtils.isEmpty(homeGuesses)) {
                            ToastUtils.showToast(result.getMsg());
                            return;
                        }
                        homeGuesses.setValue(result.getData());
                    }
                });
    }

    /**
     * activityId and chose go out as query parameters of a GET; success lands in joinResult and
     * code 601 errors in joinError.
     */
    public void joinGuess(LifecycleOwner lifecycleOwner, int activityId, int chose) {
        HttpRequest.builder()
                .url("/api/v2/uc/integral/bet/join")
                .param("xgCode", UserConfig.getInstance().getXueGuanCode())
                .param("activityId", activityId)
                .param("chose", chose)
                .lifecycle(lifecycleOwner)
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {

                    }
                })
                .setErrorCallback(new ErrorCallback() {
                    @Override
                    public void onError(int code, String message) {
                        // Every error code gets the toast. Only code 601 is also forwarded to
                        // joinError, and only when that holder passes the emptiness check; any
                        // other code, such as 500, ends after the toast.
                        ToastUtils.showToast(message);
                        if (code != 601 || CollectionUtils.isEmpty(joinError)) return;
                        joinError.setValue(message);
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        handleResult((Result) result);
                    }

                    public void handleResult(Result result) {
                        // Unlike the list loads, a non-zero code here returns with no toast, and
                        // the whole Result is published, not just its data.
                        if (result.getCode() != 0 || CollectionUtils.isEmpty(joinResult)) return;
                        joinResult.setValue(result);
                    }
                });
    }

    /**
     * Takes no paging parameters; on success the full notify list replaces guessSuccesses.
     */
    public void loadGuessSuccesses(LifecycleOwner lifecycleOwner) {
        HttpRequest.builder()
                .url("/api/v2/uc/integral/bet/notify/list")
                .param("xgCode", UserConfig.getInstance().getXueGuanCode())
                .lifecycle(lifecycleOwner)
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {

                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        handleResult((Result<List<GuessSuccessBean>>) result);
                    }

                    public void handleResult(Result<List<GuessSuccessBean>> result) {
                        if (result.getCode() != 0 || CollectionUtils.isEmpty(guessSuccesses)) {
                            ToastUtils.showToast(result.getMsg());
                            return;
                        }
                        guessSuccesses.setValue(result.getData());
                    }
                });
    }

    /**
     * Same flow as loadGuessSuccesses, against the mine/pre list endpoint, writing into
     * preGuesses.
     */
    public void loadPreGuesses(LifecycleOwner lifecycleOwner) {
        HttpRequest.builder()
                .url("/api/v2/uc/integral/bet/mine/pre/list")
                .param("xgCode", UserConfig.getInstance().getXueGuanCode())
                .lifecycle(lifecycleOwner)
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {

                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        handleResult((Result<List<PersonGuessBean>>) result);
                    }

                    public void handleResult(Result<List<PersonGuessBean>> result) {
                        if (result.getCode() != 0 || CollectionUtils.isEmpty(preGuesses)) {
                            ToastUtils.showToast(result.getMsg());
                            return;
                        }
                        preGuesses.setValue(result.getData());
                    }
                });
    }

    /**
     * cursorId is passed as given and pageSize is fixed at 20; each response replaces openGuesses
     * rather than adding to it.
     */
    public void loadOpenGuesses(LifecycleOwner lifecycleOwner, int cursorId) {
        HttpRequest.builder()
                .url("/api/v2/uc/integral/bet/mine/open/list")
                .param("xgCode", UserConfig.getInstance().getXueGuanCode())
                .param("cursorId", cursorId)
                .param("pageSize", 20)
                .lifecycle(lifecycleOwner)
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {

                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        handleResult((Result<List<PersonGuessBean>>) result);
                    }

                    public void handleResult(Result<List<PersonGuessBean>> result) {
                        if (result.getCode() != 0 || CollectionUtils.isEmpty(openGuesses)) {
                            ToastUtils.showToast(result.getMsg());
                            return;
                        }
                        // setValue overwrites the previous page, so a screen that collects pages
                        // must merge the lists itself.
                        openGuesses.setValue(result.getData());
                    }
                });
    }
}
