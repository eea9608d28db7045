/*
 * Persists user name, uid, token, nickname, a past_time string and a long exit time in the private
 * "userInfo" preferences of an Activity. Setters commit one key each through the editor made in
 * the constructor. String getters return an empty string when nothing is stored.
 */
package com.bralavia.drivinghelper.data;

import android.app.Activity;
import android.content.SharedPreferences;

public class UserInfoStore {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public UserInfoStore(Activity activity){
        prefs = activity.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    /***
     * 设置用户名
     * @param userName
     */
    public void setUserName(String userName){
        this.editor.putString("user_name",userName);
        editor.commit();
    }

    public String getUserName(){
        return this.prefs.getString("user_name","");
    }

    /***
     * 设置用户id
     * @param userId
     */
    public void setUid(String userId){
        // The parameter is named userId but the key is "uid", and getUid reads that same key.
        this.editor.putString("uid",userId);
        editor.commit();
    }

    public String getUid(){
        return this.prefs.getString("uid","");
    }

    /***
     * 设置用户token
     * @param token
     */
    public void setToken(String token){
        this.editor.putString("token",token);
        editor.commit();
    }

    /***
     * 获取用户token
     * @return  用户token
     */
    public String getToken(){
        return this.prefs.getString("token","");
    }

    /***
     * 设置past_time
     * @param pastTime
     */
    public void setPastTime(String pastTime){
        this.editor.putString("past_time",pastTime);
        editor.commit();
    }

    /***
     * 获取past_time
     * @return
     */
    public String getPastTime(){

        return this.prefs.getString("past_time","");
    }

    /***
     * 设置用户昵称
     * @param nickName
     */
    public void setNickName(String nickName){
        this.editor.putString("nick_name", nickName);
        editor.commit();
    }

    public String getNickName(){
        return this.prefs.getString("nick_name","");
    }

    /***
     * 设置退出时间
     * @param exitTime
     */
    public void setExitTime(Long exitTime){
        // exitTime is a boxed Long, so passing null throws a NullPointerException when it is
        // unboxed for putLong.
        this.editor.putLong("exit_time",exitTime);
        editor.commit();
    }

    /***
     * 获取退出时间
     * @return  退出时间
     */
    public long getExitTime(){
        // Returns 0 when no exit time was ever stored.
        return this.prefs.getLong("exit_time", 0);
    }
}
