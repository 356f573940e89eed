/*
 * Static helpers for string checks, time, date and size formatting, building image, music and
 * resource URLs, multipart upload bodies, Unicode escaping, and login, role and device checks. The
 * login, role and device checks read strings from CacheData by key, so their answers depend on
 * whatever last wrote those keys. The role helpers go through checkRole, which turns a missing
 * value into null. The image helpers turn a bare stored path into a download URL passed through
 * URLConstants.redirect and leave other sources unchanged. No method keeps state of its own.
 */
package com.galnotra.redcard.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.galnotra.redcard.App;
import com.galnotra.redcard.http.URLConstants;
import com.galnotra.redcard.widget.gson.JsonUtils;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommonUtils {


    /**
     * Treats null, the empty string and the literal text "null" in any case as empty, so "NULL"
     * gives true, while " " gives false because nothing is trimmed.
     */
    public static boolean isEmpty(String source) {
        return source == null || source.length() == 0 || source.equalsIgnoreCase("null") || source.isEmpty() || source.equals("");
    }

    /**
     * 获取 ActionBar 高度
     * @param context 上下文
     */
    public static int getToolbarHeight(Context context){
        // Reads actionBarSize from the context's current theme; getDimension converts it to pixels
        // and falls back to 0 when the theme does not define it, and recycle hands the array back
        // after reading.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBarHeight = (int) typedArray.getDimension(0, 0);
        typedArray.recycle();
        return actionBarHeight;
    }


    /**
     * Takes milliseconds and returns mm:ss. For example, 125000 becomes 125 s, which is minute 2
     * and second 5, so "02:05". Hours are dropped by the modulo, so 3725000 also gives "02:05",
     * and any negative input gives "00:00".
     */
    public static String convertTime(int duration) {
        String time = "";
        if (duration < 0) {
            time = String.valueOf("00:00");
        } else {
            duration /= 1000;
            int minute = duration / 60;
            minute %= 60;
            int second = duration % 60;
            time = (String.format("%02d:%02d", minute,second));
        }
        return time;
    }
    /**
     * Measures with UNSPECIFIED so the view takes the size it wants, then lays it out at the
     * origin; measure and layout must come before buildDrawingCache, because the cache takes the
     * laid-out size.
     */
    public static Bitmap getViewBitmap(View addViewContent) {
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        return bitmap;

    }

    /**
     * Returns the serial number of the cached device info, or "" when no device info is cached.
     */
    public static String convertCid() {
        if (CacheData.getCurrentDeviceInfo() == null) {
            return "";
        }
        return CacheData.getCurrentDeviceInfo().getSerialNumber();
    }

    /**
     * Logged in only when both cached user_id and token pass isEmpty, so a stored "null" string
     * counts as logged out.
     */
    public static boolean checkLogin() {
        String userId = CacheData.getData("user_id");
        String token = CacheData.getData("token");
        if (isEmpty(userId) || isEmpty(token)) {
            return false;
        }
        return true;
    }
    /**
     * Returns the cached role code, or null when it is missing, empty or "null".
     */
    public static String checkRole(){
        String cache = CacheData.getData(CacheData.USER_CURRENT_ROLE);
        if(isEmpty(cache) || isEmpty(cache)){
            return null;
        }else{
            return cache;
        }
    }

    /**
     * Role "1" counts as parent; with no cached role, checkRole gives null and this returns false.
     */
    public static boolean isParentRole(){
        String role = checkRole();
        if(role != null && role.equalsIgnoreCase("1")){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Role "2" counts as teacher; with no cached role this returns false.
     */
    public static boolean isTeacherRole(){
        String role = checkRole();
        if(role != null && role.equalsIgnoreCase("2")){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Loads url in webView when it is on the host of the page shown. Any other link opens outside the
     * app, away from the page's JavaScript bridge.
     */
    public static void loadOnPageHost(WebView webView, String url) {
        String host = Uri.parse(url).getHost();
        String currentUrl = webView.getUrl();
        // A null current URL gives a null host, and a url with no host (for example a relative
        // path) also fails the test, so both cases open externally.
        String currentHost = currentUrl == null ? null : Uri.parse(currentUrl).getHost();
        if (host != null && host.equalsIgnoreCase(currentHost)) {
            webView.loadUrl(url);
        } else {
            try {
                // The catch covers the case where no installed app handles the URI, so the failure
                // is only logged.
                webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the cached token as a query parameter unless the url already contains "token" anywhere.
     * It uses '&' when a query exists: "/p?id=3" becomes "/p?id=3&token=" plus the cached value.
     */
    public static String bringToken(String url){
        if(url.contains("token")){
            return url;
        }else{
            String token = CacheData.getData("token");
            return url + (url.contains("?") ? "&" : "?") + "token=" + token;
        }
    }
    public static String getImageUrl(String source) {
        String destination = "";
        if (TextUtils.isEmpty(source)) {
            source = destination;
        } else {
            // These are substring checks anywhere in the source, so any source containing "http"
            // or "res" is returned as is. Only other sources become download URLs sized to the
            // screen.
            if (source.indexOf("http") == -1&&(source.indexOf("res")==-1) ) {
                int height = Utils.getScreenHeight();
                int width = Utils.getScreenWidth();

                Logger.e("imageUrl","https://api.example/schcommonweb/weedfs/rdownload/" + source +
                        "?width="+width+"&height="+height+"&scaleType=0");
               source = URLConstants.redirect("https://api.example/schcommonweb/weedfs/rdownload/" + source +
                        "?width="+width+"&height="+height+"&scaleType=0");
            }
        }
        return source;
    }

    /**
     * An empty source gives the default head image. Otherwise the trailing slash of the base is
     * cut off before source is appended, so source is expected to start with "/".
     */
    public static String getImageUrlAddServerIp(String source) {
        String destination = "";
        if (isEmpty(source)) {
            destination = getDefaultHeadImage();
        } else {
            String sub = "https://api.example/".substring(0,"https://api.example/".length() - 1);
            destination = URLConstants.redirect(sub + source);
        }

        return destination;
    }

    /**
     * Works like getImageUrl but adds no size parameters and only checks for "http".
     */
    public static String getMusicUrl(String source){
        String destination = "";
        if (isEmpty(source)) {
            source = destination;
        } else {
            if (source.indexOf("http") == -1) {
               source = URLConstants.redirect("https://api.example/schcommonweb/weedfs/rdownload/" + source);
            }
        }
        return source;
    }

    public static String getDefaultHeadImage(){
        String sr ="res:///2130903077";
        return sr;
    }

    /**
     * Input is in kilobytes, and each step divides by 1024 and rounds to 2 places with mode 4,
     * half-up. For example, 1536 gives 1.5 MB, so "1.50MB"; 512.345 gives "512.35KB"; values under
     * 1 give "0K".
     */
    public static String getFormatSize(double size) {
        String result = "";
        double kiloByte = size;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024.0;
        if ((megaByte < 1)) {
            // Going through Double.toString keeps the short decimal form, so the rounding acts on
            // 512.345 and not on its binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            result = result1.setScale(2, 4).toPlainString() + "KB";
        } else {
            double gigaByte = megaByte / 1024.0;
            if ((gigaByte < 1)) {
                BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
                result = result2.setScale(2,4).toPlainString() + "MB";
            } else {
                double teraBytes = gigaByte / 1024.0;
                if ((teraBytes < 1)) {
                    BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
                    result = result3.setScale(2,4).toPlainString() + "GB";
                } else {
                    BigDecimal result4 = new BigDecimal(teraBytes);
                    result = result4.setScale(2,4).toPlainString() + "TB";
                }
            }

        }
        return result;
    }

    /**
     * Builds a one-part form whose field name and filename are both the file name; the file is
     * read from disk only when the body is written.
     */
    public static MultipartBody filesToMultipartBody(File file) {
        MultipartBody.Builder builder2 = new MultipartBody.Builder();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder2.addFormDataPart(file.getName(), file.getName(), requestBody);
        builder2.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder2.build();
         return multipartBody;
    }
    /**
     * Adds one part per file, named as in the single-file version; files with the same name give
     * repeated fields. OkHttp's build throws IllegalStateException for an empty list, because a
     * multipart body needs at least one part.
     */
    public static MultipartBody filesToMultipartBody(List<File> filess) {
        MultipartBody.Builder builder2 = new MultipartBody.Builder();
        for (File file : filess) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder2.addFormDataPart(file.getName(), file.getName(), requestBody);
        }
        builder2.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder2.build();
        return multipartBody;
    }

    public static String getFormatDate(long timeMillis) {
        // Uses the default time zone with Chinese year, month and day markers; a new formatter per
        // call keeps SimpleDateFormat, which is not thread-safe, from being shared.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(timeMillis);
        String format1 = format.format(date);
        return format1;
    }


    public static String getResImage(int res_id) {
        StringBuffer sb = new StringBuffer();
        sb.append("res");
        sb.append("://");
        sb.append("/");
        sb.append(res_id);

        return sb.toString();
    }
    /**
     * Works like getImageUrl but takes the size from the caller; isEmpty here also maps "null" to
     * "".
     */
    public static String getImageUrlWithSize(String source,int width,int height) {
        String destination = "";
        if (isEmpty(source)) {
            source = destination;
        } else {
            if (source.indexOf("http") == -1&&(source.indexOf("res")==-1) ) {

                Logger.e("imageUrl","https://api.example/schcommonweb/weedfs/rdownload/" + source +
                        "?width="+width+"&height="+height+"&scaleType=0");
                source = URLConstants.redirect("https://api.example/schcommonweb/weedfs/rdownload/" + source +
                        "?width="+width+"&height="+height+"&scaleType=0");
            }
        }
        return source;
    }

    public static String getLocalImage(String path) {
        String url = "file://" + path;
        return url;
    }

    public static boolean isUrl(String url){
        String regex = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$";
        return Pattern.compile(regex).matcher(url).matches();

    }

    public static String encodeUnicodeStr(String str){
        StringBuilder builder = new StringBuilder(str.length() * 3);
        for(char c: str.toCharArray()){
            if(c < 256){
                builder.append(c);
            }else{
                //不小于256的Unicode字符，进行转义输出
                builder.append("\\u");
                builder.append(Character.forDigit((c >>> 12) & 0xF, 16));
                builder.append(Character.forDigit((c >>> 8) & 0xF, 16));
                builder.append(Character.forDigit((c >>> 4) & 0xF, 16));
                builder.append(Character.forDigit(c & 0xF, 16));
            }
        }
        return builder.toString();
    }

    public static String decodeUnicodeStr(String str){
        char aChar;
        StringBuilder builder = new StringBuilder(str.length());
        for (int i = 0, len = str.length(); i < len; i++) {
            aChar = str.charAt(i);
            // Needs a backslash, then 'u', then four more chars within the string; i + 5 is the
            // index of the last hex digit.
            if (aChar == '\\' && i + 5 < len && (str.charAt(i + 1) == 'u')) {
                // 读取接下来的4个字符
                int value = 0;
                for (int j = 0; j < 4; j++) {
                    char c = Character.toLowerCase(str.charAt(i + 2 + j));
                    if (('0' <= c && c <= '9') || ('a' <= c && c <= 'f')) {
                        // Hex digits of either case are accepted through toLowerCase, while any
                        // other char aborts and leaves the backslash as literal text.
                        value = (value << 4) | Character.digit(c, 16);
                    }else{
                        value = 0;
                        break;
                    }
                }
                if(value > 0){
                    i += 5;
                    builder.append((char) value);
                    continue;
                }
            }
            builder.append(aChar);
        }
        return builder.toString();
    }

    /**
     * Sends a blocking HEAD request and gives true only for status 200. Any exception, including
     * NetworkOnMainThreadException when called on the main thread, gives false.
     */
    public static boolean isUrlUsable(String url) {

        if(isEmpty(url)){
            return false;
        }

        boolean isUsable = false;

        HttpURLConnection con = null;

        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod("HEAD"); // 设置请求方式为 HEAD

            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                isUsable = true;
            } else {
                isUsable = false;
            }
        } catch (Exception e) {
            isUsable = false;
        } finally {
            if (con != null) {
                // Disconnect runs on every path, so the connection is released even after a
                // failure.
                con.disconnect();
            }
        }

        return isUsable;
    }

    /**
     * Parses the cached kid_device_Info JSON; true only when childList is an ArrayList with at
     * least one entry.
     */
    public static boolean checkHasDevice(Context context){
        boolean hasDevice =false;
        String json = CacheData.getData("kid_device_Info");
        if(json!=null&&!"".equalsIgnoreCase(json)){
            HashMap<String,Object> map = (HashMap<String, Object>) JsonUtils.Handler_Json(json);
            if(map.containsKey("childList")){
                Object sr = map.get("childList");
                if(sr instanceof ArrayList){
                    if(((ArrayList)sr).size() != 0){
                        hasDevice = true;
                    }
                }
            }
        }
        return hasDevice;
    }

    public static String divider(double num1, double num2) {
        BigDecimal bigDecimal1 = BigDecimal.valueOf(num1);
        BigDecimal bigDecimal2 = BigDecimal.valueOf(num2);
        // A zero divisor returns "0", because BigDecimal.divide would throw ArithmeticException.
        if (bigDecimal2.signum() == 0) {
            return "0";
        }
        //保留2位小数，四舍五入
        Double result = bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // The "#.##" pattern drops trailing zeros: 3/2 gives 1.50, shown as "1.5", and 6/3 gives
        // "2". The decimal separator follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(result);
    }

    public static List<Uri> fakeDefaultBannerData(){
        // Builds a one-item list with a res URI whose host is the app's package name and whose
        // path is a fixed resource id.
        Uri uri = Uri.parse("res://" + App.getContext().getPackageName() + "/2130837915");
        List<Uri> uris = new ArrayList<>();
        uris.add(uri);
        return uris;
    }


}
