/*
 * Holds one node of an organisation tree and its direct children as plain getter/setter beans with
 * no logic of their own. The top node keeps its attributes in an AttrBean and its children in a
 * typed list of ChildrenBean. Each child carries the same fields plus its own AttrBeanX, but the
 * child's own children list is untyped, so only two levels are typed. Nothing here links parent
 * and child ids, so callers that walk the tree must match pId or parentCode to id themselves.
 */
package com.galnotra.redcard.fragment.children.bean;

import java.util.List;

public class OrgEntity {
    /**
     * Organisation codes and names for this node; null until set.
     */
    private AttrBean attr;
    /**
     * Children one level down; null until set, so callers that iterate it need a null check.
     */
    private List<ChildrenBean> children;
    private int count;
    /**
     * The child flag is kept as an int, not a boolean, so callers compare numbers rather than test
     * truth.
     */
    private int hasChild;
    private String icon;
    private String id;
    /**
     * A second parent flag held as a String, separate from hasChild; this class does not keep the
     * two in step.
     */
    private String isParent;
    /**
     * Selection state; its getter is named isIsChecked, so code looking for isChecked() will not
     * find it.
     */
    private boolean isChecked;
    private String name;
    /**
     * Held as a String here but as a boolean in ChildrenBean, so values cannot be copied between
     * the two without conversion.
     */
    private String open;
    /**
     * Parent id; its accessors are getPId and setPId.
     */
    private String pId;
    private String parentCode;
    /**
     * The sort key is stored as a String, so ordering by it is lexical unless the caller parses
     * it: "10" sorts before "9".
     */
    private String sort;
    private String text;

    public AttrBean getAttr() {
        return this.attr;
    }

    public boolean isIsChecked() {
        return isChecked;
    }

    public void setAttr(AttrBean attrBean) {
        this.attr = attrBean;
    }

    public List<ChildrenBean> getChildren() {
        return this.children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public int getCount() {
        return this.count;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHasChild() {
        return this.hasChild;
    }

    public void setHasChild(int hasChild) {
        this.hasChild = hasChild;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsParent() {
        return this.isParent;
    }

    public void setIsParent(String isParent) {
        this.isParent = isParent;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpen() {
        return this.open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getPId() {
        return this.pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public String getParentCode() {
        return this.parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getSort() {
        return this.sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Attribute block of the top node: full code and name, own code, type and root code, all
     * Strings with no validation.
     */
    public static class AttrBean {
        private String organAllCode;
        private String organAllName;
        private String organCode;
        private String organType;
        private String rootOrganCode;
        private String type;

        public String getOrganAllCode() {
            return this.organAllCode;
        }

        public void setOrganAllCode(String organAllCode) {
            this.organAllCode = organAllCode;
        }

        public String getOrganAllName() {
            return this.organAllName;
        }

        public void setOrganAllName(String organAllName) {
            this.organAllName = organAllName;
        }

        public String getOrganCode() {
            return this.organCode;
        }

        public void setOrganCode(String organCode) {
            this.organCode = organCode;
        }

        public String getOrganType() {
            return this.organType;
        }

        public void setOrganType(String organType) {
            this.organType = organType;
        }

        public String getRootOrganCode() {
            return this.rootOrganCode;
        }

        public void setRootOrganCode(String rootOrganCode) {
            this.rootOrganCode = rootOrganCode;
        }

        public String getType() {
            return this.type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Child node that mirrors the top node's fields with two differences: open is a boolean and
     * children is a wildcard list.
     */
    public static class ChildrenBean {
        private AttrBeanX attr;
        /**
         * The elements have no known type, so reading a grandchild needs a cast or a conversion by
         * the caller.
         */
        private List<?> children;
        private int count;
        private int hasChild;
        private String icon;
        private String id;
        private boolean isChecked;
        private String isParent;
        private String name;
        private boolean open;
        private String pId;
        private String parentCode;
        private String sort;
        private String text;

        /**
         * Has the same six fields as AttrBean but is a distinct type, so an AttrBean cannot be
         * assigned here; copy field by field.
         */
        public static class AttrBeanX {
            private String organAllCode;
            private String organAllName;
            private String organCode;
            private String organType;
            private String rootOrganCode;
            private String type;

            public String getOrganAllCode() {
                return this.organAllCode;
            }

            public void setOrganAllCode(String organAllCode) {
                this.organAllCode = organAllCode;
            }

            public String getOrganAllName() {
                return this.organAllName;
            }

            public void setOrganAllName(String organAllName) {
                this.organAllName = organAllName;
            }

            public String getOrganCode() {
                return this.organCode;
            }

            public void setOrganCode(String organCode) {
                this.organCode = organCode;
            }

            public String getOrganType() {
                return this.organType;
            }

            public void setOrganType(String organType) {
                this.organType = organType;
            }

            public String getRootOrganCode() {
                return this.rootOrganCode;
            }

            public void setRootOrganCode(String rootOrganCode) {
                this.rootOrganCode = rootOrganCode;
            }

            public String getType() {
                return this.type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public AttrBeanX getAttr() {
            return this.attr;
        }

        public void setAttr(AttrBeanX attrBeanX) {
            this.attr = attrBeanX;
        }

        public boolean isIsChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        /**
         * Returns List<?>, so elements can be read only as Object, and nothing but null can be
         * added.
         */
        public List<?> getChildren() {
            return this.children;
        }

        public void setChildren(List<?> children) {
            this.children = children;
        }

        public int getCount() {
            return this.count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getHasChild() {
            return this.hasChild;
        }

        public void setHasChild(int hasChild) {
            this.hasChild = hasChild;
        }

        public String getIcon() {
            return this.icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsParent() {
            return this.isParent;
        }

        public void setIsParent(String isParent) {
            this.isParent = isParent;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A boolean accessor named getOpen rather than isOpen, under the same name as the top
         * node's String getter.
         */
        public boolean getOpen() {
            return this.open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public String getPId() {
            return this.pId;
        }

        public void setPId(String pId) {
            this.pId = pId;
        }

        public String getParentCode() {
            return this.parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public String getSort() {
            return this.sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getText() {
            return this.text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
