/*
 * Drives the points mall end to end under Robolectric against one AppServer shared by the class,
 * with the app pointed at it through the host property. In the first test, a signed-in member
 * opens the mall and picks its only product. The member then goes to the order screen and commits,
 * and the test checks the server's new order, the member's score and the product stock. It then
 * follows the order into the order list and detail screens. Each screen is built from the intent
 * the previous screen started, so the steps must run in this order. The second test empties the
 * store's products and restores them afterwards.
 */
package com.tj.tjjifeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tj.huodong.HuodongSignUpJobTest;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjjifeng.activity.IntegralMainActivity;
import com.tj.tjjifeng.activity.MyOrderListActivity;
import com.tj.tjjifeng.activity.OrderCommitActivity;
import com.tj.tjjifeng.activity.OrderDetailActivity;
import com.tj.tjjifeng.activity.ProductDetailActivity;
import com.zc.hubei_news.base.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.AppServer;

/** Points mall -> a product -> exchange -> order; the server stores the order and takes the points. */
@RunWith(RobolectricTestRunner.class)
public class PointsOrderJobTest {
    /**
     * Shared by both tests, so a change one test makes to the store is still there for the other
     * unless that test restores it.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer();
        // The address returned by start is handed to the app through App.PROPERTY_HOST, so every
        // request from the screens reaches this server.
        System.setProperty(App.PROPERTY_HOST, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before stopping, so later test classes in the same JVM are not
        // left pointing at a stopped server.
        System.clearProperty(App.PROPERTY_HOST);
        server.stop();
    }

    /**
     * Polls until the application's shadow reports a started activity and returns that intent;
     * getNextStartedActivity consumes it, so each intent is returned once.
     */
    private static Intent nextStarted() throws InterruptedException {
        // A one-element array lets the lambda hand the intent back, since a lambda cannot assign a
        // local variable.
        Intent[] next = new Intent[1];
        HuodongSignUpJobTest.waitFor(() -> (next[0] = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void memberExchangesPointsForAProduct() throws Exception {
        // Member id 21 is the id the order and score asserts below check.
        HuodongSignUpJobTest.signIn(21, "橘园阿哥", "13900002222");
        TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(RuntimeEnvironment.getApplication());
        IntegralMainActivity mall = Robolectric.buildActivity(IntegralMainActivity.class, nextStarted()).setup().visible().get();
        RecyclerView rv = ((SmartRefreshView) mall.findViewById(R.id.tj_srv)).getRecyclerView();
        // first category 农资: its one product
        HuodongSignUpJobTest.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // Without a measure and a layout the RecyclerView has no child views, and
        // findViewHolderForAdapterPosition would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, nextStarted()).setup().visible().get();
        TextView name = detail.findViewById(R.id.product_detail_name);
        HuodongSignUpJobTest.waitFor(() -> "有机肥一袋".equals(name.getText().toString()));
        detail.findViewById(R.id.go_change).performClick();

        OrderCommitActivity commit = Robolectric.buildActivity(OrderCommitActivity.class, nextStarted()).setup().visible().get();
        // Number of orders before committing, so the new order is the one at index seeded.
        int seeded = server.store().list("orders").size();
        int[] polls = {0};
        // This is a fixed delay rather than a condition: the check turns true on its 11th call,
        // giving the address and points answers time to arrive before the commit click.
        HuodongSignUpJobTest.waitFor(() -> ++polls[0] > 10); // the address and points answers come in
        commit.findViewById(R.id.product_commit).performClick();
        HuodongSignUpJobTest.waitFor(() -> server.store().list("orders").size() > seeded);

        JsonObject order = server.store().list("orders").get(seeded);
        assertEquals(1, order.get("commodityId").getAsInt());
        assertEquals(21, order.get("memberId").getAsInt());
        // The score and stock are read back from the store to show that the server applied the
        // exchange.
        assertEquals(600, server.store().byId("members", 21).get("score").getAsInt());
        assertEquals(19, server.store().byId("products", 1).get("stock").getAsInt());

        mall.findViewById(R.id.my_integral_order).performClick();
        // The list screen was started from the mall activity, so its intent is taken from the
        // mall's shadow rather than from the application's.
        MyOrderListActivity mine = Robolectric.buildActivity(MyOrderListActivity.class, shadowOf(mall).getNextStartedActivity()).setup().visible().get();
        RecyclerView orders = ((SmartRefreshView) mine.findViewById(R.id.tj_srv)).getRecyclerView();
        HuodongSignUpJobTest.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);
        orders.measure(0, 0);
        orders.layout(0, 0, 1080, 1920);
        orders.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailActivity shown = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(mine).getNextStartedActivity()).setup().visible().get();
        TextView serial = shown.findViewById(R.id.serialNumber);
        // The detail screen must show the serial number that the server stored on the new order.
        HuodongSignUpJobTest.waitFor(() -> serial.getText().toString().contains(order.get("serialNumber").getAsString()));
    }

    @Test
    public void theFiltersOfAMallWithoutProductsDoNothing() throws Exception {
        // The seeded products are kept here, and the finally block puts them back, so the other
        // test sees the original catalogue whichever order the tests run in.
        JsonArray products = server.store().array("products");
        server.store().root().add("products", new JsonArray());
        try {
            // Built without an intent, unlike the first test's mall.
            IntegralMainActivity mall = Robolectric.buildActivity(IntegralMainActivity.class).setup().visible().get();
            int[] polls = {0};
            HuodongSignUpJobTest.waitFor(() -> ++polls[0] > 10); // the empty category list comes in
            mall.findViewById(R.id.all).performClick();
            mall.findViewById(R.id.my_convertible).performClick();
            // With no categories loaded, neither filter click may finish the activity.
            assertFalse(mall.isFinishing());
        } finally {
            server.store().root().add("products", products);
        }
    }
}
