/*
 * Holds one grade of a school as read-only data: its name, its code and its classes, each class
 * with its own name and code.
 */
package com.galnotra.redcard.fragment.children.bean;

import java.util.List;

/**
 * 学校的一个年级和它的班级.
 */
public class SelectGradeEntity {
    private String gradeName;
    private String gradeCode;
    private List<ClassesBean> classes;

    public String getGradeName() {
        return gradeName;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public List<ClassesBean> getClasses() {
        return classes;
    }

    /**
     * A class within this grade; the class code is kept as the text received.
     */
    public static class ClassesBean {
        private String className;
        private String classCode;

        public String getClassName() {
            return className;
        }

        public String getClassCode() {
            return classCode;
        }
    }
}
