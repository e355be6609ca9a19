/*
 * Key names for stored values, grouped as login user data, IM credentials, resource and service
 * flags, patch checksum, retry state and environment switching.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf;

public class SpfKey {

    /*登录用户信息：*/
    public static String account = "account";
    /**
     * Fields are static but not final, so any code can reassign a key and change which entry later
     * reads and writes use.
     */
    public static String checks = "checks";
    public static String agentId = "agentId";
    public static String token = "token";
    public static String timestamp = "timestamp";

    public static String imAccount = "imAccount";
    public static String imPassword = "imPassword";
    public static String isValidAccount = "isValidAccount";
    public static String clientId = "clientId";

    public static String loadresources = "loadresources";
    public static String hasCustomerService = "hasCustomerService";
    public static String readContactAgentIdJson = "readContactAgentIdJson";

    public static String patchMd5 = "patchMd5";

    public static String isPressedReload = "isPressedReload";// 是否点击过 [重试]

    public static String ENVIRONMENT = "environment";// 环境切换
    public static String ENVIRONMENTV = "environmentv";// 环境切换判断用的变量
    public static String ENVIRONMENTWEB = "environmentweb";// 环境切换的web地址

}
