/*
 * Static helpers that start an Alipay or WeChat payment, plus string codes for comparing results.
 * aliPay passes the order string to PayTask.payV2 and returns its result map; the true flag asks
 * the SDK to show its loading indicator. wxPay copies a server-prepared order into a PayReq and
 * sends it.
 */
package com.galnotra.redcard.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.galnotra.redcard.entity.WxOrderEntity;

import java.util.Map;

public class PayUtil {

  /**
   * Equals the fully qualified name of this class.
   */
  public static final String PAY_RESULT_ACTION = PayUtil.class.getName();

  public static final String WX_PAY_CALL_SUCCESS = "SUCCESS";

  public static final String WX_PAY_CALL_SIGN_ERROR = "FAIL";


  /**
   * Codes for payment outcomes. The group below holds codes for API call results. All are compared
   * as strings.
   */
  public static final String ALI_PAY_SUCCESS = "9000";
  public static final String ALI_PAY_DISPOSE = "8000";
  public static final String ALI_PAY_FAILED = "4000";
  public static final String ALI_PAY_CANCEL_BY_USER = "6001";
  public static final String ALI_PAY_NET_ERROR = "6002";
  public static final String ALI_PAY_UNKOWN_RESULT = "6004";
  public static final String ALI_PAY_REPETITION_REQUEST = "5000";

  public static final String ALI_PAY_CALL_SUCCESS = "10000";
  public static final String ALI_PAY_CALL_SERVICE_FORBIDDEN = "20000";
  public static final String ALI_PAY_CALL_SIGN_AUTH_UNKOWN = "20001";
  public static final String ALI_PAY_CALL_LACK_PARAMS = "40001";
  public static final String ALI_PAY_CALL_PARAMS_FORBIDDEN = "40002";
  public static final String ALI_PAY_CALL_FAILED = "40004";
  public static final String ALI_PAY_CALL_AUTH_ERROR = "40006";


  public static Map<String, String> aliPay(Activity activity, String orderInfo) {
    PayTask alipay = new PayTask(activity);
    // payV2 waits until the payment flow ends, so the caller's thread is blocked for that time.
    Map<String, String> result = alipay.payV2(orderInfo, true);
    return result;
  }

  /**
   * Returns whether WeChat accepted the request, not whether the payment succeeded. Every order
   * field is copied unchanged, and extData is a fixed string.
   */
  public static boolean wxPay(IWXAPI api, WxOrderEntity order) {
    PayReq request = new PayReq();
    request.appId = order.getAppid();
    request.nonceStr = order.getNoncestr();
    request.partnerId = order.getPartnerid();
    request.packageValue = order.getPackageX();
    request.prepayId = order.getPrepayid();
    request.sign = order.getSign();
    request.timeStamp = order.getTimestamp();
    request.extData = "app data";
    return api.sendReq(request);
  }
}
