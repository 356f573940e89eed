/*
 * The three outcomes a permission check can report: granted, denied or not found.
 */
package com.galnotra.redcard.runtimepermissions;

enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND
}
