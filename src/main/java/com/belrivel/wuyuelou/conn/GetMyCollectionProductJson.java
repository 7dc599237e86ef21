/*
 * Builds an Info with one AuctionProductBean per element of content, copying its string fields and
 * its nested GiveThumbsUpList array. The constructor keeps the user ID and page as public fields
 * and passes the listener to BaseAsyPost. parser succeeds only when state reads "200"; any other
 * state leaves the result null and copies the content object's Error text into the inherited TOAST
 * field.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.AuctionProductBean;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "User/MyUser/GetMyCollectionCommodityList.ashx")
public class GetMyCollectionProductJson extends BaseAsyPost<GetMyCollectionProductJson.Info> {

    public String UserID;

    public String page;

    /**
     * Both values are stored unchanged; nothing here checks for null or empty strings.
     */
    public GetMyCollectionProductJson(String uid,String page,RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID=uid;
        this.page=page;
    }

    public static class Info {
        public List<AuctionProductBean> auctionProductBeen = new ArrayList<AuctionProductBean>();
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info=null;
        // optString renders a numeric state as text, so a state of 200 sent as a number also
        // matches "200".
        if (jsonObject.optString("state").equals("200")){
            info=new Info();
            JSONArray content=jsonObject.optJSONArray("content");
            // A missing, non-array or empty content still yields a non-null Info with an empty
            // list, unlike the null returned on failure.
            if (content!=null && content.length()>0){
                JSONObject temp;
                AuctionProductBean auctionProductBean;
                JSONArray tempArray;
                // Records are appended in array order; each optString gives an empty string for a
                // key the element lacks, so a partly filled record is still added.
                for (int a=0;a<content.length();a++){
                    temp=content.optJSONObject(a);
                    auctionProductBean=new AuctionProductBean();
                    auctionProductBean.comName=temp.optString("comName");
                    auctionProductBean.startTimeDay=temp.optString("startTimeDay");
                    auctionProductBean.startTimeHour=temp.optString("startTimeHour");
                    auctionProductBean.startingPrice=temp.optString("startingPrice");
                    auctionProductBean.marketValPrice=temp.optString("marketValPrice");
                    auctionProductBean.crowdOnlookers=temp.optString("crowdOnlookers");
                    auctionProductBean.comImg=temp.optString("comImg");
                    auctionProductBean.IsDisplay=temp.optString("IsDisplay");
                    auctionProductBean.comID=temp.optString("comID");
                    auctionProductBean.bidNumber=temp.optString("bidNumber");
                    auctionProductBean.GiveThumbsUpNum=temp.optString("GiveThumbsUpNum");
                    auctionProductBean.IsGiveThumbsUp=temp.optString("IsGiveThumbsUp");
                    auctionProductBean.transactionPrice=temp.optString("transactionPrice");
                    auctionProductBean.statex=temp.optString("statex");
                    auctionProductBean.sTime=temp.optString("sTime");
                    auctionProductBean.zTime=temp.optString("zTime");
                    auctionProductBean.comViceName=temp.optString("comViceName");
                    auctionProductBean.AuctionType=temp.optString("AuctionType");
                    auctionProductBean.Astate=temp.optString("Astate");
                    auctionProductBean.productProfile=temp.optString("productProfile");

                    // Entries go into the bean's own GiveThumbsUpList in array order, each read
                    // with optString, so a number such as 7 is stored as "7"; a missing or empty
                    // array adds nothing.
                    tempArray=temp.optJSONArray("GiveThumbsUpList");
                    if (tempArray!=null && tempArray.length()>0){
                        for (int b=0;b<tempArray.length();b++){
                            auctionProductBean.GiveThumbsUpList.add(tempArray.optString(b));
                        }
                    }
                    info.auctionProductBeen.add(auctionProductBean);
                }
            }
        }else {
            // info is left null here, so the caller gets only the Error text through TOAST.
            TOAST=jsonObject.optJSONObject("content").optString("Error");
        }
        return info;
    }
}
