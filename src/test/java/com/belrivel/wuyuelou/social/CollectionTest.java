/*
 * Checks the collector's collections screen. One collection each of kind "site", "lot" and "goods"
 * is seeded into the store. For each tab the test checks the row text and the extras of the
 * activity the row starts. It then removes the goods entry through the confirmation dialog and
 * checks that only that store record is gone.
 */
package com.belrivel.wuyuelou.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AuctionActivity;
import com.belrivel.wuyuelou.activity.AuctionDetailsActivity;
import com.belrivel.wuyuelou.activity.MyCollectionActivity;
import com.belrivel.wuyuelou.activity.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import server.Store;

/** My collections: the sites, lots and goods tabs, each row's screen, and removing goods. */
public class CollectionTest extends SocialTest {

    /** A collection made earlier (the heart of the auction screens or of the product page). */
    private void collect(String kind, String targetID) {
        // Written straight into server.store.collections, so the screen finds it on its first
        // load.
        Store.Collection collection = new Store.Collection();
        collection.userID = user(COLLECTOR).userID;
        collection.kind = kind;
        collection.targetID = targetID;
        collection.createdAt = System.currentTimeMillis();
        server.store.collections.add(collection);
    }

    @Test
    public void myCollectionsListEachKindOpenItsScreenAndRemoveGoodsAfterTheConfirmation() throws Exception {
        // Takes the first site, lot and goods in the iteration order of each map.
        Store.AuctionSite site = server.store.sites.values().iterator().next();
        Store.Lot lot = server.store.lots.values().iterator().next();
        final Store.Goods goods = server.store.goods.values().iterator().next();
        collect("site", site.auctionSiteID);
        collect("lot", lot.comID);
        collect("goods", goods.comID);
        MyCollectionActivity screen = fromCentre(COLLECTOR, R.id.ll_collection, MyCollectionActivity.class);

        RecyclerView sites = page(screen, 0, R.id.recycler);
        await(rows(sites, 1));
        assertEquals(site.auctionSiteName, text(row(sites, 0), R.id.tv_04));
        row(sites, 0).performClick();
        // A site row opens the auction screen with that site's ID.
        assertEquals(site.auctionSiteID, started(screen, AuctionActivity.class).getStringExtra("AuctionSiteID"));

        RecyclerView lots = page(screen, 1, R.id.recycler);
        await(rows(lots, 1));
        assertEquals(lot.comName, text(row(lots, 0), R.id.tv_04));
        row(lots, 0).performClick();
        Intent detail = started(screen, AuctionDetailsActivity.class);
        assertEquals(lot.comID, detail.getStringExtra("comID"));
        // A lot row opens the details screen with auctionType set to true.
        assertTrue(detail.getBooleanExtra("auctionType", false));

        final RecyclerView goodsList = page(screen, 2, R.id.recycle);
        // The goods tab is awaited at two rows here and at one row after the removal.
        await(rows(goodsList, 2));
        assertEquals(goods.comName, text(row(goodsList, 0), R.id.tv_01));
        row(goodsList, 0).performClick();
        Intent product = started(screen, ProductDetailsActivity.class);
        assertEquals(goods.comID, product.getStringExtra("ComID"));
        // The ShopID extra carries the goods' ownerUser.
        assertEquals(goods.ownerUser, product.getStringExtra("ShopID"));

        row(goodsList, 0).findViewById(R.id.bt_01).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The message is read from the dialog's root view through the same view ID.
        assertEquals("是否取消收藏？", text(confirm.findViewById(R.id.content_delete).getRootView(), R.id.content_delete));
        confirm.findViewById(R.id.affirm_delete).performClick();
        await(toastIs("取消收藏成功"));
        await(rows(goodsList, 1));
        // No "goods" collection remains, and the site and lot entries are left, which gives a size
        // of 2.
        for (Store.Collection collection : server.store.collections) {
            assertFalse(collection.kind.equals("goods"));
        }
        assertEquals(2, server.store.collections.size());
    }
}
