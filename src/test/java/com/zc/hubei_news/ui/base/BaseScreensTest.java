/*
 * Checks that three base screen classes bind fields and click handlers marked with xUtils
 * annotations. DustScreen takes its layout from getLayout() and registers itself as its own
 * lifecycle listener; AnnotatedScreen names its layout in @ContentView; OwnViewFragment inflates
 * its own view. Each test starts its host through start(), which sets an AppCompat theme first,
 * and then compares the injected fields with views looked up by id.
 */
package com.zc.hubei_news.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zc.hubei_news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    public static class DustScreen extends BaseActivityByDust implements OnLifeCycleChangeListener {
        @ViewInject(R.id.ui_base_load_more_text)
        TextView text;
        TextView textInInit;
        int clicks;
        final List<String> steps = new ArrayList<>();

        @Override
        protected int getLayout() {
            return R.layout.ui_base_load_more_footer;
        }

        @Override
        protected void initEventAndData() {
            // Copied at this point, the field reveals whether @ViewInject had already filled text
            // when initEventAndData was called.
            textInInit = text;
            setOnLifeCycleChangeListener(this);
        }

        @Event(R.id.ui_base_load_more_text)
        private void onTextClick(View v) {
            clicks++;
        }

        /**
         * Each callback appends its own name, so the list can be compared with the expected order
         * in a single assertion.
         */
        public void onLifeCycleCreate() { steps.add("create"); }
        public void onLifeCycleStart() { steps.add("start"); }
        public void onLifeCycleResume() { steps.add("resume"); }
        public void onLifeCyclePause() { steps.add("pause"); }
        public void onLifeCycleStop() { steps.add("stop"); }
        public void onLifeCycleDestroy() { steps.add("destroy"); }
    }

    @ContentView(R.layout.ui_base_load_more_footer)
    public static class AnnotatedScreen extends BaseActivity {
        @ViewInject(R.id.ui_base_load_more_progress)
        View progress;
        View progressAfterSuperOnCreate;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Read right after super.onCreate returns, the field shows the injection happened
            // inside BaseActivity.onCreate and not later.
            progressAfterSuperOnCreate = progress;
        }
    }

    public static class OwnViewFragment extends BaseFragment {
        @ViewInject(R.id.ui_base_load_more_text)
        TextView text;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager attaches the returned view to its
            // container itself.
            return inflater.inflate(R.layout.ui_base_load_more_footer, container, false);
        }
    }

    private static <T extends FragmentActivity> T start(ActivityController<T> controller) {
        // The theme is set before setup runs onCreate, so the AppCompat theme is already in place
        // when the layout inflates.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    @Test
    public void dustScreenIsBoundBeforeInitAndHearsItsLifecycle() {
        ActivityController<DustScreen> controller = Robolectric.buildActivity(DustScreen.class);
        DustScreen screen = start(controller);
        assertNotNull(screen.textInInit);
        screen.text.performClick();
        assertEquals(1, screen.clicks);
        // Runs the rest of the lifecycle so the last three callbacks are recorded too.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("create", "start", "resume", "pause", "stop", "destroy"), screen.steps);
    }

    @Test
    public void contentViewScreenIsBoundWhenSuperOnCreateReturns() {
        AnnotatedScreen screen = start(Robolectric.buildActivity(AnnotatedScreen.class));
        assertSame(screen.findViewById(R.id.ui_base_load_more_progress), screen.progressAfterSuperOnCreate);
    }

    @Test
    public void fragmentWithItsOwnViewIsBound() {
        FragmentActivity host = start(Robolectric.buildActivity(FragmentActivity.class));
        OwnViewFragment fragment = new OwnViewFragment();
        // commitNow runs the transaction at once, so the fragment's view and injected fields exist
        // when the assertions run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertSame(fragment.getView().findViewById(R.id.ui_base_load_more_text), fragment.text);
        // The fragment's context field has to point at the hosting activity.
        assertSame(host, fragment.context);
    }
}
