/*
 * Gson target of the login response; only token is read, e.g. {"token":"t"} gives token t.
 */
package cn.cd100.com.jgsj.fun.model;

public class LoginBean {
    public String token;
}
