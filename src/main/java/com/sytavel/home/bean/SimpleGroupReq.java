/*
 * Bundles a group name, a list of work numbers and a requestId. All three are given to the
 * constructor and can be replaced by setters.
 */
package com.sytavel.home.bean;

import java.util.List;

public class SimpleGroupReq {
    private String groupName;
    /**
     * Stored as passed, not copied, so changes the caller makes to the list afterwards are seen
     * here.
     */
    private List<String> workNumbers;
    private String requestId;

    public SimpleGroupReq(String groupName, List<String> workNumbers, String requestId) {
        this.groupName = groupName;
        this.workNumbers = workNumbers;
        this.requestId = requestId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<String> getWorkNumbers() {
        return workNumbers;
    }

    public void setWorkNumbers(List<String> workNumbers) {
        this.workNumbers = workNumbers;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
