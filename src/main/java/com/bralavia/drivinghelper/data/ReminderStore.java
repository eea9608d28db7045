/*
 * Persists a reminder's date, date-time text, colour and button text in the private "remind"
 * preferences of an Activity. Each setter commits its key at once, and the string getters fall
 * back to an empty string.
 */
package com.bralavia.drivinghelper.data;

import android.app.Activity;
import android.content.SharedPreferences;

//ReminderStore 提醒存储
public class ReminderStore {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Needs an Activity rather than any Context. The editor is made once here and reused by every
     * setter.
     */
    public ReminderStore(Activity activity){
        prefs = activity.getSharedPreferences("remind", Activity.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    /***
     * 设置日期
     * @param date
     */
    public void setDate(String date){
        this.editor.putString("date",date);
        editor.commit();
    }

    public String getDate(){
        return this.prefs.getString("date","");
    }

    /***
     * 设置颜色
     * @param color
     */
    public void setColor(int color){
        this.editor.putInt("color",color);
        editor.commit();
    }

    public int getColor() {
        // Returns 0 when no colour is stored, so a stored 0 cannot be told apart from an unset
        // colour.
        return this.prefs.getInt("color", 0);
    }


    /***
     * 设置日期时间
     * @param content
     */
    public void setDateTime(String content){
        this.editor.putString("dateTime",content);
        editor.commit();
    }

    public String getDateTime(){
        return this.prefs.getString("dateTime","");
    }

    /***
     * 设置按钮文字
     * @param btText
     */
    public void setBtText(String btText){
        this.editor.putString("btText",btText);
        editor.commit();
    }

    /***
     * 获取按钮文字
     * @return
     */
    public String getBtText(){
        return this.prefs.getString("btText","");
    }
}
