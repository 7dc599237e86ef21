/*
 * Request object that preloads an existing order for a user, keyed by order ID. On state "200",
 * parser builds Info from content: it maps each object in the DefaultAddress array to an
 * AddressManagementBean, then copies the commodity, visitor type, owner and buyer-message strings.
 * On other states it sets TOAST from content's Error and returns null. ShopOrderLoadGouMai parses
 * the same reply shape but is keyed by commodity ID.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.AddressManagementBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 门店预加载当有费用
 */
@KeyConfig(key = "wylApiTwo/ShopOrder/ShopOrderLoad.ashx")
public class ShopOrderLoad  extends BaseAsyPost<ShopOrderLoad.Info> {

    /**
     * Takes an OrderID, whereas ShopOrderLoadGouMai takes a ComID for the same reply layout.
     */
    public ShopOrderLoad(String UserID, String OrderID,RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
        this.OrderID = OrderID;

    }

    // UserID;OrderID;
    public String UserID;
    public String OrderID;

    @Override
    protected Info parser(JSONObject jObj) {
        // Null only for a failed reply; success always gives an Info, even with no addresses.
        Info info = null;

        JSONObject content = jObj.optJSONObject("content");

        String state = jObj.optString("state");
        if (state.equals("200")) {

            info = new Info();

            //AddressManagementBean List
            JSONArray DefaultAddress = content.optJSONArray("DefaultAddress");
            // DefaultAddress is read as an array, so it may hold several addresses. A missing or
            // empty array leaves addressManagementBeens empty.
            if (DefaultAddress != null && DefaultAddress.length() > 0) {
                for (int i = 0; i < DefaultAddress.length(); i++) {

                    // Each address must be a JSON object, since jsonObject is dereferenced without
                    // a check.
                    JSONObject jsonObject = DefaultAddress.optJSONObject(i);
                    AddressManagementBean addressManagementBean = new AddressManagementBean();

                    addressManagementBean.UniqueIden = jsonObject.optString("UniqueIden");
                    addressManagementBean.consignee = jsonObject.optString("consignee");
                    addressManagementBean.detailedAddress = jsonObject.optString("detailedAddress");
                    addressManagementBean.isDefault = jsonObject.optString("isDefault");
                    addressManagementBean.contactNumber = jsonObject.optString("contactNumber");
                    addressManagementBean.zipCode = jsonObject.optString("zipCode");
                    addressManagementBean.region = jsonObject.optString("region");

                    // Addresses stay in reply order, so whichever one the server lists first is at
                    // index 0.
                    info.addressManagementBeens.add(addressManagementBean);

                }
            }

            // The scalar fields are read after the address loop. Missing keys become "".
            info.ComID = content.optString("ComID");
            info.ComName = content.optString("ComName");
            info.ComViceName = content.optString("ComViceName");
            info.ComChart = content.optString("ComChart");
            info.ComPrice = content.optString("ComPrice");
            info.TypeID = content.optString("TypeID");
            info.OwnerUser = content.optString("OwnerUser");
            info.BuyerMessage = content.optString("BuyerMessage");

        } else {
            // The same content object as in the success path, so it must be a JSON object here
            // too.
            TOAST = content.optString("Error");
        }
        return info;
    }

    /**
     * A non-static inner class, so creating one requires a ShopOrderLoad instance.
     */
    public class Info{

        public List<AddressManagementBean> addressManagementBeens = new ArrayList<>();

        public String ComID; // 商品id
        public String ComName; //商品名称
        public String ComViceName; //商品副标题
        public String ComChart; //商品图片
        public String ComPrice; //商品价格
        public String TypeID;  //查看访问者属于哪类  0-普通用户 1-门店用户
        public String OwnerUser; //商品拥有者唯一标识  当是普通用户时此处需要加好友或关注
        public String BuyerMessage; //买家留言
    }
}
