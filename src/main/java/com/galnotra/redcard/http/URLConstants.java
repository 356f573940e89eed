package com.galnotra.redcard.http;

/**
 * Desc : 里面放置所有的请求服务器的地址
 */

public class URLConstants {
     public static final String SERVICE_IP = "https://app.example/";
     public static final String FILE_SERVICE_URL = "https://app.example/schcommonweb/weedfs/rdownload/";
     public static final String UPLOAD_FILE = "https://app.example/schcommonweb/weedfs/upload";
     public static final String DEFAULTPREFIX = "api/v2/"; // api 前缀
     public static final String SERVICE_WISDOMREDNET = SERVICE_IP + DEFAULTPREFIX;
     /**
      * SERVICE, SERVICE_WISDOMREDNET and RADIO_SERVICE are the same string: SERVICE_IP plus
      * "api/v2/". The trailing slash lets relative paths follow api/v2/.
      */
     public static final String SERVICE = SERVICE_IP + DEFAULTPREFIX;
     public static final String LOGIN_URL_PREFIX = SERVICE + "wisdomschool/phone/login/";
     public static final String IM_URL_PREFIX = SERVICE + "wisdomschool/phone/contacts/";
     public static final String RADIO_SERVICE = SERVICE_IP + DEFAULTPREFIX;

}
