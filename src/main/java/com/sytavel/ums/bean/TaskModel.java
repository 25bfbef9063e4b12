/*
 * Serializable task model whose getters never return null for its description and step lists.
 * getTASK_DESCRIPTION and the two list getters fill in a default the first time they find no value
 * and store it in the field, so a get can change the object's state.
 */
package com.sytavel.ums.bean;

import com.elvivia.lib_comview.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskModel implements Serializable {
    private String WORKTASK_ID;
    private String TASK_DESCRIPTION;
    private List<StepChildModel> stepChild;
    private List<StepChildValueModel> stepValues;

    public String getWORKTASK_ID() {
        return WORKTASK_ID;
    }

    public void setWORKTASK_ID(String WORKTASK_ID) {
        this.WORKTASK_ID = WORKTASK_ID;
    }

    public String getTASK_DESCRIPTION() {
        // When StringUtils.isEmpty reports the stored value empty, the field is overwritten with
        // "" before returning, so later reads see the stored empty string.
        if (StringUtils.isEmpty(TASK_DESCRIPTION)) {
            TASK_DESCRIPTION = "";
        }
        return TASK_DESCRIPTION;
    }

    public void setTASK_DESCRIPTION(String TASK_DESCRIPTION) {
        this.TASK_DESCRIPTION = TASK_DESCRIPTION;
    }

    public List<StepChildModel> getStepChild() {
        // Created lazily and kept, so items added to the returned list stay in this object; the
        // class has no setter for stepChild.
        if (stepChild == null) {
            stepChild = new ArrayList<>();
        }
        return stepChild;
    }

    public List<StepChildValueModel> getStepValues() {
        // Even after setStepValues(null), the next call here stores and returns a fresh empty
        // list.
        if (stepValues == null) {
            stepValues = new ArrayList<>();
        }
        return stepValues;
    }

    public void setStepValues(List<StepChildValueModel> stepValues) {
        this.stepValues = stepValues;
    }
}
