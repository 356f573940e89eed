/*
 * Carries one medal record: ints for level, score and one or more counters in six areas
 * (deligence, erudition, future, persistence, sports, thinking), a total score, a name, a level,
 * an id and a create time. It also holds a nested MedalCountBean with three untyped slots per
 * area. Every field goes through a plain getter and setter that stores the value as given, with no
 * checks and no link between fields. The nested bean is reached only through getMedalCount, which
 * returns null until setMedalCount has been called.
 */
package com.galnotra.redcard.bean;

public class MedalEntity {

    private long createTime;
    /**
     * Each area has an int level and an int score, both 0 until set, so a missing value and a real
     * 0 look the same to callers.
     */
    private int deligenceLevel;
    private int deligenceNum;
    private int deligenceScore;
    private int eruClassNum;
    /**
     * eruditionClass is the only String among the area fields; eruClassNum is a separate int, and
     * nothing keeps the two in step.
     */
    private String eruditionClass;
    private int eruditionLevel;
    private int eruditionScore;
    private int futureLevel;
    private int futureScore;
    private int futureTimes;
    private String id;
    /**
     * level is a String while every per-area level is an int, so comparing it with them needs
     * parsing first.
     */
    private String level;
    /**
     * null until setMedalCount runs; getMedalCount hands back this same reference, so callers must
     * check for null.
     */
    private MedalCountBean medalCount;
    private String medalName;
    /**
     * persistence carries the most figures: count, day, level, num, score and state, all
     * independent ints with no rule tying day to count.
     */
    private int persistenceCount;
    private int persistenceDay;
    private int persistenceLevel;
    private int persistenceNum;
    private int persistenceScore;
    private int persistenceState;
    /**
     * restScore is a String while totalScore is an int, so arithmetic between them needs a parse,
     * which throws NumberFormatException on null or non-numeric text.
     */
    private String restScore;
    /**
     * sericalNumber is a free String with no format check, stored and returned as given.
     */
    private String sericalNumber;
    private int sportsLevel;
    private int sportsScore;
    /**
     * sportsSteps is only stored; the class never derives sportsScore or sportsLevel from it.
     */
    private int sportsSteps;
    private int thinkingCount;
    private int thinkingLevel;
    private int thinkingScore;
    /**
     * totalScore is stored as given and nothing here sums the six area scores: with scores 10, 20,
     * 0, 0, 0, 0 set and setTotalScore never called, getTotalScore still returns 0.
     */
    private int totalScore;

    public long getCreateTime() {
        return createTime;
    }

    public int getDeligenceLevel() {
        return deligenceLevel;
    }

    public int getDeligenceNum() {
        return deligenceNum;
    }

    public int getDeligenceScore() {
        return deligenceScore;
    }

    public int getEruClassNum() {
        return eruClassNum;
    }

    public String getEruditionClass() {
        return eruditionClass;
    }

    public int getEruditionLevel() {
        return eruditionLevel;
    }

    public int getEruditionScore() {
        return eruditionScore;
    }

    public int getFutureLevel() {
        return futureLevel;
    }

    public int getFutureScore() {
        return futureScore;
    }

    public int getFutureTimes() {
        return futureTimes;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Returns the nested bean itself, not a copy, so changes made through it show up in this
     * entity.
     */
    public MedalCountBean getMedalCount() {
        return medalCount;
    }

    public String getMedalName() {
        return medalName;
    }

    public int getPersistenceCount() {
        return persistenceCount;
    }

    public int getPersistenceDay() {
        return persistenceDay;
    }

    public int getPersistenceLevel() {
        return persistenceLevel;
    }

    public int getPersistenceNum() {
        return persistenceNum;
    }

    public int getPersistenceScore() {
        return persistenceScore;
    }

    public int getPersistenceState() {
        return persistenceState;
    }

    public String getRestScore() {
        return restScore;
    }

    public String getSericalNumber() {
        return sericalNumber;
    }

    public int getSportsLevel() {
        return sportsLevel;
    }

    public int getSportsScore() {
        return sportsScore;
    }

    public int getSportsSteps() {
        return sportsSteps;
    }

    public int getThinkingCount() {
        return thinkingCount;
    }

    public int getThinkingLevel() {
        return thinkingLevel;
    }

    public int getThinkingScore() {
        return thinkingScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    /**
     * No setter validates its value; negative scores, levels and counts are kept as given.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeligenceLevel(int deligenceLevel) {
        this.deligenceLevel = deligenceLevel;
    }

    public void setDeligenceNum(int deligenceNum) {
        this.deligenceNum = deligenceNum;
    }

    public void setDeligenceScore(int deligenceScore) {
        this.deligenceScore = deligenceScore;
    }

    public void setEruClassNum(int eruClassNum) {
        this.eruClassNum = eruClassNum;
    }

    public void setEruditionClass(String eruditionClass) {
        this.eruditionClass = eruditionClass;
    }

    public void setEruditionLevel(int eruditionLevel) {
        this.eruditionLevel = eruditionLevel;
    }

    public void setEruditionScore(int eruditionScore) {
        this.eruditionScore = eruditionScore;
    }

    public void setFutureLevel(int futureLevel) {
        this.futureLevel = futureLevel;
    }

    public void setFutureScore(int futureScore) {
        this.futureScore = futureScore;
    }

    public void setFutureTimes(int futureTimes) {
        this.futureTimes = futureTimes;
    }

    /**
     * id is a String here, unlike the Long id in GroupInfo, so ids of the two beans cannot be
     * compared without conversion.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Stores the reference as passed; passing null drops the nested counts, and getMedalCount then
     * returns null.
     */
    public void setMedalCount(MedalCountBean medalCount) {
        this.medalCount = medalCount;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setPersistenceCount(int persistenceCount) {
        this.persistenceCount = persistenceCount;
    }

    public void setPersistenceDay(int persistenceDay) {
        this.persistenceDay = persistenceDay;
    }

    public void setPersistenceLevel(int persistenceLevel) {
        this.persistenceLevel = persistenceLevel;
    }

    public void setPersistenceNum(int persistenceNum) {
        this.persistenceNum = persistenceNum;
    }

    public void setPersistenceScore(int persistenceScore) {
        this.persistenceScore = persistenceScore;
    }

    public void setPersistenceState(int persistenceState) {
        this.persistenceState = persistenceState;
    }

    public void setRestScore(String restScore) {
        this.restScore = restScore;
    }

    public void setSericalNumber(String sericalNumber) {
        this.sericalNumber = sericalNumber;
    }

    public void setSportsLevel(int sportsLevel) {
        this.sportsLevel = sportsLevel;
    }

    public void setSportsScore(int sportsScore) {
        this.sportsScore = sportsScore;
    }

    public void setSportsSteps(int sportsSteps) {
        this.sportsSteps = sportsSteps;
    }

    public void setThinkingCount(int thinkingCount) {
        this.thinkingCount = thinkingCount;
    }

    public void setThinkingLevel(int thinkingLevel) {
        this.thinkingLevel = thinkingLevel;
    }

    public void setThinkingScore(int thinkingScore) {
        this.thinkingScore = thinkingScore;
    }

    /**
     * Accepts any int, including negatives, and leaves the area scores untouched.
     */
    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Static nested, so instances exist without an enclosing MedalEntity and hold no reference to
     * one. It has an id and three Object slots for each of six areas, named as in the outer class
     * except sport in place of sports.
     */
    public static class MedalCountBean {

        /**
         * The slots are typed Object, so stored values come back untyped; callers must check the
         * runtime type before casting, or a ClassCastException follows.
         */
        private Object deligenceLevel1;
        private Object deligenceLevel2;
        private Object deligenceLevel3;
        private Object eruditionLevel1;
        private Object eruditionLevel2;
        private Object eruditionLevel3;
        private Object futureLevel1;
        private Object futureLevel2;
        private Object futureLevel3;
        /**
         * This id is separate from the outer entity's id; nothing keeps the two equal.
         */
        private String id;
        private Object persistenceLevel1;
        private Object persistenceLevel2;
        private Object persistenceLevel3;
        private Object sportLevel1;
        private Object sportLevel2;
        private Object sportLevel3;
        private Object thinkingLevel1;
        private Object thinkingLevel2;
        private Object thinkingLevel3;

        /**
         * Getters return the stored Object as is, null until the matching setter runs.
         */
        public Object getDeligenceLevel1() {
            return deligenceLevel1;
        }

        public Object getDeligenceLevel2() {
            return deligenceLevel2;
        }

        public Object getDeligenceLevel3() {
            return deligenceLevel3;
        }

        public Object getEruditionLevel1() {
            return eruditionLevel1;
        }

        public Object getEruditionLevel2() {
            return eruditionLevel2;
        }

        public Object getEruditionLevel3() {
            return eruditionLevel3;
        }

        public Object getFutureLevel1() {
            return futureLevel1;
        }

        public Object getFutureLevel2() {
            return futureLevel2;
        }

        public Object getFutureLevel3() {
            return futureLevel3;
        }

        public String getId() {
            return id;
        }

        public Object getPersistenceLevel1() {
            return persistenceLevel1;
        }

        public Object getPersistenceLevel2() {
            return persistenceLevel2;
        }

        public Object getPersistenceLevel3() {
            return persistenceLevel3;
        }

        public Object getSportLevel1() {
            return sportLevel1;
        }

        public Object getSportLevel2() {
            return sportLevel2;
        }

        public Object getSportLevel3() {
            return sportLevel3;
        }

        public Object getThinkingLevel1() {
            return thinkingLevel1;
        }

        public Object getThinkingLevel2() {
            return thinkingLevel2;
        }

        public Object getThinkingLevel3() {
            return thinkingLevel3;
        }

        /**
         * Setters accept any Object, so two slots of one area may hold values of different types.
         */
        public void setDeligenceLevel1(Object deligenceLevel1) {
            this.deligenceLevel1 = deligenceLevel1;
        }

        public void setDeligenceLevel2(Object deligenceLevel2) {
            this.deligenceLevel2 = deligenceLevel2;
        }

        public void setDeligenceLevel3(Object deligenceLevel3) {
            this.deligenceLevel3 = deligenceLevel3;
        }

        public void setEruditionLevel1(Object eruditionLevel1) {
            this.eruditionLevel1 = eruditionLevel1;
        }

        public void setEruditionLevel2(Object eruditionLevel2) {
            this.eruditionLevel2 = eruditionLevel2;
        }

        public void setEruditionLevel3(Object eruditionLevel3) {
            this.eruditionLevel3 = eruditionLevel3;
        }

        public void setFutureLevel1(Object futureLevel1) {
            this.futureLevel1 = futureLevel1;
        }

        public void setFutureLevel2(Object futureLevel2) {
            this.futureLevel2 = futureLevel2;
        }

        public void setFutureLevel3(Object futureLevel3) {
            this.futureLevel3 = futureLevel3;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPersistenceLevel1(Object persistenceLevel1) {
            this.persistenceLevel1 = persistenceLevel1;
        }

        public void setPersistenceLevel2(Object persistenceLevel2) {
            this.persistenceLevel2 = persistenceLevel2;
        }

        public void setPersistenceLevel3(Object persistenceLevel3) {
            this.persistenceLevel3 = persistenceLevel3;
        }

        public void setSportLevel1(Object sportLevel1) {
            this.sportLevel1 = sportLevel1;
        }

        public void setSportLevel2(Object sportLevel2) {
            this.sportLevel2 = sportLevel2;
        }

        public void setSportLevel3(Object sportLevel3) {
            this.sportLevel3 = sportLevel3;
        }

        public void setThinkingLevel1(Object thinkingLevel1) {
            this.thinkingLevel1 = thinkingLevel1;
        }

        public void setThinkingLevel2(Object thinkingLevel2) {
            this.thinkingLevel2 = thinkingLevel2;
        }

        public void setThinkingLevel3(Object thinkingLevel3) {
            this.thinkingLevel3 = thinkingLevel3;
        }
    }
}
