/*
 * Robolectric tests of the shop flow against the server: product list, product details with a
 * quantity counter, the order form with its login and field checks, and the orders list. Helpers
 * read TextViews, wait for list rows or loaded images, open the shop and tap its first product,
 * fill and submit the order form, and build order-form intents with a product id and quantity.
 * Orders placed here are checked through OrderActivity after logging in through Screens.
 */
package com.norladex.diyredpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norladex.model.ShopList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class ShopTest {
    /**
     * Reads the text of the view with this id under parent, which must be a TextView.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits until the list shows at least count rows. */
    static ListView rows(Activity activity, int id, int count) {
        // Rows appear only after the server reply, so the wait is on child views, not on the
        // adapter.
        ListView list = activity.findViewById(id);
        Screens.waitFor(() -> list.getChildCount() >= count);
        return list;
    }

    /**
     * True once the row's image view shows a 3:2 image, as Screens.loaded checks.
     */
    static boolean loaded(View row, int id) {
        return Screens.loaded((ImageView) row.findViewById(id));
    }

    /** Opens the shop and taps its first product. */
    static Intent firstProduct() {
        // Opens the shop, checks the first row and taps it, and returns the intent for the details
        // screen after closing the shop.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        ListView list = rows(shop, R.id.shop, 2);
        View row = list.getChildAt(0);
        // Prices are shown with a yuan sign and a space in front.
        assertTrue(text(row, R.id.pr_bargain).startsWith("￥ "));
        Screens.waitFor(() -> loaded(row, R.id.pr_url));
        list.performItemClick(row, 0, 0);
        Intent details = shadowOf(shop).getNextStartedActivity();
        // The tapped row's product travels to the details screen as the serializable "shop" extra.
        assertEquals(text(row, R.id.pr_name), ((ShopList) details.getSerializableExtra("shop")).getPr_name());
        // diy_left_shop must finish the shop screen.
        shop.findViewById(R.id.diy_left_shop).performClick();
        assertTrue(shop.isFinishing());
        return details;
    }

    @Test
    public void productDetailsCountTheTotalAndPurchaseOpensTheOrderForm() {
        Intent intent = firstProduct();
        ShopList product = (ShopList) intent.getSerializableExtra("shop");
        CommodityDetailsActivity details = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();
        View screen = details.getWindow().getDecorView();
        // The name is shown with three leading spaces.
        assertEquals("   " + product.getPr_name(), text(screen, R.id.shopname));
        // The description is loaded into the WebView as data, so it is compared with the data last
        // given to loadDataWithBaseURL.
        assertEquals(product.getPr_description(), shadowOf((WebView) details.findViewById(R.id.shopweb)).getLastLoadDataWithBaseURL().data);
        Screens.waitFor(() -> loaded(screen, R.id.shopimage));
        double price = product.getPr_bargain();
        // The total starts at one unit and is shown as String.valueOf of a double.
        assertEquals(String.valueOf(price), text(screen, R.id.shopnum));

        // Minus at quantity 1 keeps the count at 1 and the total at one price.
        details.findViewById(R.id.iv_minus).performClick();
        assertEquals("1", text(screen, R.id.tv_goid));
        assertEquals(String.valueOf(price), text(screen, R.id.shopnum));
        details.findViewById(R.id.iv_plus).performClick();
        details.findViewById(R.id.iv_plus).performClick();
        assertEquals("3", text(screen, R.id.tv_goid));
        // Computing price * 3 as a double matches the screen's own text: 12.5 * 3 gives "37.5".
        assertEquals(String.valueOf(price * 3), text(screen, R.id.shopnum));
        details.findViewById(R.id.iv_minus).performClick();
        assertEquals("2", text(screen, R.id.tv_goid));
        assertEquals(String.valueOf(price * 2), text(screen, R.id.shopnum));

        details.findViewById(R.id.purchase).performClick();
        Intent form = shadowOf(details).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), form.getComponent().getClassName());
        // pid arrives as an int extra and num as a string extra, here "2" after the last minus
        // tap.
        assertEquals(product.getPr_id(), form.getIntExtra("pid", 0));
        assertEquals("2", form.getStringExtra("num"));
        assertTrue(details.isFinishing());

        CommodityDetailsActivity again = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();
        // The home menu item must also finish a details screen.
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertTrue(again.isFinishing());
    }

    /**
     * Types name, phone and address into the order form and taps tab_btn to submit.
     */
    static void fill(Activity form, String name, String phone, String address) {
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.phone)).setText(phone);
        ((EditText) form.findViewById(R.id.address)).setText(address);
        form.findViewById(R.id.tab_btn).performClick();
    }

    /**
     * Intent for the order form with product id pid and quantity num.
     */
    static Intent order(int pid, String num) {
        return new Intent(RuntimeEnvironment.getApplication(), TabActivity.class).putExtra("pid", pid).putExtra("num", num);
    }

    @Test
    public void theOrderFormAsksForALoginAndAFullFormThenThePostedOrdersShowInMyOrders() {
        // With no saved user the form asks for a login at once, with login=true.
        TabActivity form = Robolectric.buildActivity(TabActivity.class, order(1, "2")).setup().get();
        Intent toLogin = shadowOf(form).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(toLogin.getBooleanExtra("login", false));
        // A cancelled login leaves the form open, and submitting then asks for a login again.
        shadowOf(form).receiveResult(toLogin, Activity.RESULT_CANCELED, null);
        fill(form, "李四", "13900000002", "上海市");
        toLogin = shadowOf(form).getNextStartedActivity();
        assertTrue(toLogin.getBooleanExtra("login", false));
        Screens.register("13900000002", "pw");
        LoginActivity login = Screens.login(toLogin, "13900000002", "pw");
        // The test waits for the login screen to finish before reading the result it set.
        Screens.waitFor(login::isFinishing);
        // The login result is handed back with receiveResult, because the form and the login
        // screen were built separately.
        shadowOf(form).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).getResultIntent());

        // An empty phone is caught locally, so the toast is checked without waiting.
        fill(form, "李四", "", "上海市");
        assertEquals("请完整填写信息", Screens.toast());
        fill(form, "李四", "13900000002", "上海市");
        assertEquals(OrderActivity.class.getName(), Screens.next(form).getComponent().getClassName());
        assertTrue(form.isFinishing());

        // A second order, for pid 2 and quantity 1, is placed for the same user.
        TabActivity second = Robolectric.buildActivity(TabActivity.class, order(2, "1")).setup().get();
        fill(second, "李四", "13900000002", "上海市");
        Screens.next(second);

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ListView list = rows(orders, R.id.list_order, 2);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        // The first row is unshipped, and 2 at a unit price of 12.5 gives a total of 25.0, which
        // matches the pid 1 and num "2" order above.
        assertEquals("未发货", text(first, R.id.or_result));
        assertEquals("福字红包", text(first, R.id.pr_name));
        assertEquals("合计：￥25.0", text(first, R.id.totalPrice));
        assertEquals("数量：2", text(first, R.id.order_buyCount));
        assertEquals("单价：￥12.5", text(first, R.id.order_pr_bargain));
        Screens.waitFor(() -> loaded(first, R.id.order_pr_url));
        assertEquals("生肖红包", text(list.getChildAt(1), R.id.pr_name));
        // order_return must finish the orders screen.
        orders.findViewById(R.id.order_return).performClick();
        assertTrue(orders.isFinishing());

        TabActivity left = Robolectric.buildActivity(TabActivity.class, order(1, "1")).setup().get();
        // tab_menu_left must finish the order form.
        left.findViewById(R.id.tab_menu_left).performClick();
        assertTrue(left.isFinishing());
    }

    @Test
    public void aShippedOrderShowsAsShippedAndARefusedOrderOpensNothing() {
        Screens.loggedIn(AccountTest.DEMO, "123456");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // The DEMO account's order on the server is marked as shipped.
        assertEquals("已发货", text(rows(orders, R.id.list_order, 1).getChildAt(0), R.id.or_result));

        TabActivity form = Robolectric.buildActivity(TabActivity.class, order(99, "1")).setup().get();
        fill(form, "张三", "13800000000", "北京市");
        // The server refuses the order for pid 99. The form re-enables its button and stays open
        // with no next screen.
        Screens.waitFor(() -> form.findViewById(R.id.tab_btn).isEnabled());
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
