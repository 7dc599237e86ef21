// Stand-in for the app's API server (https://api.example/wylApi/), which cannot be had: see ApiServer.
package server;

import org.json.JSONArray;

import server.ApiServer.Params;
import server.ApiServer.Refusal;

/**
 * The home tab's banners, each with what its jump position links to: the site's type, state and
 * name for a site (2) or a lot's site (3), the shop's name for a shop (5).
 */
class Home {

    private final Store store;

    private final Auctions auctions;

    Home(Store store, Auctions auctions) {
        this.store = store;
        this.auctions = auctions;
    }

    Object banners(Params p) throws Refusal {
        JSONArray list = new JSONArray();
        for (Store.Banner banner : store.banners) {
            Store.AuctionSite site = null;
            if ("2".equals(banner.jumpPosition)) {
                site = store.sites.get(banner.information);
            } else if ("3".equals(banner.jumpPosition) && store.lots.containsKey(banner.information)) {
                site = store.sites.get(store.lots.get(banner.information).auctionSiteID);
            }
            if (site != null) {
                auctions.settle(site);
            }
            Store.Shop shop = "5".equals(banner.jumpPosition) ? store.shops.get(banner.information) : null;
            list.put(Store.json("HomeID", banner.homeID, "displayPicImg", banner.displayPicImg, "backImg", banner.backImg,
                    "jumpPosition", banner.jumpPosition, "information", banner.information,
                    "auctionType", site == null ? "" : site.auctionType, "Astate", site == null ? "" : auctions.astate(site),
                    "AuctionSiteName", site == null ? "" : site.auctionSiteName, "ShopName", shop == null ? "" : shop.shopName));
        }
        return list;
    }
}
