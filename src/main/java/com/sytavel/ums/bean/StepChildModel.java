/*
 * Holds one step entry with task and step ids, step name, sort value, operation type, description,
 * an options string, photo strings and a free name/value pair. Three getters, for DESCRIPTION,
 * SORT and OPERATION_TYPE, replace any value that StringUtils.isEmpty reports as empty with "" and
 * write it back into the field. toString prints only SORT and DESCRIPTION.
 */
package com.sytavel.ums.bean;

import com.elvivia.lib_comview.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class StepChildModel implements Serializable {


    private String OPTIONS_LIST;
    private String WORKTASK_ID;
    /**
     * Stays null until setPhotos is called; the setter keeps the list it is given, not a copy.
     */
    private List<String> photos;

    private String SORT;
    private String WORKSTEP_ID;
    private String OPERATION_TYPE;
    private String DESCRIPTION;
    private String WORKSTEP_NAME;

    private String name;
    private String value;

    @Override
    public String toString() {
        // Reads the raw fields, not the normalizing getters, so a SORT or DESCRIPTION that was
        // never read through its getter can print as null here.
        return "StepChildModel{" +
                "SORT='" + SORT + '\'' +
                ", DESCRIPTION='" + DESCRIPTION + '\'' +
                '}';
    }

    public String getOPTIONS_LIST() {
        return OPTIONS_LIST;
    }

    public void setOPTIONS_LIST(String OPTIONS_LIST) {
        this.OPTIONS_LIST = OPTIONS_LIST;
    }

    public String getWORKTASK_ID() {
        return WORKTASK_ID;
    }

    public void setWORKTASK_ID(String WORKTASK_ID) {
        this.WORKTASK_ID = WORKTASK_ID;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public String getDESCRIPTION() {
        // Writing "" back makes a read change the object, so toString and serialization that run
        // afterwards see "" instead of the original value.
        if (StringUtils.isEmpty(DESCRIPTION))
            DESCRIPTION = "";
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getSORT() {
        // The same write-back applies: an empty SORT returns "" and stays "" afterwards, so code
        // that sorts by it must handle the empty string.
        if (StringUtils.isEmpty(SORT))
            SORT = "";
        return SORT;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSORT(String SORT) {
        this.SORT = SORT;
    }

    public String getWORKSTEP_ID() {
        return WORKSTEP_ID;
    }

    public void setWORKSTEP_ID(String WORKSTEP_ID) {
        this.WORKSTEP_ID = WORKSTEP_ID;
    }

    public String getOPERATION_TYPE() {
        if (StringUtils.isEmpty(OPERATION_TYPE))
            OPERATION_TYPE = "";
        return OPERATION_TYPE;
    }

    public void setOPERATION_TYPE(String OPERATION_TYPE) {
        this.OPERATION_TYPE = OPERATION_TYPE;
    }

    public String getWORKSTEP_NAME() {
        return WORKSTEP_NAME;
    }

    public void setWORKSTEP_NAME(String WORKSTEP_NAME) {
        this.WORKSTEP_NAME = WORKSTEP_NAME;
    }
}
