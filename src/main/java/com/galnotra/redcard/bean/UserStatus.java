/*
 * Carries four independent boolean flags about a user: hasAccount, hasActivate, hasOrgan and
 * hasPwd. All start false and change only through their setters; nothing here checks that the
 * flags agree with one another.
 */
package com.galnotra.redcard.bean;

public class UserStatus {
    private boolean hasAccount;
    private boolean hasActivate;
    private boolean hasOrgan;
    private boolean hasPwd;

    public boolean isHasAccount() {
        return hasAccount;
    }

    public boolean isHasActivate() {
        return hasActivate;
    }

    public boolean isHasOrgan() {
        return hasOrgan;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasAccount(boolean hasAccount) {
        this.hasAccount = hasAccount;
    }

    public void setHasActivate(boolean hasActivate) {
        this.hasActivate = hasActivate;
    }

    public void setHasOrgan(boolean hasOrgan) {
        this.hasOrgan = hasOrgan;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }
}
