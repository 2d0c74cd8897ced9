/*
 * Robolectric tests of the two design screens and of custom orders, run in native graphics mode so
 * bitmaps hold real pixels and the saved PNG can be decoded. The helpers pick a resource from the
 * grid filled by the server and add a text layer through its dialog. They also drag layers with
 * synthetic touch events, read a layer's translation from its image matrix, and check the PNG and
 * order form that the next button produces. The custom-order tests post through TabActivity with
 * the "div" extra and check the orders list, a refused user and a stopped server.
 */
package com.norladex.diyredpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.norladex.model.User;
import com.norladex.model.UserInfo;
import com.norladex.view.BrowseImageView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiyTest {
    /** Waits for the one-row grid of the stand-in's resources and taps its second cell. */
    static void tapSecondCell(Activity diy, int gridId) {
        // The grid fills from a server reply, so the helper waits until it has at least two
        // children.
        GridView grid = diy.findViewById(gridId);
        Screens.waitFor(() -> grid.getChildCount() >= 2);
        // Column count equal to item count means every resource sits in one row, so child 1 is the
        // second resource.
        assertEquals(grid.getAdapter().getCount(), grid.getNumColumns());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
    }

    /** Types text into the text button's dialog and confirms it. */
    static void addText(Activity diy, int buttonId, String text) {
        diy.findViewById(buttonId).performClick();
        // The dialog's custom view is the EditText that receives the text.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive button before the caller
        // looks at the layers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans every pixel of the layer's bitmap for exact Color.YELLOW and returns on the first
     * match.
     */
    static boolean hasYellow(BrowseImageView layer) {
        Bitmap bitmap = ((BitmapDrawable) layer.getDrawable()).getBitmap();
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == Color.YELLOW) {
                    return true;
                }
            }
        }
        return false;
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // Down, move and up at 0, 10 and 20 ms form one gesture. The last argument is the meta
        // state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * Returns the x and y translation of the current image matrix, which is where drags end up.
     */
    static float[] moved(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return new float[] {values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    /** The saved design must be a real PNG the size of the container, and the form must open for a custom order. */
    static void savesAndOpensTheCustomOrder(Activity diy, int nextId, int containerId, String name) throws IOException {
        diy.findViewById(nextId).performClick();
        // Same path as ScreenShot writes: name + ".png" in the external files directory.
        byte[] saved = Files.readAllBytes(new File(diy.getExternalFilesDir(null), name + ".png").toPath());
        Bitmap png = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        // Equal width shows that the container was captured, not the whole window.
        assertEquals(diy.findViewById(containerId).getWidth(), png.getWidth());
        Intent form = shadowOf(diy).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), form.getComponent().getClassName());
        // The "div" extra opens the order form as a custom order.
        assertTrue(form.getBooleanExtra("div", false));
    }

    @Test
    public void diyTopLoadsTheBackgroundAddsDraggableTextAndSavesTheDesign() throws IOException {
        DivTopActivity diy = Robolectric.buildActivity(DivTopActivity.class).setup().get();
        ViewGroup image = diy.findViewById(R.id.diy_image_top);
        // On this screen the grid tap sets the background, and loaded waits until a 3:2 image
        // replaces the placeholder.
        tapSecondCell(diy, R.id.grid);
        Screens.waitFor(() -> Screens.loaded(diy.findViewById(R.id.red_packet_background)));

        addText(diy, R.id.text_image, "FU");
        // The background stays child 0, and the text layer is added as child 1.
        assertEquals(2, image.getChildCount());
        BrowseImageView layer = (BrowseImageView) image.getChildAt(1);
        assertTrue(hasYellow(layer));
        drag(layer, 10, 10, 40, 25);
        drag(layer, 0, 0, 5, 5);
        // The two drags add up: (30,15) from the first plus (5,5) from the second gives (35,20).
        assertEquals(35f, moved(layer)[0], 0.01f);
        assertEquals(20f, moved(layer)[1], 0.01f);

        diy.findViewById(R.id.clean_image).performClick();
        // The second tap has no layer left to remove and must keep the background.
        diy.findViewById(R.id.clean_image).performClick();
        assertEquals(1, image.getChildCount());
        assertEquals(R.id.red_packet_background, image.getChildAt(0).getId());

        savesAndOpensTheCustomOrder(diy, R.id.next_txt, R.id.container, "diy_image_top");
        // diy_left closes the design screen.
        diy.findViewById(R.id.diy_left).performClick();
        assertTrue(diy.isFinishing());
    }

    @Test
    public void diyButtonAddsImageAndTextLayersRemovesTheNewestAndSavesTheDesign() throws IOException {
        DivButtonActivity diy = Robolectric.buildActivity(DivButtonActivity.class).setup().get();
        ViewGroup image = diy.findViewById(R.id.diy_image_button);
        tapSecondCell(diy, R.id.grid_button);
        // Here the grid adds a movable picture layer instead of setting a background, so the
        // picture is child 0.
        assertEquals(1, image.getChildCount());
        BrowseImageView picture = (BrowseImageView) image.getChildAt(0);
        Screens.waitFor(() -> Screens.loaded(picture));
        drag(picture, 0, 0, -10, 20);
        // Dragging from (0,0) to (-10,20) must move the picture 10 to the left.
        assertEquals(-10f, moved(picture)[0], 0.01f);

        addText(diy, R.id.text_image_button, "FU");
        assertEquals(2, image.getChildCount());
        assertTrue(hasYellow((BrowseImageView) image.getChildAt(1)));
        // Cleaning removes the newest layer, the text, and keeps the picture.
        diy.findViewById(R.id.clean_image_button).performClick();
        assertEquals(1, image.getChildCount());
        assertEquals(picture, image.getChildAt(0));

        savesAndOpensTheCustomOrder(diy, R.id.up_txt, R.id.container_button, "diy_image_button");
    }

    @Test
    public void aLayerThatIsNotEditableStaysWhereItIs() {
        // A new layer starts not editable. MATRIX scale type makes getImageMatrix hold any
        // translation, so 0 proves the drag was ignored.
        BrowseImageView layer = new BrowseImageView(RuntimeEnvironment.getApplication());
        layer.setScaleType(ImageView.ScaleType.MATRIX);
        drag(layer, 0, 0, 30, 30);
        assertEquals(0f, moved(layer)[0], 0.01f);
    }

    /**
     * Opens the order form in custom mode and submits full details, so it posts at once when a
     * user is saved.
     */
    static TabActivity customOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabActivity.class).putExtra("div", true);
        TabActivity form = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        ShopTest.fill(form, "王五", "13900000003", "广州市");
        return form;
    }

    @Test
    public void aCustomOrderIsPostedAndShowsInMyOrders() {
        // A fresh account means its orders list holds only this order, so a count of 1 holds.
        Screens.register("13900000003", "pw");
        Screens.loggedIn("13900000003", "pw");
        TabActivity form = customOrder();
        Screens.waitFor(() -> "成功".equals(Screens.toast()));
        assertEquals(OrderActivity.class.getName(), Screens.next(form).getComponent().getClassName());

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // A custom order shows in the list under the fixed name checked below.
        ListView list = ShopTest.rows(orders, R.id.list_order, 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("定制红包", ShopTest.text(list.getChildAt(0), R.id.pr_name));
    }

    @Test
    public void aCustomOrderTheServerRefusesOrNeverGetsSaysSo() throws Exception {
        // Saves a user whose id 9999 the server refuses, so the post fails without any login step.
        UserInfo unknown = new UserInfo();
        unknown.setUs_id(9999);
        User user = new User();
        user.setU(unknown);
        ((MyApplication) RuntimeEnvironment.getApplication()).saveUser(user);
        TabActivity form = customOrder();
        Screens.waitFor(() -> "失败".equals(Screens.toast()));
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());

        // Resetting toasts means the next wait matches a new failure toast, not the one already
        // shown.
        ShadowToast.reset();
        StandInServer.stop();
        try {
            customOrder();
            Screens.waitFor(() -> "失败".equals(Screens.toast()));
            // The latest alert dialog must not be left showing after the failure.
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            StandInServer.start();
        }
    }
}
