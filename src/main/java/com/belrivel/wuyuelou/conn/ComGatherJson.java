package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.d;
import com.fenrilio.helper.request.b_2;

/**
 * 获取参数商品
 */
@d(a = "Gather/ComGather.ashx")
public class ComGatherJson extends BaseAsyPost {

    /**
     * 商品ID
     */
    public String ComID;

    /**
     * No parser override here; response handling is left entirely to BaseAsyPost.
     */
    public ComGatherJson(String ComID, b_2 lis) {
        super(lis);
        this.ComID = ComID;
    }

}
