/*
 * Declares the two form-encoded POSTs relative to the base URL that BasePresenter sets; each field
 * becomes a body pair, e.g. phone=138&code=2&platformNo=JGSJ.
 */
package cn.cd100.com.jgsj.comm.retrofit;

import cn.cd100.com.jgsj.fun.model.LoginBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiStores {
    @FormUrlEncoded
    @POST("sendSms")
    Observable<Object> sendSms(@Field("platformNo") String platformNo, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("login")
    Observable<LoginBean> login(@Field("phone") String phone, @Field("code") String code, @Field("platformNo") String platformNo);
}
