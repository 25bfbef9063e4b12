/*
 * Nested Serializable data holders for one task record: a remark, a single task, a list of parts
 * and a list of tasks. Each TaskListBean carries its own list of StepChildBean steps, and each
 * step may hold one StepInfoAnswer, so the object graph runs TaskList to TaskListBean to
 * StepChildBean. All fields are plain get/set pairs with no checks, and the list getters hand back
 * the stored list itself, so callers that modify a returned list change this object. Because every
 * level implements Serializable, serializing a whole TaskList also needs any non-null
 * StepInfoAnswer to be Serializable.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

public class TaskList implements Serializable {
    private String remark;
    /**
     * A single task held apart from taskList below; nothing in this class links the two or keeps
     * them consistent.
     */
    private TaskListBean task;
    /**
     * Stays null until setPartsList is called; getPartsList does not create an empty list.
     */
    private List<PartsListBean> partsList;
    private List<TaskListBean> taskList;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTask(TaskListBean task) {
        this.task = task;
    }

    public TaskListBean getTask() {
        return task;
    }

    public List<PartsListBean> getPartsList() {
        return partsList;
    }

    public void setPartsList(List<PartsListBean> partsList) {
        this.partsList = partsList;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * One part entry inside partsList, identified by partsId with a count and a position string.
     */
    public static class PartsListBean implements Serializable {

        /**
         * Boxed Long, so it can be null when unset, unlike amount.
         */
        private Long partsId;
        /**
         * Primitive int that defaults to 0, so an unset amount cannot be told apart from an
         * explicit zero.
         */
        private int amount;
        private String position;
        private String partsName;

        public Long getPartsId() {
            return partsId;
        }

        public void setPartsId(Long partsId) {
            this.partsId = partsId;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPartsName() {
            return partsName;
        }

        public void setPartsName(String partsName) {
            this.partsName = partsName;
        }

    }

    /**
     * One task with its text fields and its ordered steps in stepChild; the accessor names repeat
     * the upper-case field names as they stand.
     */
    public static class TaskListBean implements Serializable {
        /**
         * Starts false and is the only field here with a default; it is not transient, so its
         * value travels through Java serialization with the rest of the bean.
         */
        private boolean isOpen = false;

        private String TASK_DESCRIPTION;
        private String WORKTASK_ID;
        private String DESCRIPTION_ID;
        private String DESCRIPTION;
        private String WORKTASK_NAME;
        private String WORKUNIT_ID;
        /**
         * Null until setStepChild is called; the getter returns this same list reference, not a
         * copy.
         */
        private List<StepChildBean> stepChild;

        public String getTASK_DESCRIPTION() {
            return TASK_DESCRIPTION;
        }

        public void setTASK_DESCRIPTION(String TASK_DESCRIPTION) {
            this.TASK_DESCRIPTION = TASK_DESCRIPTION;
        }

        public String getWORKTASK_ID() {
            return WORKTASK_ID;
        }

        public void setWORKTASK_ID(String WORKTASK_ID) {
            this.WORKTASK_ID = WORKTASK_ID;
        }

        public String getDESCRIPTION_ID() {
            return DESCRIPTION_ID;
        }

        public void setDESCRIPTION_ID(String DESCRIPTION_ID) {
            this.DESCRIPTION_ID = DESCRIPTION_ID;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public String getWORKTASK_NAME() {
            return WORKTASK_NAME;
        }

        public void setWORKTASK_NAME(String WORKTASK_NAME) {
            this.WORKTASK_NAME = WORKTASK_NAME;
        }

        public String getWORKUNIT_ID() {
            return WORKUNIT_ID;
        }

        public void setWORKUNIT_ID(String WORKUNIT_ID) {
            this.WORKUNIT_ID = WORKUNIT_ID;
        }

        public List<StepChildBean> getStepChild() {
            return stepChild;
        }

        public void setStepChild(List<StepChildBean> stepChild) {
            this.stepChild = stepChild;
        }

        /**
         * Getter for isOpen uses the boolean is-prefix naming, so the pair is isOpen() and
         * setOpen(boolean).
         */
        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        /**
         * One step of a task, nested inside TaskListBean and linked back to its task only by the
         * WORKTASK_ID string value.
         */
        public static class StepChildBean implements Serializable {
            private String WORKTASK_ID;
            /**
             * Primitive int defaulting to 0; nothing here sorts stepChild by it, so any ordering
             * is up to callers.
             */
            private int SORT;
            private String WORKSTEP_NAME;
            private String DESCRIPTION;
            private String OPERATION_TYPE;
            /**
             * Held as a single String rather than a list; this class does not split or parse it.
             */
            private String OPTIONS_LIST;
            private String WORKSTEP_ID;
            /**
             * The only field of the step that is another object; when non-null its type must also
             * be Serializable for the step to serialize.
             */
            private StepInfoAnswer stepInfoAnswer;

            public StepInfoAnswer getStepInfoAnswer() {
                return stepInfoAnswer;
            }

            public void setStepInfoAnswer(StepInfoAnswer stepInfoAnswer) {
                this.stepInfoAnswer = stepInfoAnswer;
            }

            public String getWORKTASK_ID() {
                return WORKTASK_ID;
            }

            public void setWORKTASK_ID(String WORKTASK_ID) {
                this.WORKTASK_ID = WORKTASK_ID;
            }

            public int getSORT() {
                return SORT;
            }

            public void setSORT(int SORT) {
                this.SORT = SORT;
            }

            public String getWORKSTEP_NAME() {
                return WORKSTEP_NAME;
            }

            public void setWORKSTEP_NAME(String WORKSTEP_NAME) {
                this.WORKSTEP_NAME = WORKSTEP_NAME;
            }

            public String getDESCRIPTION() {
                return DESCRIPTION;
            }

            public void setDESCRIPTION(String DESCRIPTION) {
                this.DESCRIPTION = DESCRIPTION;
            }

            public String getOPERATION_TYPE() {
                return OPERATION_TYPE;
            }

            public void setOPERATION_TYPE(String OPERATION_TYPE) {
                this.OPERATION_TYPE = OPERATION_TYPE;
            }

            public String getOPTIONS_LIST() {
                return OPTIONS_LIST;
            }

            public void setOPTIONS_LIST(String OPTIONS_LIST) {
                this.OPTIONS_LIST = OPTIONS_LIST;
            }

            public String getWORKSTEP_ID() {
                return WORKSTEP_ID;
            }

            public void setWORKSTEP_ID(String WORKSTEP_ID) {
                this.WORKSTEP_ID = WORKSTEP_ID;
            }

        }
    }
}
