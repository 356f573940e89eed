/*
 * Reads a color attribute from the application's manifest theme rather than the passed context's
 * current theme.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;

public class ThemeColorUtils {


    public static int getThemeColor(Context context,int attr,int defColor){

        int result = 0;
        String packageName = context.getPackageName();
        try {
            Context ctx = context.createPackageContext(packageName,0);
            ctx.setTheme(context.getPackageManager().getApplicationInfo(packageName,0).theme);
            TypedArray a = ctx.getTheme().obtainStyledAttributes(new int[]{attr});
            result = a.getColor(0,defColor);
            a.recycle();

        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the exception is printed and 0 is returned, not
            // defColor. defColor applies only when the attribute has no value.
            e.printStackTrace();
        }

        return result;
    }


}
