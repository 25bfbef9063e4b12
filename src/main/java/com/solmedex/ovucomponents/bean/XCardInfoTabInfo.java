/*
 * Defines a nested holder for the data behind an info tab of cards. An outer wrapper carries one
 * DataBean, and DataBean groups study, sharing, card, finance, engineering, attendance, CRM,
 * schedule and approval sections as fields typed by nested static classes or lists of them. No
 * method computes or checks anything: each getter returns one field and each setter stores its
 * argument into one field. A section left unset therefore reads back as null, an int as 0 and a
 * boolean as false. Most numeric-looking values are held as strings, so parsing, units and
 * formatting fall to whoever reads them.
 */
package com.solmedex.ovucomponents.bean;

import java.util.List;

/**
 * Outer wrapper with a single field. Every section is reached through getData(), which stays null
 * until setData has run, so a reader should check for null before chaining into any section.
 */
public class XCardInfoTabInfo {
    /**
     * Private, unlike most fields in the nested classes, so getData and setData are the only way
     * to reach the payload from outside.
     */
    private DataBean data;
    /**
     * Returns the stored DataBean reference itself, not a copy. Changes made through it are seen
     * by every other holder of this wrapper.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload in one step. Passing null empties the wrapper, and later
     * getData() calls then return null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries all sections side by side, and any subset may be filled. The code ties no section to
     * another, and some are duplicated elsewhere. For example, libList here and
     * SharingInfo.libList are separate fields of the same element type, and filling one leaves the
     * other untouched.
     */
    public static class DataBean {
        private StudyInfo studyInfo;
        private SharingInfo sharingInfo;
        /**
         * A list of card groups. Each CardListData holds a type key, a display name and one entry
         * per organization, so a card is found by scanning for its type string.
         */
        private List<CardListData> cardData;
        private MarketingEffectivenessData marketingEffectiveness;
        private IndustrialConnectivityData industrialConnectivity;
        private List<IndustrialEcosystemData> industrialEcosystem;
        private OrganizationPersonnelData organizationPersonnel;
        private List<PersonStatisticsData> personStatistics;
        private List<FundManagementData> fundManagementList;
        /**
         * Keeps an underscore in its name, and so do its accessors getAsset_management and
         * setAsset_management. Any code that matches on property or accessor names must use that
         * exact spelling rather than assetManagement.
         */
        private AssetManagementData asset_management;
        private HumanResourceCostManagementData humanResourceCostManagement;
        /**
         * Stored as engineeringManagementList, while its accessors are named
         * getEngineeringManagement and setEngineeringManagement. The field name and the name
         * implied by the accessors therefore differ, and anything that binds by one of those names
         * sees a different key than code that binds by the other.
         */
        private List<EngineeringManagementData> engineeringManagementList;
        private CostManagementData costManagement;
        private CRMBriefingData crmBriefing;
        private List<ExpensesManagementsData> expensesManagements;
        private List<AttendanceListData> attendanceList;
        private List<SignListData> signList;
        private List<ReportStatListData> reportStatList;
        private List<LibListData> libList;
        private List<ProjectLibListData> projectLibList;
        private List<GroupCourseListData> groupCourseList;
        private List<CompanyCourseListData> companyCourseList;
        /**
         * Distinct from crmBriefing. CustomerFollowData and CRMBriefingData are separate types
         * whose count fields overlap in name, such as followCustomerCount and dealCustomerCount.
         * Nothing copies values between them, so each must be filled on its own.
         */
        private CustomerFollowData crmFollowInfo;
        /**
         * Holds the month-level attendance summary. Its setter shares a name with the one that
         * fills attendanceCheckIn, and the two are told apart only by parameter type.
         */
        private MonthAttendanceData attendance_management;
        /**
         * Has no setter named after itself. It is written by the setAttendance_management overload
         * whose parameter is a DateCheckInData.
         */
        private DateCheckInData attendanceCheckIn;
        private List<ScheduleData> scheduleList;
        /**
         * A primitive int, so a missing value reads as 0 and cannot be told apart from a real
         * zero. It is stored on its own and is not derived from scheduleList, so it can disagree
         * with that list's size.
         */
        private int futureConfirmScheduleCount;
        /**
         * Kept as a plain string with no format check. An empty or malformed value passes through
         * unchanged to whoever opens it.
         */
        private String todoUrl;
        /**
         * A list of approval items. Like every list field here it may be null rather than empty
         * when unset, so callers should guard both cases before iterating.
         */
        private List<ApprovalData> records;
        /**
         * A separate int, not computed from records. For example, records holding 3 entries
         * alongside total set to 10 is accepted as is, and a missing total reads as 0.
         */
        private int total;

        /**
         * Returns the StudyInfo reference as stored. StudyInfo has its own course lists, separate
         * from groupCourseList and companyCourseList on this object.
         */
        public StudyInfo getStudyInfo() {
            return studyInfo;
        }

        public void setStudyInfo(StudyInfo studyInfo) {
            this.studyInfo = studyInfo;
        }

        /**
         * Returns the SharingInfo holder. Its libList and projectLibList are different fields from
         * the lists of the same names on DataBean.
         */
        public SharingInfo getSharingInfo() {
            return sharingInfo;
        }

        public void setSharingInfo(SharingInfo sharingInfo) {
            this.sharingInfo = sharingInfo;
        }

        /**
         * Returns the stored list itself. A change made through it, such as toggling a ListBean's
         * selection, is visible to every holder of this DataBean with no setter call.
         */
        public List<CardListData> getCardData() {
            return cardData;
        }

        /**
         * Stores the caller's list reference rather than a copy. Later edits the caller makes to
         * that list show up here too.
         */
        public void setCardData(List<CardListData> cardData) {
            this.cardData = cardData;
        }

        public MarketingEffectivenessData getMarketingEffectiveness() {
            return marketingEffectiveness;
        }

        public void setMarketingEffectiveness(MarketingEffectivenessData marketingEffectiveness) {
            this.marketingEffectiveness = marketingEffectiveness;
        }

        public IndustrialConnectivityData getIndustrialConnectivity() {
            return industrialConnectivity;
        }

        public void setIndustrialConnectivity(IndustrialConnectivityData industrialConnectivity) {
            this.industrialConnectivity = industrialConnectivity;
        }

        public List<IndustrialEcosystemData> getIndustrialEcosystem() {
            return industrialEcosystem;
        }

        public void setIndustrialEcosystem(List<IndustrialEcosystemData> industrialEcosystem) {
            this.industrialEcosystem = industrialEcosystem;
        }

        public OrganizationPersonnelData getOrganizationPersonnel() {
            return organizationPersonnel;
        }

        public void setOrganizationPersonnel(OrganizationPersonnelData organizationPersonnel) {
            this.organizationPersonnel = organizationPersonnel;
        }

        public List<PersonStatisticsData> getPersonStatistics() {
            return personStatistics;
        }

        public void setPersonStatistics(List<PersonStatisticsData> personStatistics) {
            this.personStatistics = personStatistics;
        }

        public List<FundManagementData> getFundManagementList() {
            return fundManagementList;
        }

        public void setFundManagementList(List<FundManagementData> fundManagementList) {
            this.fundManagementList = fundManagementList;
        }

        /**
         * Reads the underscore-named asset section. It is null until setAsset_management is called
         * with a value.
         */
        public AssetManagementData getAsset_management() {
            return asset_management;
        }

        public void setAsset_management(AssetManagementData asset_management) {
            this.asset_management = asset_management;
        }

        public HumanResourceCostManagementData getHumanResourceCostManagement() {
            return humanResourceCostManagement;
        }

        public void setHumanResourceCostManagement(HumanResourceCostManagementData humanResourceCostManagement) {
            this.humanResourceCostManagement = humanResourceCostManagement;
        }

        /**
         * Reads engineeringManagementList even though the method name drops the List suffix.
         * Renaming either the field or the accessor changes which name outside code sees.
         */
        public List<EngineeringManagementData> getEngineeringManagement() {
            return engineeringManagementList;
        }

        /**
         * Writes engineeringManagementList. It pairs with getEngineeringManagement, not with an
         * accessor spelled after the field.
         */
        public void setEngineeringManagement(List<EngineeringManagementData> engineeringManagementList) {
            this.engineeringManagementList = engineeringManagementList;
        }

        public CostManagementData getCostManagement() {
            return costManagement;
        }

        public void setCostManagement(CostManagementData costManagement) {
            this.costManagement = costManagement;
        }

        public CRMBriefingData getCrmBriefing() {
            return crmBriefing;
        }

        public void setCrmBriefing(CRMBriefingData crmBriefing) {
            this.crmBriefing = crmBriefing;
        }

        public List<ExpensesManagementsData> getExpensesManagements() {
            return expensesManagements;
        }

        public void setExpensesManagements(List<ExpensesManagementsData> expensesManagements) {
            this.expensesManagements = expensesManagements;
        }

        public List<AttendanceListData> getAttendanceList() {
            return attendanceList;
        }

        public void setAttendanceList(List<AttendanceListData> attendanceList) {
            this.attendanceList = attendanceList;
        }

        public List<SignListData> getSignList() {
            return signList;
        }

        public void setSignList(List<SignListData> signList) {
            this.signList = signList;
        }

        public List<ReportStatListData> getReportStatList() {
            return reportStatList;
        }

        public void setReportStatList(List<ReportStatListData> reportStatList) {
            this.reportStatList = reportStatList;
        }

        public List<LibListData> getLibList() {
            return libList;
        }

        public void setLibList(List<LibListData> libList) {
            this.libList = libList;
        }

        public List<ProjectLibListData> getProjectLibList() {
            return projectLibList;
        }

        public void setProjectLibList(List<ProjectLibListData> projectLibList) {
            this.projectLibList = projectLibList;
        }

        public List<GroupCourseListData> getGroupCourseList() {
            return groupCourseList;
        }

        public void setGroupCourseList(List<GroupCourseListData> groupCourseList) {
            this.groupCourseList = groupCourseList;
        }

        public List<CompanyCourseListData> getCompanyCourseList() {
            return companyCourseList;
        }

        public void setCompanyCourseList(List<CompanyCourseListData> companyCourseList) {
            this.companyCourseList = companyCourseList;
        }

        /**
         * Returns the CustomerFollowData section. That class reads its values through accessors
         * without a get prefix, or through its public fields.
         */
        public CustomerFollowData getCrmFollowInfo() {
            return crmFollowInfo;
        }

        public void setCrmFollowInfo(CustomerFollowData crmFollowInfo) {
            this.crmFollowInfo = crmFollowInfo;
        }

        /**
         * Pairs with the DateCheckInData overload of setAttendance_management, because no
         * setAttendanceCheckIn exists.
         */
        public DateCheckInData getAttendanceCheckIn() {
            return attendanceCheckIn;
        }

        /**
         * The compiler picks this overload by argument type. A DateCheckInData argument lands here
         * and fills attendanceCheckIn, while a MonthAttendanceData argument picks the other
         * overload and fills attendance_management. A bare null literal matches both overloads, so
         * the call does not compile without a cast to one of the two types.
         */
        public void setAttendance_management(DateCheckInData attendanceCheckIn) {
            this.attendanceCheckIn = attendanceCheckIn;
        }

        /**
         * Returns the monthly summary. It stays null when only the DateCheckInData overload has
         * been called.
         */
        public MonthAttendanceData getAttendance_management() {
            return attendance_management;
        }

        /**
         * Fills attendance_management only. The DateCheckInData overload above writes a different
         * field under the same method name.
         */
        public void setAttendance_management(MonthAttendanceData attendance_management) {
            this.attendance_management = attendance_management;
        }

        public List<ScheduleData> getScheduleList() {
            return scheduleList;
        }

        public void setScheduleList(List<ScheduleData> scheduleList) {
            this.scheduleList = scheduleList;
        }

        /**
         * Returns 0 both when the count was never set and when it was set to zero, because the
         * field is a primitive.
         */
        public int getFutureConfirmScheduleCount() {
            return futureConfirmScheduleCount;
        }

        public void setFutureConfirmScheduleCount(int futureConfirmScheduleCount) {
            this.futureConfirmScheduleCount = futureConfirmScheduleCount;
        }

        /**
         * Returns the URL string exactly as stored, or null if unset. Nothing here resolves or
         * validates it.
         */
        public String getTodoUrl() {
            return todoUrl;
        }

        public void setTodoUrl(String todoUrl) {
            this.todoUrl = todoUrl;
        }

        /**
         * Returns the approval list reference itself. Callers that sort or filter it in place
         * change what every other reader sees.
         */
        public List<ApprovalData> getRecords() {
            return records;
        }

        public void setRecords(List<ApprovalData> records) {
            this.records = records;
        }

        /**
         * Returns the stored count, which can differ from the number of entries in records because
         * neither is derived from the other.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Groups the two library lists under one object. The fields are public and also have
         * accessors, so direct field writes and setter calls reach the same storage.
         */
        public static class SharingInfo{
            /**
             * Same element type as DataBean.libList but a separate field. Code must read whichever
             * of the two the data was placed in.
             */
            public List<LibListData> libList;
            public List<ProjectLibListData> projectLibList;

            public List<LibListData> getLibList() {
                return libList;
            }

            public void setLibList(List<LibListData> libList) {
                this.libList = libList;
            }

            public List<ProjectLibListData> getProjectLibList() {
                return projectLibList;
            }

            public void setProjectLibList(List<ProjectLibListData> projectLibList) {
                this.projectLibList = projectLibList;
            }
        }

        /**
         * Keeps its three lists private, unlike SharingInfo, so the accessors are the only way in.
         * Each list may be null independently.
         */
        public static class StudyInfo{
            private List<GroupCourseListData> groupCourseList;
            private List<CompanyCourseListData> companyCourseList;
            /**
             * Reuses CompanyCourseListData as its element type, so a promotion item carries the
             * same name, image, learningCount and h5Url fields as a company course.
             */
            private List<CompanyCourseListData> promotionMaterialList;

            public List<GroupCourseListData> getGroupCourseList() {
                return groupCourseList;
            }

            public void setGroupCourseList(List<GroupCourseListData> groupCourseList) {
                this.groupCourseList = groupCourseList;
            }

            public List<CompanyCourseListData> getCompanyCourseList() {
                return companyCourseList;
            }

            public void setCompanyCourseList(List<CompanyCourseListData> companyCourseList) {
                this.companyCourseList = companyCourseList;
            }

            public List<CompanyCourseListData> getPromotionMaterialList() {
                return promotionMaterialList;
            }

            public void setPromotionMaterialList(List<CompanyCourseListData> promotionMaterialList) {
                this.promotionMaterialList = promotionMaterialList;
            }
        }

        /**
         * One card group. The grouping, its label and its entries all come from the data, and
         * nothing in this class ties the label to the key.
         */
        public static class CardListData {
            /**
             * A free-form string key. No enum or check limits its values, so an unknown type is
             * stored as is, and matching must compare strings exactly.
             */
            public String type;
            public String typeName;
            /**
             * One entry per organization in this group. Null when unset, and its order is the
             * order supplied.
             */
            public List<ListBean> list;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One organization's entry in a card group, holding two metric blocks: cardData with
             * up to eight title, value and unit slots, and listData with up to four. Either block
             * may be null on its own, so readers check each before use.
             */
            public static class ListBean {
                /**
                 * The field is named isSelected while the accessor pair is isSelected() and
                 * setSelected(boolean). Java keeps fields and methods in separate namespaces, so
                 * both names coexist, and under bean naming the property is called selected. A new
                 * object starts with false.
                 */
                public boolean isSelected;
                public String organId;
                public String organName;
                public CardDataBean cardData;
                public ListData listData;

                /**
                 * Returns the selection flag, which is false unless something has set it.
                 */
                public boolean isSelected() {
                    return isSelected;
                }

                /**
                 * Writes only this entry's flag. Nothing clears the flag on sibling entries in the
                 * same list, so keeping a single selection per group is up to the caller.
                 */
                public void setSelected(boolean selected) {
                    isSelected = selected;
                }

                public String getOrganId() {
                    return organId;
                }

                public void setOrganId(String organId) {
                    this.organId = organId;
                }

                public String getOrganName() {
                    return organName;
                }

                public void setOrganName(String organName) {
                    this.organName = organName;
                }

                /**
                 * Returns the eight-slot block. It is null when the entry carries only listData or
                 * nothing at all.
                 */
                public CardDataBean getCardData() {
                    return cardData;
                }

                public void setCardData(CardDataBean cardData) {
                    this.cardData = cardData;
                }

                /**
                 * Returns the four-slot block, which is independent of cardData. An entry may have
                 * either block, both or neither.
                 */
                public ListData getListData() {
                    return listData;
                }

                public void setListData(ListData listData) {
                    this.listData = listData;
                }

                /**
                 * Four numbered slots, each made of a title, a value and a unit kept as separate
                 * strings. Slot n is read through titleN, valueN and unitN, so title2, value2 and
                 * unit2 together describe the second metric, and unused slots stay null.
                 */
                public static class ListData {
                    /**
                     * Slot fields are not grouped into an array. Code that walks the slots has to
                     * name each one, and a partly filled slot, such as a value with no unit, is
                     * stored as given.
                     */
                    public String title1;
                    public String value1;
                    public String unit1;
                    public String title2;
                    public String value2;
                    public String unit2;
                    public String title3;
                    public String value3;
                    public String unit3;
                    public String title4;
                    public String value4;
                    public String unit4;

                    public String getTitle1() {
                        return title1;
                    }

                    public void setTitle1(String title1) {
                        this.title1 = title1;
                    }

                    public String getValue1() {
                        return value1;
                    }

                    public void setValue1(String value1) {
                        this.value1 = value1;
                    }

                    public String getUnit1() {
                        return unit1;
                    }

                    public void setUnit1(String unit1) {
                        this.unit1 = unit1;
                    }

                    public String getTitle2() {
                        return title2;
                    }

                    public void setTitle2(String title2) {
                        this.title2 = title2;
                    }

                    public String getValue2() {
                        return value2;
                    }

                    public void setValue2(String value2) {
                        this.value2 = value2;
                    }

                    public String getUnit2() {
                        return unit2;
                    }

                    public void setUnit2(String unit2) {
                        this.unit2 = unit2;
                    }

                    public String getTitle3() {
                        return title3;
                    }

                    public void setTitle3(String title3) {
                        this.title3 = title3;
                    }

                    public String getValue3() {
                        return value3;
                    }

                    public void setValue3(String value3) {
                        this.value3 = value3;
                    }

                    public String getUnit3() {
                        return unit3;
                    }

                    public void setUnit3(String unit3) {
                        this.unit3 = unit3;
                    }

                    public String getTitle4() {
                        return title4;
                    }

                    public void setTitle4(String title4) {
                        this.title4 = title4;
                    }

                    public String getValue4() {
                        return value4;
                    }

                    public void setValue4(String value4) {
                        this.value4 = value4;
                    }

                    public String getUnit4() {
                        return unit4;
                    }

                    public void setUnit4(String unit4) {
                        this.unit4 = unit4;
                    }
                }
                /**
                 * The same slot layout as ListData, extended to eight slots. Adding a ninth slot
                 * means three new fields and six new accessors, and a reader shared between the
                 * two classes cannot go past slot four for ListData.
                 */
                public static class CardDataBean{
                    public String title1;
                    public String value1;
                    public String unit1;
                    public String title2;
                    public String value2;
                    public String unit2;
                    public String title3;
                    public String value3;
                    public String unit3;
                    public String title4;
                    public String value4;
                    public String unit4;
                    public String title5;
                    public String value5;
                    public String unit5;
                    public String title6;
                    public String value6;
                    public String unit6;
                    public String title7;
                    public String value7;
                    public String unit7;
                    public String title8;
                    public String value8;
                    public String unit8;

                    /**
                     * Accessors for slot 1. The remaining slots below repeat this pattern exactly,
                     * one getter and one setter per title, value and unit field.
                     */
                    public String getTitle1() {
                        return title1;
                    }

                    public void setTitle1(String title1) {
                        this.title1 = title1;
                    }

                    public String getValue1() {
                        return value1;
                    }

                    public void setValue1(String value1) {
                        this.value1 = value1;
                    }

                    public String getUnit1() {
                        return unit1;
                    }

                    public void setUnit1(String unit1) {
                        this.unit1 = unit1;
                    }

                    public String getTitle2() {
                        return title2;
                    }

                    public void setTitle2(String title2) {
                        this.title2 = title2;
                    }

                    public String getValue2() {
                        return value2;
                    }

                    public void setValue2(String value2) {
                        this.value2 = value2;
                    }

                    public String getUnit2() {
                        return unit2;
                    }

                    public void setUnit2(String unit2) {
                        this.unit2 = unit2;
                    }

                    public String getTitle3() {
                        return title3;
                    }

                    public void setTitle3(String title3) {
                        this.title3 = title3;
                    }

                    public String getValue3() {
                        return value3;
                    }

                    public void setValue3(String value3) {
                        this.value3 = value3;
                    }

                    public String getUnit3() {
                        return unit3;
                    }

                    public void setUnit3(String unit3) {
                        this.unit3 = unit3;
                    }

                    public String getTitle4() {
                        return title4;
                    }

                    public void setTitle4(String title4) {
                        this.title4 = title4;
                    }

                    public String getValue4() {
                        return value4;
                    }

                    public void setValue4(String value4) {
                        this.value4 = value4;
                    }

                    public String getUnit4() {
                        return unit4;
                    }

                    public void setUnit4(String unit4) {
                        this.unit4 = unit4;
                    }

                    public String getTitle5() {
                        return title5;
                    }

                    public void setTitle5(String title5) {
                        this.title5 = title5;
                    }

                    public String getValue5() {
                        return value5;
                    }

                    public void setValue5(String value5) {
                        this.value5 = value5;
                    }

                    public String getUnit5() {
                        return unit5;
                    }

                    public void setUnit5(String unit5) {
                        this.unit5 = unit5;
                    }

                    public String getTitle6() {
                        return title6;
                    }

                    public void setTitle6(String title6) {
                        this.title6 = title6;
                    }

                    public String getValue6() {
                        return value6;
                    }

                    public void setValue6(String value6) {
                        this.value6 = value6;
                    }

                    public String getUnit6() {
                        return unit6;
                    }

                    public void setUnit6(String unit6) {
                        this.unit6 = unit6;
                    }

                    public String getTitle7() {
                        return title7;
                    }

                    public void setTitle7(String title7) {
                        this.title7 = title7;
                    }

                    public String getValue7() {
                        return value7;
                    }

                    public void setValue7(String value7) {
                        this.value7 = value7;
                    }

                    public String getUnit7() {
                        return unit7;
                    }

                    public void setUnit7(String unit7) {
                        this.unit7 = unit7;
                    }

                    public String getTitle8() {
                        return title8;
                    }

                    public void setTitle8(String title8) {
                        this.title8 = title8;
                    }

                    public String getValue8() {
                        return value8;
                    }

                    public void setValue8(String value8) {
                        this.value8 = value8;
                    }

                    public String getUnit8() {
                        return unit8;
                    }

                    public void setUnit8(String unit8) {
                        this.unit8 = unit8;
                    }
                }
            }
        }

        /**
         * Month-level summary with counts held as strings. The read accessors carry no get prefix,
         * as normalDays(), abnormalDays() and monthStr(), while the setters keep the set prefix,
         * so tools that look for get and set pairs find only setters here. The public fields offer
         * another way to read the values.
         */
        public static class MonthAttendanceData {
            public String normalDays;
            public String abnormalDays;
            public String monthStr;

            /**
             * Returns normalDays as stored. Being a string, it may be null or non-numeric, so
             * parse defensively before doing arithmetic.
             */
            public String normalDays() {
                return normalDays;
            }

            /**
             * Stores the string as given, with no check that it is a count.
             */
            public void setNormalDays(String normalDays) {
                this.normalDays = normalDays;
            }

            public String abnormalDays() {
                return abnormalDays;
            }

            public void setAbnormalDays(String abnormalDays) {
                this.abnormalDays = abnormalDays;
            }

            public String monthStr() {
                return monthStr;
            }

            public void setMonthStr(String monthStr) {
                this.monthStr = monthStr;
            }
        }
        /**
         * Check-in snapshot holding the first and last sign times as strings. Nothing parses them,
         * so their format and time zone come from whoever fills the fields.
         */
        public static class DateCheckInData {
            public String firstSignTime;
            public String lastSignTime;
            /**
             * A separate field from MonthAttendanceData.abnormalDays. Setting one leaves the other
             * unchanged.
             */
            public String abnormalDays;

            public String getFirstSignTime() {
                return firstSignTime;
            }

            public void setFirstSignTime(String firstSignTime) {
                this.firstSignTime = firstSignTime;
            }

            public String getLastSignTime() {
                return lastSignTime;
            }

            public void setLastSignTime(String lastSignTime) {
                this.lastSignTime = lastSignTime;
            }

            public String getAbnormalDays() {
                return abnormalDays;
            }

            public void setAbnormalDays(String abnormalDays) {
                this.abnormalDays = abnormalDays;
            }
        }
        /**
         * Customer follow-up counts stored as strings. As in MonthAttendanceData, the read
         * accessors are named after the fields with no get prefix, while the setters keep it.
         */
        public static class CustomerFollowData {
            public String todayFollowCustomerCount;
            public String followCustomerCount;
            public String dealCustomerCount;
            public String addCustomerCount;
            public String addLeadCount;

            /**
             * Returns dealCustomerCount unchanged. Like the other counts in this class, it is null
             * until its setter runs or the public field is assigned.
             */
            public String dealCustomerCount() {
                return dealCustomerCount;
            }

            public void setDealCustomerCount(String dealCustomerCount) {
                this.dealCustomerCount = dealCustomerCount;
            }
            public String addCustomerCount() {
                return addCustomerCount;
            }

            public void setAddCustomerCount(String addCustomerCount) {
                this.addCustomerCount = addCustomerCount;
            }
            public String addLeadCount() {
                return addLeadCount;
            }

            public void setAddLeadCount(String addLeadCount) {
                this.addLeadCount = addLeadCount;
            }
            public String followCustomerCount() {
                return followCustomerCount;
            }

            public void setFollowCustomerCount(String followCustomerCount) {
                this.followCustomerCount = followCustomerCount;
            }
            public String todayFollowCustomerCount() {
                return todayFollowCustomerCount;
            }

            public void setTodayFollowCustomerCount(String todayFollowCustomerCount) {
                this.todayFollowCustomerCount = todayFollowCustomerCount;
            }
        }
        /**
         * Three marketing figures as strings. Whether a ratio arrives as a percentage or a
         * fraction is fixed by whoever fills it, because nothing here parses or scales it.
         */
        public static class MarketingEffectivenessData {
            //渠道费用占比
            public String channelCostRatio;
            //签单费用比
            public String signCostRatio;
            //支出金额
            public String expenditureAmount;

            public String getChannelCostRatio() {
                return channelCostRatio;
            }

            public void setChannelCostRatio(String channelCostRatio) {
                this.channelCostRatio = channelCostRatio;
            }

            public String getSignCostRatio() {
                return signCostRatio;
            }

            public void setSignCostRatio(String signCostRatio) {
                this.signCostRatio = signCostRatio;
            }

            public String getExpenditureAmount() {
                return expenditureAmount;
            }

            public void setExpenditureAmount(String expenditureAmount) {
                this.expenditureAmount = expenditureAmount;
            }
        }

        /**
         * Each figure is paired with its own unit string, so a display has to join value and unit.
         * For example, marketEntity and marketEntityUnit are shown together.
         */
        public static class IndustrialConnectivityData {
            //相关市场主体
            public String marketEntity;
            //相关市场主体单位
            public String marketEntityUnit;
            //辐射就业人数
            public String factory;
            //辐射就业人数单位
            public String factoryUnit;

            /**
             * The accessors are listed in a different order from the fields. Order has no effect
             * on behavior.
             */
            public String getFactory() {
                return factory;
            }

            public void setFactory(String factory) {
                this.factory = factory;
            }

            public String getFactoryUnit() {
                return factoryUnit;
            }

            public void setFactoryUnit(String factoryUnit) {
                this.factoryUnit = factoryUnit;
            }

            public String getMarketEntity() {
                return marketEntity;
            }

            public void setMarketEntity(String marketEntity) {
                this.marketEntity = marketEntity;
            }

            public String getMarketEntityUnit() {
                return marketEntityUnit;
            }

            public void setMarketEntityUnit(String marketEntityUnit) {
                this.marketEntityUnit = marketEntityUnit;
            }
        }

        /**
         * DataBean holds a list of these rather than a single one, so several sets of three counts
         * can arrive together, each stored as a string.
         */
        public static class IndustrialEcosystemData {
            //支持企业集团数
            public String companyCnt;
            //赋能园区数
            public String parkCnt;
            //服务城市数
            public String cityCnt;

            public String getCompanyCnt() {
                return companyCnt;
            }

            public void setCompanyCnt(String companyCnt) {
                this.companyCnt = companyCnt;
            }

            public String getParkCnt() {
                return parkCnt;
            }

            public void setParkCnt(String parkCnt) {
                this.parkCnt = parkCnt;
            }

            public String getCityCnt() {
                return cityCnt;
            }

            public void setCityCnt(String cityCnt) {
                this.cityCnt = cityCnt;
            }
        }

        /**
         * Headcount figures as strings, plus a yearly in and out list. The counts are not summed
         * from inOutList or from each other.
         */
        public static class OrganizationPersonnelData {
            //在职总人数
            public String staffCnt;
            //机构总数
            public String orgCnt;
            //在籍总人数
            public String zjlCnt;
            //挂靠人数
            public String dyCnt;
            //历年人员流入/流出
            public List<InOutListData> inOutList;

            public String getStaffCnt() {
                return staffCnt;
            }

            public void setStaffCnt(String staffCnt) {
                this.staffCnt = staffCnt;
            }

            public String getOrgCnt() {
                return orgCnt;
            }

            public void setOrgCnt(String orgCnt) {
                this.orgCnt = orgCnt;
            }

            public String getZjlCnt() {
                return zjlCnt;
            }

            public void setZjlCnt(String zjlCnt) {
                this.zjlCnt = zjlCnt;
            }

            public String getDyCnt() {
                return dyCnt;
            }

            public void setDyCnt(String dyCnt) {
                this.dyCnt = dyCnt;
            }

            /**
             * Returns the yearly list as stored, or null. Its rows keep the order they were given.
             */
            public List<InOutListData> getInOutList() {
                return inOutList;
            }

            public void setInOutList(List<InOutListData> inOutList) {
                this.inOutList = inOutList;
            }

            /**
             * One row per year. Year, outflow and inflow are all strings and nothing sorts or
             * deduplicates the rows, so two rows for the same year are both kept.
             */
            public static class InOutListData {
                //年份
                public String year;
                //流出部分
                public String outflow;
                //流入部分
                public String inflow;


                public String getYear() {
                    return year;
                }

                public void setYear(String year) {
                    this.year = year;
                }

                public String getOutflow() {
                    return outflow;
                }

                public void setOutflow(String outflow) {
                    this.outflow = outflow;
                }

                public String getInflow() {
                    return inflow;
                }

                public void setInflow(String inflow) {
                    this.inflow = inflow;
                }
            }
        }

        /**
         * A selectable per-organization row. The flag uses the same isSelected field and
         * setSelected pattern as ListBean, and starts false.
         */
        public static class PersonStatisticsData {
            //是否选中
            public boolean isSelected;

            //公司名
            public String organName;
            //公司id
            public String organId;
            //在职总数
            public String cnt;
            //流出人员
            public String outflow;
            //流入人员
            public String inflow;
            //企业集团数
            public String companyCnt;

            /**
             * Returns this row's flag only. Coordinating selection across rows is left to the
             * caller.
             */
            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getOrganId() {
                return organId;
            }

            public void setOrganId(String organId) {
                this.organId = organId;
            }

            public String getCnt() {
                return cnt;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }

            public String getOutflow() {
                return outflow;
            }

            public void setOutflow(String outflow) {
                this.outflow = outflow;
            }

            public String getInflow() {
                return inflow;
            }

            public void setInflow(String inflow) {
                this.inflow = inflow;
            }

            public String getCompanyCnt() {
                return companyCnt;
            }

            public void setCompanyCnt(String companyCnt) {
                this.companyCnt = companyCnt;
            }
        }

        /**
         * A selectable per-company fund row, keyed by companyName and companyId rather than
         * organName and organId as in other row classes.
         */
        public static class FundManagementData {
            /**
             * Starts false. Note it is declared without a comment, unlike the matching flag in
             * PersonStatisticsData, but it behaves the same way.
             */
            public boolean isSelected;

            public String companyName;
            public String companyId;
            //资本/股本
            public String capitalStock;
            //非受限货币资金
            public String unrestrictedFunds;
            //受限货币资金
            public String restrictedFunds;
            //资金单位
            public String fundUnit;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getRestrictedFunds() {
                return restrictedFunds;
            }

            public void setRestrictedFunds(String restrictedFunds) {
                this.restrictedFunds = restrictedFunds;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            /**
             * A single unit string covers all three amounts in this row, unlike classes that keep
             * one unit per value. For example, capitalStock, unrestrictedFunds and restrictedFunds
             * are all read in the unit that fundUnit holds.
             */
            public String getFundUnit() {
                return fundUnit;
            }

            public void setFundUnit(String fundUnit) {
                this.fundUnit = fundUnit;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getUnrestrictedFunds() {
                return unrestrictedFunds;
            }

            public void setUnrestrictedFunds(String unrestrictedFunds) {
                this.unrestrictedFunds = unrestrictedFunds;
            }

            public String getCapitalStock() {
                return capitalStock;
            }

            public void setCapitalStock(String capitalStock) {
                this.capitalStock = capitalStock;
            }
        }

        /**
         * Asset counts plus one amount. Only totalAmount has a unit field, and the counts are
         * plain strings with no unit.
         */
        public static class AssetManagementData {
            //总个数
            public String totalAssetsNum;
            //自有固定资产总个数
            public String fixedAssetsNum;
            //自有非经营性资产总个数
            public String nonOperatingAssetsNum;
            //金额
            public String totalAmount;
            //资产单位
            public String amountUnit;

            public String getNonOperatingAssetsNum() {
                return nonOperatingAssetsNum;
            }

            public void setNonOperatingAssetsNum(String nonOperatingAssetsNum) {
                this.nonOperatingAssetsNum = nonOperatingAssetsNum;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getTotalAssetsNum() {
                return totalAssetsNum;
            }

            public void setTotalAssetsNum(String totalAssetsNum) {
                this.totalAssetsNum = totalAssetsNum;
            }

            /**
             * Applies to totalAmount. Nothing here converts between units.
             */
            public String getAmountUnit() {
                return amountUnit;
            }

            public void setAmountUnit(String amountUnit) {
                this.amountUnit = amountUnit;
            }

            public String getFixedAssetsNum() {
                return fixedAssetsNum;
            }

            public void setFixedAssetsNum(String fixedAssetsNum) {
                this.fixedAssetsNum = fixedAssetsNum;
            }
        }

        /**
         * Yearly budget figures, with a separate unit for each amount. The budget and execution
         * amounts may use different units, so compare them only after bringing them to a common
         * unit.
         */
        public static class HumanResourceCostManagementData {
            public String yearBudgetAmount;
            public String yearExecutionAmount;
            /**
             * Stored, not derived. For example, a budget of 200 and an execution of 150 would
             * suggest 75, but whatever string is set is returned, even if it disagrees with the
             * two amounts.
             */
            public String executionRate;
            public String yearBudgetAmountUnit;
            public String yearExecutionAmountUnit;

            public String getYearBudgetAmountUnit() {
                return yearBudgetAmountUnit;
            }

            public void setYearBudgetAmountUnit(String yearBudgetAmountUnit) {
                this.yearBudgetAmountUnit = yearBudgetAmountUnit;
            }

            public String getYearExecutionAmountUnit() {
                return yearExecutionAmountUnit;
            }

            public void setYearExecutionAmountUnit(String yearExecutionAmountUnit) {
                this.yearExecutionAmountUnit = yearExecutionAmountUnit;
            }

            public String getYearBudgetAmount() {
                return yearBudgetAmount;
            }

            public void setYearBudgetAmount(String yearBudgetAmount) {
                this.yearBudgetAmount = yearBudgetAmount;
            }

            public String getYearExecutionAmount() {
                return yearExecutionAmount;
            }

            public void setYearExecutionAmount(String yearExecutionAmount) {
                this.yearExecutionAmount = yearExecutionAmount;
            }

            public String getExecutionRate() {
                return executionRate;
            }

            public void setExecutionRate(String executionRate) {
                this.executionRate = executionRate;
            }
        }

        /**
         * A selectable per-organization row of construction areas. Each area has its own unit
         * field, and some fields are declared between methods, which Java allows without any
         * effect on behavior.
         */
        public static class EngineeringManagementData {
            //是否选中
            public boolean isSelected;

            /**
             * Carries organCode in addition to organId and organName, which the other organization
             * rows in this file do not.
             */
            public String organId;
            public String organCode;
            public String organName;

            public String startArea;
            public String constructionArea;
            public String plannedCompletionArea;

            public String getOrganId() {
                return organId;
            }

            public void setOrganId(String organId) {
                this.organId = organId;
            }

            public String getOrganCode() {
                return organCode;
            }

            public void setOrganCode(String organCode) {
                this.organCode = organCode;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            /**
             * Unit for startArea, declared here among the methods. The other unit fields that
             * follow each belong to the area field of the same stem.
             */
            public String startAreaUnit;

            public String constructionAreaUnit;

            public String plannedCompletionAreaUnit;
            //本期完工面积
            public String completionArea;
            //本期完工面积的单位
            public String completionAreaUnit;

            /**
             * A planned counterpart to startArea, with its own unit. The two values are not
             * compared or derived from each other.
             */
            public String plannedStartArea;
            public String plannedStartAreaUnit;

            public String getPlannedStartArea() {
                return plannedStartArea;
            }

            public void setPlannedStartArea(String plannedStartArea) {
                this.plannedStartArea = plannedStartArea;
            }

            public String getPlannedStartAreaUnit() {
                return plannedStartAreaUnit;
            }

            public void setPlannedStartAreaUnit(String plannedStartAreaUnit) {
                this.plannedStartAreaUnit = plannedStartAreaUnit;
            }

            public String getCompletionArea() {
                return completionArea;
            }

            public void setCompletionArea(String completionArea) {
                this.completionArea = completionArea;
            }

            public String getCompletionAreaUnit() {
                return completionAreaUnit;
            }

            public void setCompletionAreaUnit(String completionAreaUnit) {
                this.completionAreaUnit = completionAreaUnit;
            }

            public String getStartAreaUnit() {
                return startAreaUnit;
            }

            public void setStartAreaUnit(String startAreaUnit) {
                this.startAreaUnit = startAreaUnit;
            }

            public String getConstructionAreaUnit() {
                return constructionAreaUnit;
            }

            public void setConstructionAreaUnit(String constructionAreaUnit) {
                this.constructionAreaUnit = constructionAreaUnit;
            }

            public String getPlannedCompletionAreaUnit() {
                return plannedCompletionAreaUnit;
            }

            public void setPlannedCompletionAreaUnit(String plannedCompletionAreaUnit) {
                this.plannedCompletionAreaUnit = plannedCompletionAreaUnit;
            }

            public String getStartArea() {
                return startArea;
            }

            public void setStartArea(String startArea) {
                this.startArea = startArea;
            }

            public String getConstructionArea() {
                return constructionArea;
            }

            public void setConstructionArea(String constructionArea) {
                this.constructionArea = constructionArea;
            }

            public String getPlannedCompletionArea() {
                return plannedCompletionArea;
            }

            public void setPlannedCompletionArea(String plannedCompletionArea) {
                this.plannedCompletionArea = plannedCompletionArea;
            }
        }

        /**
         * Target and dynamic cost figures, each with its own unit field.
         */
        public static class CostManagementData {
            public String targetCost;
            public String dynamicCost;
            /**
             * Stored, not computed from targetCost and dynamicCost, so it can be out of step with
             * them.
             */
            public String costDeviationRatio;
            public String targetCostUnit;
            public String dynamicCostUnit;

            public String getDynamicCost() {
                return dynamicCost;
            }

            public void setDynamicCost(String dynamicCost) {
                this.dynamicCost = dynamicCost;
            }

            public String getDynamicCostUnit() {
                return dynamicCostUnit;
            }

            public void setDynamicCostUnit(String dynamicCostUnit) {
                this.dynamicCostUnit = dynamicCostUnit;
            }

            public String getTargetCostUnit() {
                return targetCostUnit;
            }

            public void setTargetCostUnit(String targetCostUnit) {
                this.targetCostUnit = targetCostUnit;
            }

            public String getTargetCost() {
                return targetCost;
            }

            public void setTargetCost(String targetCost) {
                this.targetCost = targetCost;
            }

            public String getCostDeviationRatio() {
                return costDeviationRatio;
            }

            public void setCostDeviationRatio(String costDeviationRatio) {
                this.costDeviationRatio = costDeviationRatio;
            }
        }
        /**
         * CRM counts as strings with conventional get-prefixed accessors, unlike
         * CustomerFollowData, whose fields overlap with these in meaning.
         */
        public static class CRMBriefingData {
            public String newCustomerCount;
            public String newLeadCount;
            public String followCustomerCount;
            public String dealCustomerCount;

            public String getDealCustomerCount() {
                return dealCustomerCount;
            }

            public void setDealCustomerCount(String dealCustomerCount) {
                this.dealCustomerCount = dealCustomerCount;
            }

            public String getNewCustomerCount() {
                return newCustomerCount;
            }

            public void setNewCustomerCount(String newCustomerCount) {
                this.newCustomerCount = newCustomerCount;
            }

            public String getNewLeadCount() {
                return newLeadCount;
            }

            public void setNewLeadCount(String newLeadCount) {
                this.newLeadCount = newLeadCount;
            }

            public String getFollowCustomerCount() {
                return followCustomerCount;
            }

            public void setFollowCustomerCount(String followCustomerCount) {
                this.followCustomerCount = followCustomerCount;
            }
        }

        /**
         * A selectable per-company row. Each of four amounts comes with a title, a value and a
         * unit, so yearBudgetAmountTitle labels yearBudgetAmount, which is read in
         * yearBudgetAmountUnit. The labels come from the data rather than being fixed in code.
         */
        public static class ExpensesManagementsData {
            public boolean isSelected;
            public String companyName;
            public String companyId;
            /**
             * Label strings for the four amounts. When a label is unset it reads as null, so a
             * display needs its own fallback text.
             */
            public String yearBudgetAmountTitle;
            public String yearExecutionAmountTitle;
            public String monthBudgetAmountTitle;
            public String monthExecutionAmountTitle;

            /**
             * The four amounts are independent strings. Nothing checks that the month figures fit
             * within the year figures.
             */
            public String yearBudgetAmount;
            public String yearExecutionAmount;
            public String monthBudgetAmount;
            public String monthExecutionAmount;
            public String yearBudgetAmountUnit;
            public String yearExecutionAmountUnit;
            public String monthBudgetAmountUnit;
            public String monthExecutionAmountUnit;

            public String getYearBudgetAmountTitle() {
                return yearBudgetAmountTitle;
            }

            public void setYearBudgetAmountTitle(String yearBudgetAmountTitle) {
                this.yearBudgetAmountTitle = yearBudgetAmountTitle;
            }

            public String getYearExecutionAmountTitle() {
                return yearExecutionAmountTitle;
            }

            public void setYearExecutionAmountTitle(String yearExecutionAmountTitle) {
                this.yearExecutionAmountTitle = yearExecutionAmountTitle;
            }

            public String getMonthBudgetAmountTitle() {
                return monthBudgetAmountTitle;
            }

            public void setMonthBudgetAmountTitle(String monthBudgetAmountTitle) {
                this.monthBudgetAmountTitle = monthBudgetAmountTitle;
            }

            public String getMonthExecutionAmountTitle() {
                return monthExecutionAmountTitle;
            }

            public void setMonthExecutionAmountTitle(String monthExecutionAmountTitle) {
                this.monthExecutionAmountTitle = monthExecutionAmountTitle;
            }

            public String getYearBudgetAmountUnit() {
                return yearBudgetAmountUnit;
            }

            public void setYearBudgetAmountUnit(String yearBudgetAmountUnit) {
                this.yearBudgetAmountUnit = yearBudgetAmountUnit;
            }

            public String getYearExecutionAmountUnit() {
                return yearExecutionAmountUnit;
            }

            public void setYearExecutionAmountUnit(String yearExecutionAmountUnit) {
                this.yearExecutionAmountUnit = yearExecutionAmountUnit;
            }

            public String getMonthBudgetAmountUnit() {
                return monthBudgetAmountUnit;
            }

            public void setMonthBudgetAmountUnit(String monthBudgetAmountUnit) {
                this.monthBudgetAmountUnit = monthBudgetAmountUnit;
            }

            public String getMonthExecutionAmountUnit() {
                return monthExecutionAmountUnit;
            }

            public void setMonthExecutionAmountUnit(String monthExecutionAmountUnit) {
                this.monthExecutionAmountUnit = monthExecutionAmountUnit;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getYearBudgetAmount() {
                return yearBudgetAmount;
            }

            public void setYearBudgetAmount(String yearBudgetAmount) {
                this.yearBudgetAmount = yearBudgetAmount;
            }

            public String getYearExecutionAmount() {
                return yearExecutionAmount;
            }

            public void setYearExecutionAmount(String yearExecutionAmount) {
                this.yearExecutionAmount = yearExecutionAmount;
            }

            public String getMonthBudgetAmount() {
                return monthBudgetAmount;
            }

            public void setMonthBudgetAmount(String monthBudgetAmount) {
                this.monthBudgetAmount = monthBudgetAmount;
            }

            public String getMonthExecutionAmount() {
                return monthExecutionAmount;
            }

            public void setMonthExecutionAmount(String monthExecutionAmount) {
                this.monthExecutionAmount = monthExecutionAmount;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }
        }

        /**
         * A selectable per-company attendance row listing people as plain strings.
         */
        public static class AttendanceListData {
            public boolean isSelected;

            public String companyId;
            public String companyName;
            /**
             * Either list may be null when unset or empty when there is no one to show. Callers
             * should treat both as having no entries before taking the size or iterating.
             */
            public List<String> leavePersons;
            public List<String> travelPersons;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public List<String> getTravelPersons() {
                return travelPersons;
            }

            public void setTravelPersons(List<String> travelPersons) {
                this.travelPersons = travelPersons;
            }

            public List<String> getLeavePersons() {
                return leavePersons;
            }

            public void setLeavePersons(List<String> leavePersons) {
                this.leavePersons = leavePersons;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }
        }

        /**
         * A two-string item with a type key and a title. The set of allowed signType values is not
         * limited here.
         */
        public static class SignListData {
            public String signType;
            public String title;

            public String getSignType() {
                return signType;
            }

            public void setSignType(String signType) {
                this.signType = signType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * The same two-string shape as SignListData but a separate type, so the two cannot be
         * swapped without conversion.
         */
        public static  class ReportStatListData {
            public String title;
            public String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
        /**
         * A library item reached by url. ProjectLibListData has the same path, name and type
         * fields but a docId in place of url, so code that opens items must handle each type its
         * own way.
         */
        public static  class LibListData {
            public String path;
            public String name;
            public String type;
            public String url;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
        /**
         * A project library item identified by docId. The SharingInfo and DataBean lists of this
         * type are separate fields.
         */
        public static class ProjectLibListData {

            public String path;
            public String name;
            public String type;
            /**
             * Stands where LibListData has url. Nothing here converts one into the other.
             */
            public String docId;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getDocId() {
                return docId;
            }

            public void setDocId(String docId) {
                this.docId = docId;
            }
        }
        /**
         * Group course card. Unlike CompanyCourseListData it also carries a read flag.
         */
        public static class GroupCourseListData {

            /**
             * name : 课程名称
             * image : 封面地址
             * learningCount : 学习人数
             * isRead:是否已读
             * h5Url : h5地址
             */

            public String name;
            public String image;
            public String learningCount;
            public String h5Url;
            /**
             * An int, so a missing value reads as 0. The code gives no meaning to values other
             * than those the existing comment names.
             */
            public int isRead;

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLearningCount() {
                return learningCount;
            }

            public void setLearningCount(String learningCount) {
                this.learningCount = learningCount;
            }

            public String getH5Url() {
                return h5Url;
            }

            public void setH5Url(String h5Url) {
                this.h5Url = h5Url;
            }
        }

        /**
         * Company course card with the same fields as GroupCourseListData minus the read flag.
         * StudyInfo also reuses it for promotion items.
         */
        public static class CompanyCourseListData {
            /**
             * name : 课程名称
             * image : 封面地址
             * learningCount : 学习人数
             * h5Url : h5地址
             */

            public String name;
            public String image;
            public String learningCount;
            public String h5Url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLearningCount() {
                return learningCount;
            }

            public void setLearningCount(String learningCount) {
                this.learningCount = learningCount;
            }

            public String getH5Url() {
                return h5Url;
            }

            public void setH5Url(String h5Url) {
                this.h5Url = h5Url;
            }
        }

        /**
         * One schedule entry. Date and times are strings with no parsing here.
         */
        public static class ScheduleData {
            //日程日期
            public String scheduleDate;
            //日程开始时间
            public String startTime;
            //日程结束时间
            public String endTime;
            //日程地点
            public String location;
            //日程标题
            public String title;
            //日程描述
            public String desc;
            //日程是否全天
            public Number isAllDay;   //0 否 1是
            //日程是否今天
            public Number isToday;    //0 否 1是

            /**
             * Typed Number, so any boxed numeric type fits. Compare with intValue() rather than
             * equals, because Integer 1 and Double 1.0 are not equal under equals, and check for
             * null first since an unset flag is null.
             */
            public Number getIsAllDay() {
                return isAllDay;
            }

            public void setIsAllDay(Number isAllDay) {
                this.isAllDay = isAllDay;
            }

            public Number getIsToday() {
                return isToday;
            }

            public void setIsToday(Number isToday) {
                this.isToday = isToday;
            }

            public String getScheduleDate() {
                return scheduleDate;
            }

            public void setScheduleDate(String scheduleDate) {
                this.scheduleDate = scheduleDate;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
        /**
         * One approval or message item. The flag-like fields mix types: isEnd, isApprove,
         * messageType and messageStatus are ints that read 0 when unset, while isCreate and
         * isReject are strings that read null. Compare each one by its own type.
         */
        public static class ApprovalData {
            public String flowName;
            public String businessName;
            public String applicationName;
            public String applicationIcon;
            public String flowNodeId;
            public String initiatorWorkNumber;
            public String messageId;
            /**
             * Held apart from messageId. Both are plain strings, and neither is derived from the
             * other.
             */
            public String id;
            /**
             * An int flag that defaults to 0. Its accessors are getIsEnd and setIsEnd, whereas
             * isSelected in this class uses the isSelected and setSelected pattern.
             */
            public int isEnd;
            public String updateTime;
            public String receiveTime;
            public int messageType;
            public String initiatorUsername;
            public String createTime;
            public String messageTitle;
            public String messageContent;
            public String waitTime;
            public int isApprove;
            /**
             * A string, not an int like isApprove. Checks on it must compare strings and allow for
             * null.
             */
            public String isCreate;
            public String isReject;
            public String processorUsername;
            public String processorWorkNumber;
            public int messageStatus;
            public String appUrl;

            /**
             * Refers to the isSelected field declared further down. Java resolves a field anywhere
             * in its class body, so this compiles, and the flag starts false.
             */
            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public int getIsEnd() {
                return isEnd;
            }

            public void setIsEnd(int isEnd) {
                this.isEnd = isEnd;
            }

            public String getIsReject() {
                return isReject;
            }

            public void setIsReject(String isReject) {
                this.isReject = isReject;
            }

            public String getIsCreate() {
                return isCreate;
            }

            public void setIsCreate(String isCreate) {
                this.isCreate = isCreate;
            }

            public String getWaitTime() {
                return waitTime;
            }

            public void setWaitTime(String waitTime) {
                this.waitTime = waitTime;
            }

            public int getIsApprove() {
                return isApprove;
            }

            public void setIsApprove(int isApprove) {
                this.isApprove = isApprove;
            }

            /**
             * The selection flag for this item. It is declared after the methods that use it, and
             * the position has no effect.
             */
            public boolean isSelected;

            public String getApplicationIcon() {
                return applicationIcon;
            }

            public void setApplicationIcon(String applicationIcon) {
                this.applicationIcon = applicationIcon;
            }

            public String getApplicationName() {
                return applicationName;
            }

            public void setApplicationName(String applicationName) {
                this.applicationName = applicationName;
            }

            public String getBusinessName() {
                return businessName;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }


            public String getFlowNodeId() {
                return flowNodeId;
            }

            public void setFlowNodeId(String flowNodeId) {
                this.flowNodeId = flowNodeId;
            }

            public String getFlowName() {
                return flowName;
            }

            public void setFlowName(String flowName) {
                this.flowName = flowName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInitiatorUsername() {
                return initiatorUsername;
            }

            public void setInitiatorUsername(String initiatorUsername) {
                this.initiatorUsername = initiatorUsername;
            }

            public String getInitiatorWorkNumber() {
                return initiatorWorkNumber;
            }

            public void setInitiatorWorkNumber(String initiatorWorkNumber) {
                this.initiatorWorkNumber = initiatorWorkNumber;
            }


            public String getMessageId() {
                return messageId;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public int getMessageStatus() {
                return messageStatus;
            }

            public void setMessageStatus(int messageStatus) {
                this.messageStatus = messageStatus;
            }

            public String getMessageTitle() {
                return messageTitle;
            }

            public void setMessageTitle(String messageTitle) {
                this.messageTitle = messageTitle;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public void setMessageContent(String messageContent) {
                this.messageContent = messageContent;
            }

            public int getMessageType() {
                return messageType;
            }

            public void setMessageType(int messageType) {
                this.messageType = messageType;
            }

            public String getProcessorUsername() {
                return processorUsername;
            }

            public void setProcessorUsername(String processorUsername) {
                this.processorUsername = processorUsername;
            }

            public String getProcessorWorkNumber() {
                return processorWorkNumber;
            }

            public void setProcessorWorkNumber(String processorWorkNumber) {
                this.processorWorkNumber = processorWorkNumber;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            public void setReceiveTime(String receiveTime) {
                this.receiveTime = receiveTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Returns the link string unchecked, or null when unset. The caller decides how to
             * open it.
             */
            public String getAppUrl() {
                return appUrl;
            }

            public void setAppUrl(String appUrl) {
                this.appUrl = appUrl;
            }
        }

    }
}
