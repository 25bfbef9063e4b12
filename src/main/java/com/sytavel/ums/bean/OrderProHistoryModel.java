/*
 * Serializable entry of a work order's processing history: title, time, person, content, status
 * code, pictures, evaluation text and score, and an optional task. Several getters fill empty
 * values in place: content and person_name become the placeholder "暂无", time becomes "", and
 * pictures becomes a new empty list, so display code can use them without null checks.
 */
package com.sytavel.ums.bean;

import com.elvivia.lib_comview.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderProHistoryModel implements Serializable {

    private String title;//标题
    private String time;//时间
    private String person_name;//执行人
    private String content;//内容
    private int unit_status;//工单状态
    private List<String> pictures;//图片
    private String EVALUATE_TEXT;//评论
    private int EVALUATE_SCORE;//评分


    private TaskModel task;

    public TaskModel getTask() {
        return task;
    }

    public void setTask(TaskModel task) {
        this.task = task;
    }

    public String getEVALUATE_TEXT() {
        return EVALUATE_TEXT;
    }

    public void setEVALUATE_TEXT(String EVALUATE_TEXT) {
        this.EVALUATE_TEXT = EVALUATE_TEXT;
    }

    public int getEVALUATE_SCORE() {
        return EVALUATE_SCORE;
    }

    public void setEVALUATE_SCORE(int EVALUATE_SCORE) {
        this.EVALUATE_SCORE = EVALUATE_SCORE;
    }

    public String getContent() {
        // The placeholder is written back into the field, so after one read the stored content is
        // "暂无" and a later check for empty content no longer sees it as empty.
        if(StringUtils.isEmpty(content)){
            content="暂无";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUnit_status() {
        return unit_status;
    }

    public void setUnit_status(int unit_status) {
        this.unit_status = unit_status;
    }

    public String getPerson_name() {
        if(StringUtils.isEmpty(person_name)){
            person_name="暂无";
        }
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getTime() {
        if(StringUtils.isEmpty(time)){
            time="";
        }
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getPictures() {
        // Creates and keeps the list, so pictures added to the returned list remain in this entry.
        if(pictures==null){
            pictures=new ArrayList<>();
        }
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
