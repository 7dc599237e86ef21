/*
 * Stores user and app data as named key-value preferences through PrefStore, one instance per
 * store name. Getters supply defaults when a key is absent, and clearUserInfo resets the login
 * fields. History lists are kept under a caller-given key as one comma-joined string, which
 * addHistoryItem rewrites using getHistoryList.
 */
package com.belrivel.wuyuelou;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.PrefStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserCache extends PrefStore {

    public UserCache(AppApplication app, String name) {
        super(app, name);
    }

    public void setUserId(String uid) {
        putString("uid", uid);
    }

    public String getUserId() {
        // Defaults to 200000, the same value clearUserInfo writes, so a cleared user and a
        // never-set user read back alike.
        return getString("uid","200000");
    }
    public void setMobile(String mobile) {
        putString("mobile", mobile);
    }

    /** The phone the user signed in with: it is kept as the chat user name (setUserName). */
    public String getUserPhone() {
        return getString("username", "");
    }

    public void setNickName(String nickName) {
        putString("nickName", nickName);
    }

    public void setHaveChatRoom(boolean bool) {
        putBoolean("HaveChactRoom",bool);
    }
    public void setPassword(String password) {
        putString("hyPassword",password);
    }

    public String getUserAvatar() {
        return getString("user_avatar","");
    }

    public void setUserAvatar(String avatar) {
        putString("user_avatar", avatar);
    }

    public String getUsername() {
        return getString("username","");
    }

    public void setUserName(String username) {
        putString("username", username);
    }

    /**
     * 保存是否为第一次打开至本地
     *
     * @param isFirst
     */
    public void setFirst(boolean isFirst){
        putBoolean("isFirst",isFirst);
    }

    /**
     * 获得是否为第一次打开
     *
     * @return
     */
    public boolean isFirst() {
        // Returns true until setFirst(false) is stored, so a fresh install counts as a first open.
        return getBoolean("isFirst",true);
    }

    /**
     * 清空用户信息
     */
    public void clearUserInfo() {
        // Resets values rather than removing keys. nickName, mobile and the chat-room flag are
        // left as they are.
        putString("hyPassword","");
        putString("username","");
        putString("user_avatar","");
        putBoolean("isPayPassword",false);
        putString("usermoney","");
        putString("uid", "200000");
    }

    /*
    * 添加history
    * @key history的key
    * @str 需要添加的数据
    * @maxLength 最大存储数量
    * */
    public void addHistoryItem(String key,String str,int maxLength){
        // Null or blank input is ignored. An existing equal entry is moved to the front instead of
        // being duplicated, and one trailing item is dropped when the list exceeds maxLength. With
        // a,b stored and maxLength 2, adding c gives [c, a, b], then c,a after the drop.
        if(str!=null) {
            str = str.trim();
            if(!str.equals("")) {
                List<String> historyList = getHistoryList(key);
                if (historyList.contains(str)) {
                    historyList.remove(str);
                }
                //添加到首位
                historyList.add(0, str);
                if (historyList.size() > maxLength) {
                    historyList.remove(historyList.size() - 1);
                }
                // List.toString gives [c, a]; stripping spaces and brackets leaves c,a, the format
                // that getHistoryList splits on commas.
                putString(key,historyList.toString().replace(" ","").replace("[","").replace("]",""));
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
        // Copies into an ArrayList because Arrays.asList has a fixed size, and addHistoryItem
        // removes and inserts on the result. An empty string gives an empty list, and any
        // exception is swallowed, returning the list as built so far.
        List<String> tempList=new ArrayList<String>();
        try {
            String temp= getString(key,"");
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
        // A null set removes the key, so the history reads back empty.
        putStringSet(key, null);
    }
}
