/*
 * Serializable pairing of one rule (RuleModel) with the inspection points (MapPointModel) that
 * belong to it. Both getters create and store an empty default on first read, so neither returns
 * null.
 */
package com.sytavel.ems.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RulesModel implements Serializable {
    private RuleModel insWay;
    private List<MapPointModel> points;

    /**
     * The accessors are spelled getInsway and setInsway, while the field is named insWay. With no
     * rule set, a new empty RuleModel is created and kept.
     */
    public RuleModel getInsway() {
        if(insWay == null){
            insWay = new RuleModel();
        }
        return insWay;
    }

    public void setInsway(RuleModel insway) {
        this.insWay = insway;
    }

    public List<MapPointModel> getPoints() {
        if(points == null){
            points = new ArrayList<>();
        }
        return points;
    }

    public void setPoints(List<MapPointModel> points) {
        this.points = points;
    }

}
