/*
 * Static helpers that keep login data, the last login phone and a location triple in one private
 * SharedPreferences file named by USER_INFO. The login bean is stored as Gson JSON under USER_KEY
 * and read back by parsing that JSON. Any parse failure is printed and null is returned. Every
 * write uses apply, which is asynchronous, except the location save, which uses commit and blocks
 * until the data is written.
 */
package cn.cd100.com.jgsj.fun.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.cd100.com.jgsj.fun.model.LoginBean;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

public class SharedPrefUtil {

    private static final String USER_INFO = "DALIYUANUserInfo";
    private static final String USER_KEY = "DALIYUANserKEY";
    /**
     * SET_INFO, SET_KEY and ZFB_KEY are not read or written by any method in this class.
     */
    private static final String SET_INFO = "setInfo";
    private static final String SET_KEY = "setKEY";
    private static final String ZFB_KEY = "ZFB_KEY";


    public static void saveLoginInfo(Context context, LoginBean loginBean) {
        String strJson = new Gson().toJson(loginBean);
        //存储
        SharedPreferences preference = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        preference.edit().putString(USER_KEY, strJson).apply();
    }


    public static void removeLoginInfo(Context context) {
        SharedPreferences preference = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        preference.edit().remove(USER_KEY).apply();
    }

    public static LoginBean getLoginInfo(Context context) {
        SharedPreferences preference = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // A missing key yields an empty string, which still goes to the parser. Any exception
        // during parsing leaves loginBean null.
        String strJson = preference.getString(USER_KEY, "");
        LoginBean loginBean = null;
        try {
            loginBean = new Gson().fromJson(new JsonParser().parse(strJson), LoginBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginBean;
    }

    /**
     * 保存登录的手机号码
     *
     * @param loginPhone 用户的手机号码
     */
    public static void saveLoginPhone(Context context, String loginPhone) {
        //存储
        SharedPreferences preference = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        preference.edit().putString("LoginPhone", loginPhone).apply();

    }

    /**
     * 获取上次登录的手机号码
     */
    public static String getLoginPhone(Context context) {
        SharedPreferences preference = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        return preference.getString("LoginPhone", "");

    }

    /**
     * 删除登录手机号码
     */
    public static void removeLoginPhone(Context context) {
        SharedPreferences preference = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // The phone is overwritten with an empty string instead of being removed, so getLoginPhone
        // returns "" in both cases.
        preference.edit().putString("LoginPhone", "").apply();
    }


    //保存定位的省市县
    public static void setSaveLocation(Context context, String province, String city, String country) {
        // The location keys share the login file, and removeLoginInfo leaves them untouched
        // because it removes only USER_KEY.
        SharedPreferences sharedPre = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString("province", province);//省份
        editor.putString("city", city);//城市
        editor.putString("country", country);//县市
        // commit writes on the calling thread and returns a success flag, which is ignored here.
        editor.commit();
    }
}
