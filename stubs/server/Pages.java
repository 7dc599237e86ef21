// Stand-in for the app's API server (https://api.example/wylApi/), which cannot be had: see ApiServer.
package server;

import server.ApiServer.Params;
import server.ApiServer.Refusal;

/**
 * The single-page endpoint of the API server stand-in: the served path of a page by its key
 * (gywm about, lxwm contact, rla agreement, bzjcpgz bond rules, bn bidding notes, np payment notes).
 */
class Pages {

    private final Store store;

    Pages(Store store) {
        this.store = store;
    }

    Object page(Params p) throws Refusal {
        String path = store.singlePages.get(p.get("singlePageIde"));
        if (path == null) {
            throw new Refusal("页面不存在");
        }
        return Store.json("singlePageIde", path);
    }
}
