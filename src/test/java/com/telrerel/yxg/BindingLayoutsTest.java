/*
 * Reflects over every field of the app's R.layout class and keeps only the layouts the generated
 * DataBinderMapperImpl knows. Each one is inflated through DataBindingUtil into a detached parent.
 * Failures are collected instead of thrown, so one run reports every broken layout at once.
 */
package com.telrerel.yxg;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.telrerel.yxg.server.StubHosts;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every layout the app's binding mapper names inflates into its binding, in an activity of the app's theme, after
 * the start-up that agreeing to the privacy terms runs (the fragments some layouts hold make requests).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        // The server must run and the hosts must point at it before init2, because start-up and
        // the fragments inside layouts send requests.
        StubHosts.apply(StubServer.start());
        AppConfigStore.setUserAgreed(true);
        AppInitializer.init2(RuntimeEnvironment.getApplication());
        FragmentActivity context = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        context.setTheme(com.telrerel.yxg.prod.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> failed = new ArrayList<>();
        int mapped = 0;
        for (Field field : com.telrerel.yxg.prod.R.layout.class.getFields()) {
            // A field named foo is looked up as the tag layout/foo_0. The mapper answers 0 for a
            // tag it does not know, so layouts without data binding are skipped.
            if (mapper.getLayoutId("layout/" + field.getName() + "_0") == 0) continue;
            mapped++;
            try {
                // The FrameLayout only supplies layout params for the root view. attachToParent is
                // false, so nothing is added to it.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), new FrameLayout(context), false);
                if (binding == null) failed.add(field.getName() + ": no binding");
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        // Without a floor on the count, a tag-format mismatch that skipped every layout would
        // still pass the empty-failure check.
        assertTrue(mapped > 200);
        assertEquals("", String.join("\n", failed));
    }
}
