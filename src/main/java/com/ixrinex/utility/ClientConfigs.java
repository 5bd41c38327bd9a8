/*
 * Holds app-wide constants: server URLs, client credentials, the preferences encryption password,
 * payment endpoint paths, an SMS number, a result code and an OTP delimiter.
 */
package com.ixrinex.utility;

public class ClientConfigs {
    //client
    /*
        IMPORTANT DATA
     */
    // base url, from the setting ixrinex.base_url when it is given
    public static final String BASE_URL = System.getProperty("ixrinex.base_url", "https://appserver.example/web/");
    /**
     * Built by appending "api/v1/" to BASE_URL, so the base must end with a slash; a base ending
     * in web/ gives web/api/v1/.
     */
    public static final String REST_API_BASE_URL = BASE_URL + "api/v1/";
    public static final String CLIENT_ID = "A";
    public static final String CLIENT_KEY = "B";
    /**
     * ResetPassActivity opens its encrypted preferences with this password.
     */
    public static final String encrypt_code = "ENCRYPTION_PASSWORD_PLACEHOLDER";
    //endpoint
    public static final String PAY_ADDRESS = "api/pay/action";
    public static final String SUCCESS_ADDRESS = "/web/api/pay/bankback";
    public static final String FAILED_ADDRESS = "/web/api/pay/failed";

    public static final String SMS_NUM = "+9800000000000000";

    public static final int RESULT_BACK_PAYMENT = 1001;

    public static final String OTP_DELIMITER = ":";

}
