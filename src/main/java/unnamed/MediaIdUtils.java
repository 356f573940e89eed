/*
 * Strips everything up to the first '|' from a media id, so "a|b|c" gives "b|c"; null or empty
 * input throws.
 */
package unnamed;

import android.text.TextUtils;

public class MediaIdUtils {

    public static String extractMediaId(String media){

        if (TextUtils.isEmpty(media)){
            throw new IllegalArgumentException("the media id can not known");
        }

        if (media.contains("|")){

            return media.substring(media.indexOf("|")+1);
        }

        return media;
    }

}
