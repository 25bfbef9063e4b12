/*
 * Holds a detailed user profile: twenty top-level fields with plain accessors, plus a nested
 * OwnerPersonExtendBean for extended personal data, reached through getOwnerPersonExtend. Values
 * pass in and out unchanged, and no accessor validates, copies or converts anything. Most fields
 * are Strings. sex and isSecret are primitive ints that default to 0, and eduLevel is a boxed
 * Integer that stays null until set.
 */
package com.sytavel.http.bean.response;

public class PersonalInfoResp {
    private String userIcon;
    private String name;
    /**
     * phone and carNumber also exist inside OwnerPersonExtendBean. The pairs are separate fields,
     * and no code here keeps them in step, so each copy can hold a different value.
     */
    private String phone;
    private String email;
    private String loginName;
    private String industryCode;
    private String industryName;
    /**
     * sex is an int here, whereas PersonalBaseInfoResp keeps sex as a String, so code copying
     * between the two must convert. An unset value reads as 0.
     */
    private int sex;
    private String nickname;
    /**
     * isSync is a String, not a boolean, so callers compare its text themselves, and an unset
     * value is null.
     */
    private String isSync;
    /**
     * Null until setOwnerPersonExtend runs, so callers must null-check before a chained read such
     * as getOwnerPersonExtend().getAddress().
     */
    private OwnerPersonExtendBean ownerPersonExtend;
    private String jobCode;
    private String idCard;
    private String carNumber;
    /**
     * isSecret is a primitive int that defaults to 0, so an unset flag and an explicit 0 look the
     * same.
     */
    private int isSecret;
    private String staffId;
    /**
     * A boxed Integer, unlike sex and isSecret, so a missing level reads as null. Unboxing it into
     * an int without a check throws NullPointerException.
     */
    private Integer eduLevel;
    private String id;
    /**
     * userType and userTypeLevel are both Strings, and no link between them is enforced.
     */
    private String userType;
    private String userTypeLevel;

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public OwnerPersonExtendBean getOwnerPersonExtend() {
        return ownerPersonExtend;
    }

    /**
     * Stores the given object itself rather than a copy, so later changes made through that
     * reference show up in this profile too.
     */
    public void setOwnerPersonExtend(OwnerPersonExtendBean ownerPersonExtend) {
        this.ownerPersonExtend = ownerPersonExtend;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public int getIsSecret() {
        return isSecret;
    }

    public void setIsSecret(int isSecret) {
        this.isSecret = isSecret;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public Integer getEduLevel() {
        return eduLevel;
    }

    public void setEduLevel(Integer eduLevel) {
        this.eduLevel = eduLevel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserTypeLevel() {
        return userTypeLevel;
    }

    public void setUserTypeLevel(String userTypeLevel) {
        this.userTypeLevel = userTypeLevel;
    }

    /**
     * Static nested, so it can be built on its own and then attached with setOwnerPersonExtend.
     * Several fields use underscore names such as region_code, and their accessors keep the
     * underscores, e.g. getRegion_code.
     */
    public static class OwnerPersonExtendBean {
        private String contact_person;
        private String region_code;
        private String region_name;
        private String carNumber;
        private String phone;
        private String address;
        /**
         * marital_status is the only primitive here and defaults to 0. Every other field in this
         * class is a String that defaults to null.
         */
        private int marital_status;
        /**
         * entryTime, work_date and formal_date are plain Strings, and no accessor parses them or
         * checks their order.
         */
        private String entryTime;
        private String relationship_status;
        private String user_rank;
        private String work_date;
        private String formal_date;

        public String getContact_person() {
            return contact_person;
        }

        public void setContact_person(String contact_person) {
            this.contact_person = contact_person;
        }

        public String getRegion_code() {
            return region_code;
        }

        public void setRegion_code(String region_code) {
            this.region_code = region_code;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getMarital_status() {
            return marital_status;
        }

        public void setMarital_status(int marital_status) {
            this.marital_status = marital_status;
        }

        public String getEntryTime() {
            return entryTime;
        }

        public void setEntryTime(String entryTime) {
            this.entryTime = entryTime;
        }

        public String getRelationship_status() {
            return relationship_status;
        }

        public void setRelationship_status(String relationship_status) {
            this.relationship_status = relationship_status;
        }

        public String getUser_rank() {
            return user_rank;
        }

        public void setUser_rank(String user_rank) {
            this.user_rank = user_rank;
        }

        public String getWork_date() {
            return work_date;
        }

        public void setWork_date(String work_date) {
            this.work_date = work_date;
        }

        public String getFormal_date() {
            return formal_date;
        }

        public void setFormal_date(String formal_date) {
            this.formal_date = formal_date;
        }

        /**
         * Nested inside OwnerPersonExtendBean but holds no reference to it. The contact_person
         * field above is typed String, not this class.
         */
        public static class contact_personBean {
            private String name;
            private String phone;
            /**
             * index is a String, so comparing two values as Strings gives text order, where "10"
             * sorts before "9", unless the caller parses them first.
             */
            private String index;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
            }
        }
    }
}
