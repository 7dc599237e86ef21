package com.belrivel.wuyuelou;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.d;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class UserCache extends d {

    public UserCache(AppApplication app, String name) {
        super(app, name);
    }

    public void setUid(String uid) {
        a("uid", uid);
    }

    public String getUid() {
        return b("uid","200000");
    }
    public void setMobile(String mobile) {
        a("mobile", mobile);
    }

    public void setHaveChatRoom(boolean bool) {
        a("HaveChactRoom",bool);
    }
    public void setHyPassword(String password) {
        a("hyPassword",password);
    }

    public String getUserAvatar() {
        return b("user_avatar","");
    }

    public void setUserAvatar(String avatar) {
        a("user_avatar", avatar);
    }

    public String getUsername() {
        return b("username","");
    }

    public void setUsername(String username) {
        a("username", username);
    }

    /**
     * 保存是否为第一次打开至本地
     *
     * @param isFirst
     */
    public void setFirst(boolean isFirst){
        a("isFirst",isFirst);
    }

    /**
     * 获得是否为第一次打开
     *
     * @return
     */
    public boolean isFirst() {
        return b("isFirst",true);
    }

    /**
     * 清空用户信息
     */
    public void clearUserInfo() {
        a("hyPassword","");
        a("username","");
        a("user_avatar","");
        a("isPayPassword",false);
        a("usermoney","");
        // This resets uid to the same "200000" that getUid passes as its fallback. isFirst and
        // mobile are not touched.
        a("uid", "200000");
    }

    /*
    * 添加history
    * @key history的key
    * @str 需要添加的数据
    * @maxLength 最大存储数量
    * */
    public void addHistoryItem(String key,String str,int maxLength){
        // A null or blank entry is ignored. An existing equal entry is moved to the front rather
        // than duplicated.
        if(str!=null) {
            str = str.trim();
            if(!str.equals("")) {
                List<String> historyList = getHistoryList(key);
                if (historyList.contains(str)) {
                    historyList.remove(str);
                }
                //添加到首位
                historyList.add(0, str);
                // Only one item is dropped per call. E.g. with maxLength 3 and [b,c,d], adding a
                // gives [a,b,c].
                if (historyList.size() > maxLength) {
                    historyList.remove(historyList.size() - 1);
                }
                // Stored comma-joined with all spaces removed. E.g. [a, b c] is saved as a,bc.
                a(key,historyList.toString().replace(" ","").replace("[","").replace("]",""));
            }
        }
    }

    /*
    * 获取history
    * @key 索引
    *
    * return history列表
    * */
    public List<String> getHistoryList(String key){
        // A new ArrayList is returned because Arrays.asList is fixed size, and addHistoryItem
        // inserts into and removes from the result.
        List<String> tempList=new ArrayList<String>();
        // Any exception while reading yields an empty list, and so does an empty stored value. An
        // item containing a comma is read back as several items.
        try {
            String temp= b(key,"");
            if(!temp.equals("")) {
                tempList.addAll(Arrays.asList(temp.split(",")));
            }
        }catch (Exception e){}
        return tempList;
    }

    /*
    * 移除history
    * @key 索引
    * */
    public void clearHistory(String key){
        // The Set cast picks which overload of a receives the null.
        a(key, (Set) null);
    }
}
