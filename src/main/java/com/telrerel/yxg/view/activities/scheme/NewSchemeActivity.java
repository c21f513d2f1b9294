/*
 * Entry point for app-scheme VIEW links. It rejects a missing or non-scheme URI, sends logged-out
 * users to MainActivity, then turns the URI host and query into a FindBean and passes it to
 * JumpRouter.jumpFromFind. Depending on the jump type and access flag, it either closes at once or
 * waits for loaded details. It stays registered in ActivityStack from onCreate to onDestroy.
 */
package com.telrerel.yxg.view.activities.scheme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.module.bean.FindBean;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.UrlUtils;
import com.telrerel.yxg.view.detail.JumpRouter;

import java.util.HashMap;

/**
 * yxg-prod:// 链接的入口（网页和内容里的链接经 JumpRouter.openScheme 以 VIEW 打开）。
 * yxg-prod://{跳转类型}?{参数}：跳转类型和参数同发现页条目（jump_type / jump_params，另有 title、source_url、
 * access_deny），按 JumpRouter.jumpFromFind 打开对应页面。未登录时先进入主页（去登录）。
 */
public class NewSchemeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        Uri uri = getIntent().getData();
        if (uri == null || !UrlUtils.isScheme(uri.toString())) {
            finish();
            return;
        }
        if (!UserConfig.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Every query value is stored as a string, and a name repeated in the query keeps only its
        // first value.
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        FindBean item = new FindBean();
        item.setJump_type(uri.getHost());
        item.setJump_params(params);
        item.setName(uri.getQueryParameter("title"));
        item.setSource_url(uri.getQueryParameter("source_url"));
        // Only the exact value "1" marks access as denied; anything else, including a missing
        // parameter, gives 0.
        item.setAccess_deny("1".equals(uri.getQueryParameter("access_deny")) ? 1 : 0);
        // 观点、课程、视频类先加载详情，加载完再跳转并关闭
        GeneralDetailsController controller = new ViewModelProvider(this).get(GeneralDetailsController.class);
        // For jump types that load details first, this listener performs the real jump and only
        // then closes this activity.
        controller.setListener(details -> {
            JumpRouter.jumpFromFileDetails(this, details);
            finish();
        });
        JumpRouter.jumpFromFind(this, item, controller);
        // Closes right away unless the jump type is a special one with access allowed; in that
        // case the activity stays open until the details listener above finishes it.
        if (!JumpRouter.isSpecialJumpType(item.getJump_type()) || item.getAccess_deny() == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }
}
