package com.galnotra.redcard.fragment.children.bean;

/**
 * 功能入口: one row of a function list, an icon and its name.
 */
public class FunctionEntry {
    private int iconResId;
    private String functionName;

    public FunctionEntry(int iconResId, String functionName) {
        this.iconResId = iconResId;
        this.functionName = functionName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getFunctionName() {
        return functionName;
    }
}
