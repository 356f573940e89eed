package com.galnotra.redcard.mystuff.binding_linkman;

/**
 * 绑定了孩子红卡的家庭成员.
 */
public class BindingContactsEntity {
    private String avatar;
    private String phone;
    private String relation;
    /**
     * "1" = 管理员
     */
    private String role;
    private String serialNumber;

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getRelation() {
        return relation;
    }

    public String getRole() {
        return role;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
