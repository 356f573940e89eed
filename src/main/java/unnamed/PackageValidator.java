/*
 * Accepts a caller when its uid is this process's uid or the system uid, or when its package
 * equals this app's own.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

/**
 * 判断连接播放服务的调用方是否可以浏览媒体：只允许本应用自己和系统
 */
public class PackageValidator {

    private final String mPackageName;

    public PackageValidator(Context context) {
        mPackageName = context.getPackageName();
    }

    public boolean isKnownCaller(Context context, String callingPackage, int callingUid) {
        // Any one check suffices; a null callingPackage fails only the third, since equals(null)
        // is false.
        return callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID
                || mPackageName.equals(callingPackage);
    }
}
