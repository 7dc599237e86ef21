/*
 * Holds only a ComID and overrides no parser, so reply handling comes from BaseAsyPost.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

/**
 * 获取参数商品
 */
@KeyConfig(key = "Gather/ComGather.ashx")
public class ComGatherJson extends BaseAsyPost {

    /**
     * 商品ID
     */
    public String ComID;

    public ComGatherJson(String ComID, RequestListener lis) {
        super(lis);
        this.ComID = ComID;
    }

}
