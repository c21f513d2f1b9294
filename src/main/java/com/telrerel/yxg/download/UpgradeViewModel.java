/*
 * Runs three independent fetches (upgrade info, H5 data and the emoji list), and each one writes
 * to its own LiveData. Each method sends its request and returns its LiveData at once, so the
 * caller can observe it right away; the value arrives later if the call succeeds. Repeated calls
 * reuse the same LiveData, so the latest success overwrites earlier ones. H5 and emoji results are
 * published only when their data is present, while upgrade results are published as they arrive.
 */
package com.telrerel.yxg.download;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.LocalEmojiEntity;
import com.telrerel.yxg.module.bean.LocalH5Entity;
import com.telrerel.yxg.module.bean.UpgradeEntity;
import com.telrerel.yxg.module.form.EmojiForm;
import com.telrerel.yxg.user.ChannelUtils;
import com.telrerel.yxg.utils.manager.StatusViewManager;

/**
 * ClassName: UpgradeViewModel
 * Function: 升级信息ViewModel
 */

public class UpgradeViewModel extends ViewModel {

    /**
     * Final holders created once per ViewModel, so every call of a given load method returns the
     * same instance.
     */
    private final MutableLiveData<UpgradeEntity> upgradeData = new MutableLiveData<>();
    private final MutableLiveData<LocalH5Entity> h5Data = new MutableLiveData<>();
    private final MutableLiveData<LocalEmojiEntity> emojiData = new MutableLiveData<>();

    /**
     * Exposes the mutable holder, so callers can set values too; checkUpgrade returns the same
     * object typed as read-only LiveData.
     */
    public MutableLiveData<UpgradeEntity> getUpgradeData() {
        return upgradeData;
    }


    public LiveData<UpgradeEntity> checkUpgrade(int versionCode, StatusViewManager statusViewManager) {

        // Sends the platform as android, the caller's versionCode and the channel from
        // ChannelUtils; statusViewManager is given to the request as its view-state handler.
        HttpRequest.builder()
                .url("/api/v2/uc/apps/upgrade")
                .param("plat", (Object) "android")
                .param("version", versionCode)
                .param("channel", (Object) ChannelUtils.getChannel())
                .viewState(statusViewManager)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        // Ignore error
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        // Unlike the course loaders, the payload is cast straight to UpgradeEntity
                        // instead of to a Result wrapper.
                        handleUpgrade((UpgradeEntity) o);
                    }

                    public void handleUpgrade(UpgradeEntity upgradeEntity) {
                        upgradeData.setValue(upgradeEntity);
                    }
                });

        // Returned before the response arrives; observers get the value once the success callback
        // sets it.
        return upgradeData;
    }

    public LiveData<LocalH5Entity> loadH5Data() {
        HttpRequest.builder()
                .url("/app.php")
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        // Ignore error
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        handleH5((LocalH5Entity) o);
                    }

                    public void handleH5(LocalH5Entity localH5Entity) {
                        // A null entity, or data that ObjectUtils.isEmpty counts as empty, is
                        // skipped, so such a response never replaces an earlier good value.
                        if (localH5Entity != null && !ObjectUtils.isEmpty(localH5Entity.getData())) {
                            h5Data.setValue(localH5Entity);
                        }
                    }
                });

        return h5Data;
    }

    public LiveData<LocalEmojiEntity> loadEmojiData() {
        EmojiForm form = new EmojiForm();
        form.limit = 1000;
        form.type = "";

        // The form is posted as the request body.
        HttpRequest.builder()
                .url("/api/v2/tc/room/listEmojiNew")
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        // Ignore error
                    }
                })
                .body(form)
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        handleEmoji((LocalEmojiEntity) o);
                    }

                    public void handleEmoji(LocalEmojiEntity emojiEntity) {
                        // Unlike the H5 check, only null data blocks publishing here, so an empty
                        // emoji list is still published.
                        if (emojiEntity != null && emojiEntity.getData() != null) {
                            emojiData.setValue(emojiEntity);
                        }
                    }
                });

        return emojiData;
    }
}
