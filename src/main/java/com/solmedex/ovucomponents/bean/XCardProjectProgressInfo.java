/*
 * Carries one project's id, name, expected amount, unit and latest progress text as plain strings,
 * plus a selected flag. Nothing is parsed or formatted here, and selected changes only through
 * setSelected, so keeping a single row highlighted is up to the code that calls it.
 */
package com.solmedex.ovucomponents.bean;

/**
 * One project of the project-progress card; selected is the row highlighted in the detail list.
 */
public class XCardProjectProgressInfo {

    private String id;
    private String projectName;
    /**
     * Kept as text, so no rounding or number format is applied; the unit is stored apart in its
     * own field.
     */
    private String expectedContractAmount;
    private String unit;
    private String latestProcessContent;
    /**
     * Starts false.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getExpectedContractAmount() {
        return expectedContractAmount;
    }

    public void setExpectedContractAmount(String expectedContractAmount) {
        this.expectedContractAmount = expectedContractAmount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLatestProcessContent() {
        return latestProcessContent;
    }

    public void setLatestProcessContent(String latestProcessContent) {
        this.latestProcessContent = latestProcessContent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
