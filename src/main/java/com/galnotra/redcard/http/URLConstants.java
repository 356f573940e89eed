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

     /**
      * With the system property redcard.server set (e.g. "http://127.0.0.1:8099") an http(s) url
      * keeps its path and query but goes to that base; unset or empty leaves it as written, and so
      * are other schemes (res, file ...).
      */
     public static String redirect(String url) {
          String server = System.getProperty("redcard.server", "");
          if (server.isEmpty() || url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
               return url;
          }
          int hostStart = url.indexOf("://");
          int pathStart = url.indexOf('/', hostStart + 3);
          if (server.endsWith("/")) {
               server = server.substring(0, server.length() - 1);
          }
          return server + (pathStart < 0 ? "/" : url.substring(pathStart));
     }

}
