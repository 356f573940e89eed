package com.galnotra.redcard.util;

import android.util.Log;

import java.util.Hashtable;

/***
 * 日志记录器
 */
public class Logger {
	private static final int logLevel = 2;

	/**
	 * Stays false until the first getLogger call builds a Logger; from then on it follows the
	 * debuggable flag. Every output method checks it, so nothing is logged before that.
	 */
	private static boolean debug = false;

	private Logger(String classname) {

		// 仅在应用可调试时输出日志
		if ((Utils.getContext().getApplicationInfo().flags & 2) != 0) {
			debug = true;
		} else {
			debug = false;
		}
	}

	/**
	 * 输出对象内容
	 * 
	 * @param object
	 *            待输出对象
	 */
	public static void s(Object object) {
		// toString is called without a null check, so object must be non-null. The same holds for
		// every method here that takes an Object.
		if (debug) {
			System.out.println(object.toString());
		}
	}

	/***
	 * 输出Error日志
	 * 
	 * @param TAG
	 *            类名标识
	 * @param object
	 *            待输出日志对象
	 */
	public static void e(String TAG, Object object) {
		if (debug) {
			Log.e(TAG, object.toString());
		}
	}

	/***
	 * 输出Error日志
	 * 
	 * @param TAG
	 *            类名标识
	 * @param methodName
	 *            方法名
	 * @param e
	 *            错误实体
	 */
	public static void e(String TAG, String methodName, Exception e) {
		if (debug) {
			// Logs under TAG with methodName as the message.
			Log.e(TAG, methodName, e);
		}
	}
	public static void e(String TAG, Exception e) {
		if (debug) {
			Log.e(TAG, "error", e);
		}
	}

	/***
	 * 输出Debug日志
	 * 
	 * @param TAG
	 *            类名标识
	 * @param object
	 *            待输出日志对象
	 */
	public static void d(String TAG, Object object) {
		if (debug) {
			Log.d(TAG, object.toString());
		}
	}

	/***
	 * 输出Information日志
	 * 
	 * @param TAG
	 *            类名标识
	 * @param object
	 *            待输出日志对象
	 */
	public static void i(String TAG, Object object) {
		if (debug) {
			Log.i(TAG, object.toString());
		}
	}

	/***
	 * 输出Warning日志
	 * 
	 * @param TAG
	 *            类名标识
	 * @param object
	 *            待输出日志对象
	 */
	public static void w(String TAG, Object object) {
		if (debug) {
			Log.w(TAG, object.toString());
		}

	}

	/***
	 * 输出verbose日志
	 * 
	 * @param TAG
	 *            类名标识
	 * @param object
	 *            待输出日志对象
	 */
	public static void v(String TAG, Object object) {
		if (debug) {
			Log.v(TAG, object.toString());
		}
	}


	/**
	 * 获取记录器
	 */
	public static Logger getLogger(String classname) {
		// One Logger is cached per class name, so the constructor and its debug check run once per
		// name.
		Logger lg = logger.get(classname);
		if (lg == null) {
			lg = new Logger(classname);
			logger.put(classname, lg);
		}
		return lg;
	}

	private static Hashtable<String, Logger> logger = new Hashtable<String, Logger>();

	public static boolean isDebug(){
		return debug;
	}
}
