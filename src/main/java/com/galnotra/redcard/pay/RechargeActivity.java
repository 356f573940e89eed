/*
 * Declares an empty toolbar activity; all behaviour comes from BaseToolbarActivity.
 */
package com.galnotra.redcard.pay;

import com.galnotra.redcard.base.BaseToolbarActivity;

public class RechargeActivity extends BaseToolbarActivity {
}
