// Stand-in for the app's API server (https://api.example/wylApi/), which cannot be had: see ApiServer.
package server;

import org.json.JSONArray;

import server.ApiServer.Params;
import server.ApiServer.Refusal;

import java.util.ArrayList;
import java.util.List;

/**
 * The address book endpoints of the API server stand-in: list, add, edit, delete and set the
 * default. A user's first address is the default, and there is at most one default.
 */
class Addresses {

    private final Store store;

    Addresses(Store store) {
        this.store = store;
    }

    /** The user's addresses, the default first; a guest has none. */
    Object list(Params p) {
        List<Store.Address> own = own(p.get("UserID"));
        JSONArray list = new JSONArray();
        for (Store.Address address : own) {
            if (address.isDefault.equals("1")) {
                list.put(json(address));
            }
        }
        for (Store.Address address : own) {
            if (!address.isDefault.equals("1")) {
                list.put(json(address));
            }
        }
        return list;
    }

    Object add(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Address address = new Store.Address();
        address.uniqueIden = store.nextId();
        address.userID = user.userID;
        address.isDefault = Store.flag(own(user.userID).isEmpty());
        address.createdAt = store.clock();
        fill(address, p);
        store.addresses.put(address.uniqueIden, address);
        return Store.json("Error", "添加成功");
    }

    Object update(Params p) throws Refusal {
        fill(owned(p), p);
        return Store.json("Error", "修改成功");
    }

    /** Deleting the default makes the oldest remaining address the default. */
    Object delete(Params p) throws Refusal {
        Store.Address address = owned(p);
        store.addresses.remove(address.uniqueIden);
        List<Store.Address> rest = own(address.userID);
        if (address.isDefault.equals("1") && !rest.isEmpty()) {
            rest.get(0).isDefault = "1";
        }
        return Store.json("Error", "删除成功");
    }

    /** isDefault "1" makes this address the only default; "0" clears it. */
    Object setDefault(Params p) throws Refusal {
        Store.Address address = owned(p);
        if (p.get("isDefault").equals("1")) {
            for (Store.Address other : own(address.userID)) {
                other.isDefault = "0";
            }
            address.isDefault = "1";
        } else if (p.get("isDefault").equals("0")) {
            address.isDefault = "0";
        } else {
            throw new Refusal("参数错误");
        }
        return Store.json("Error", "设置成功");
    }

    private List<Store.Address> own(String userID) {
        List<Store.Address> own = new ArrayList<Store.Address>();
        for (Store.Address address : store.addresses.values()) {
            if (address.userID.equals(userID)) {
                own.add(address);
            }
        }
        return own;
    }

    private Store.Address owned(Params p) throws Refusal {
        Store.User user = store.loggedIn(p.get("UserID"));
        Store.Address address = store.addresses.get(p.get("UniqueIden"));
        if (address == null || !address.userID.equals(user.userID)) {
            throw new Refusal("地址不存在");
        }
        return address;
    }

    private static void fill(Store.Address address, Params p) throws Refusal {
        if (p.get("consignee").trim().isEmpty()) {
            throw new Refusal("请输入收货人姓名");
        }
        if (!p.get("contactNumber").matches("1\\d{10}")) {
            throw new Refusal("请输入正确的手机号码");
        }
        if (p.get("region").trim().isEmpty()) {
            throw new Refusal("请选择所在地区");
        }
        if (p.get("detailedAddress").trim().isEmpty()) {
            throw new Refusal("请填写详细地址");
        }
        address.consignee = p.get("consignee");
        address.contactNumber = p.get("contactNumber");
        address.zipCode = p.get("zipCode");
        address.region = p.get("region");
        address.detailedAddress = p.get("detailedAddress");
    }

    private static Object json(Store.Address address) {
        return Store.json("UniqueIden", address.uniqueIden, "consignee", address.consignee,
                "detailedAddress", address.detailedAddress, "isDefault", address.isDefault,
                "contactNumber", address.contactNumber, "zipCode", address.zipCode, "region", address.region);
    }
}
