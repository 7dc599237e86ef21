/*
 * Request object for the order-creation preload, keyed by user and commodity. On state "200",
 * parser returns an Info listing every object in content's DefaultAddress array as an
 * AddressManagementBean, plus the commodity, visitor type, owner and buyer-message strings.
 * Otherwise it sets TOAST from content's Error and returns null. The parsing matches ShopOrderLoad
 * step for step; only the endpoint and the ComID parameter differ.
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
 * 创建订单
 */
@KeyConfig(key = "wylApiTwo/ShopOrder/ShopOrderLoadGouMai.ashx")
public class ShopOrderLoadGouMai   extends BaseAsyPost<ShopOrderLoadGouMai.Info> {

    /**
     * ComID is the commodity to buy; no order ID exists yet at this point.
     */
    public ShopOrderLoadGouMai(String UserID, String ComID,RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
        this.ComID = ComID;

    }

    // UserID;ComID;
    public String UserID;
    public String ComID;


    @Override
    protected Info parser(JSONObject jObj) {
        // Stays null unless state reads as "200" through optString.
        Info info = null;

        JSONObject content = jObj.optJSONObject("content");

        String state = jObj.optString("state");
        if (state.equals("200")) {

            info = new Info();

            //AddressManagementBean List
            JSONArray DefaultAddress = content.optJSONArray("DefaultAddress");
            // Missing, non-array or empty DefaultAddress leaves the address list empty but the
            // Info still non-null.
            if (DefaultAddress != null && DefaultAddress.length() > 0) {
                for (int i = 0; i < DefaultAddress.length(); i++) {

                    // Elements must be JSON objects, because non-objects give null and are then
                    // read from unchecked.
                    JSONObject jsonObject = DefaultAddress.optJSONObject(i);
                    AddressManagementBean addressManagementBean = new AddressManagementBean();

                    addressManagementBean.UniqueIden = jsonObject.optString("UniqueIden");
                    addressManagementBean.consignee = jsonObject.optString("consignee");
                    addressManagementBean.detailedAddress = jsonObject.optString("detailedAddress");
                    addressManagementBean.isDefault = jsonObject.optString("isDefault");
                    addressManagementBean.contactNumber = jsonObject.optString("contactNumber");
                    addressManagementBean.zipCode = jsonObject.optString("zipCode");
                    addressManagementBean.region = jsonObject.optString("region");

                    // Appended in array order, so index i of the list mirrors DefaultAddress[i].
                    info.addressManagementBeens.add(addressManagementBean);

                }
            }

            // Filled after the addresses. An absent key gives "", not null.
            info.ComID = content.optString("ComID");
            info.ComName = content.optString("ComName");
            info.ComViceName = content.optString("ComViceName");
            info.ComChart = content.optString("ComChart");
            info.ComPrice = content.optString("ComPrice");
            info.TypeID = content.optString("TypeID");
            info.OwnerUser = content.optString("OwnerUser");
            info.BuyerMessage = content.optString("BuyerMessage");

        } else {
            // Content is needed as a JSON object on this branch too.
            TOAST = content.optString("Error");
        }
        return info;
    }

    /**
     * A non-static inner class tied to the enclosing ShopOrderLoadGouMai instance that parser runs
     * on.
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
