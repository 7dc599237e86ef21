/*
 * Drives the consignment form end to end as a signed-in buyer, from the shop tab's tile to the
 * stored request. The form is submitted three times, each time with one more gap filled, and the
 * toast shown after each attempt is checked. After the third attempt the request the server
 * recorded is checked field by field, and its uploaded chart image is fetched back from the
 * server.
 */
package com.belrivel.wuyuelou.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.MainActivity;
import com.belrivel.wuyuelou.activity.PawnReleaseActivity;
import com.belrivel.wuyuelou.fragment.ShopFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import cn.finalteam.galleryfinal.GalleryFinal;
import server.Store;

/** The consignment (寄卖) form opened from the business district's banner. */
public class PawnReleaseTest extends MarketTest {

    /**
     * Index i of this array pairs with index i of the test's values array, so the two must keep
     * the same order.
     */
    private static final int[] FIELDS = {R.id.et_01, R.id.et_02, R.id.et_03, R.id.et_04, R.id.et_05, R.id.et_06,
            R.id.et_07, R.id.et_08, R.id.et_09, R.id.et_10, R.id.et_11, R.id.et_12};

    @Test
    public void theFormSendsItsTwelveFieldsAndPhotos_missingFieldsAndTooFewPhotosAreRefusedFirst() throws Exception {
        signIn(BUYER, "123456");
        MainActivity main = businessDistrict();
        // Opening the form goes through the business district's shop fragment, exactly as a user
        // would tap it.
        fragment(main.getSupportFragmentManager(), ShopFragment.class).getView().findViewById(R.id.iv_02).performClick();
        PawnReleaseActivity form = next(main, PawnReleaseActivity.class);
        String[] values = {"明 宣德炉", "铜 带底座", "包浆完好", "12", "10", "8", "1500", "明代", "20000", "家传旧藏",
                "张三", "13800000000"};
        for (int i = 0; i < FIELDS.length; i++) {
            // Index 7 is et_08, which is left empty so that the first refusal concerns the year
            // field.
            if (i != 7) {
                ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
            }
        }
        form.findViewById(R.id.bt_01).performClick();
        assertEquals("请输入商品年份", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_08)).setText(values[7]);
        // Five photos is one short of the six the form requires.
        pickPhotos(form, 5);
        clickLater(form.findViewById(R.id.bt_01));
        assertEquals("产品图最少6张", ShadowToast.getTextOfLatestToast());

        // Three more photos make eight, the count the stored request must hold.
        pickPhotos(form, 3);
        clickLater(own(form, R.id.recycle, R.id.iv_02));
        // A full-size camera photo is sent reduced, not decoded whole.
        assertTrue(GalleryFinal.choose(photo(0xFFAA7733, 4000, 3000)));
        idle();
        clickLater(form.findViewById(R.id.bt_01));
        await(toastIs("提交成功，请等待工作人员与您联系"));
        assertTrue(form.isFinishing());
        assertEquals(1, server.store.pawnRequests.size());
        Store.PawnRequest request = server.store.pawnRequests.get(0);
        assertEquals(BUYER, request.ownerUser);
        assertEquals("明 宣德炉", request.comName);
        assertEquals("铜 带底座", request.comViceName);
        assertEquals("包浆完好", request.productPhase);
        assertEquals("12", request.comLong);
        assertEquals("1500", request.comWeight);
        assertEquals("明代", request.particularYear);
        // The price is compared as the number 20000, while the other fields are compared as the
        // text that was typed.
        assertEquals(20000, request.comPrice);
        assertEquals("家传旧藏", request.comDescribe);
        assertEquals("张三", request.contactsUser);
        assertEquals("13800000000", request.contactsTel);
        assertEquals(8, request.images.size());
        assertTrue(request.comChart.startsWith("/upload/"));
        assertEquals(2000, ImageIO.read(new URL("http://127.0.0.1:" + server.port() + request.comChart)).getWidth());
    }

    /** Taps the add tile and hands the picker that many photos. */
    private static void pickPhotos(PawnReleaseActivity form, int count) throws Exception {
        RecyclerView photos = (RecyclerView) form.findViewById(R.id.recycle);
        // The last row of the photo list is the tile that opens the picker.
        row(photos, photos.getAdapter().getItemCount() - 1).performClick();
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            // Each photo gets a different colour value, 0x1000 apart.
            files[i] = photo(0xFF336699 + i * 0x1000);
        }
        assertTrue(GalleryFinal.choose(files));
        idle();
    }
}
