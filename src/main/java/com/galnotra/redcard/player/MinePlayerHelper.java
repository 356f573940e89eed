/*
 * Builds and parses media IDs that carry a type prefix, either album or program, joined to the raw
 * ID with "/". The create methods add a prefix only when neither type name already appears, and
 * the get methods remove their own prefix and return any other ID unchanged.
 */
package com.galnotra.redcard.player;

public class MinePlayerHelper {

    public static final String TYPE_ALBUM_ID   = "type_album_id";
    public static final String TYPE_PROGRAM_ID = "type_program_id";
    public static final String TYPE_SEPARATOR  = "/";

    public static final String EXTRA_PROGRAM_METADATA = "extra_program_metadata";

    /**
     * Prefixes the ID with the album type unless it already carries a type.
     *
     * @param id A simple ID string.
     * @return Prefixed ID string.
     */
    public static String createIdWithAlbumType(String id) {
        StringBuilder builder = new StringBuilder();
        // An ID that is already typed, of either kind, is returned as it is. This means calling
        // either create method again never doubles the prefix, and an album-typed ID passed here
        // stays album-typed.
        if (isAlbumId(id) || isProgramId(id)) {
            builder.append(id);
        } else {
            builder.append(TYPE_ALBUM_ID).append(TYPE_SEPARATOR).append(id);
        }
        return builder.toString();
    }

    public static String createIdWithProgramType(String id) {
        StringBuilder builder = new StringBuilder();
        if (isAlbumId(id) || isProgramId(id)) {
            builder.append(id);
        } else {
            builder.append(TYPE_PROGRAM_ID).append(TYPE_SEPARATOR).append(id);
        }
        return builder.toString();
    }

    public static String getIdWithAlbumType(String mediaId) {
        // The +1 skips the separator, so "type_album_id/42" gives "42", while an ID without the
        // album name is returned unchanged.
        return isAlbumId(mediaId) ? mediaId.substring(TYPE_ALBUM_ID.length() + 1) : mediaId;
    }

    public static String getIdWithProgramType(String mediaId) {
        return isProgramId(mediaId) ? mediaId.substring(TYPE_PROGRAM_ID.length() + 1) : mediaId;
    }

    public static boolean isAlbumId(String mediaId) {
        // This uses contains, not startsWith, so the type name counts wherever it appears in the
        // string. A null argument throws.
        return mediaId.contains(TYPE_ALBUM_ID);
    }

    public static boolean isProgramId(String mediaId) {
        return mediaId.contains(TYPE_PROGRAM_ID);
    }
}
