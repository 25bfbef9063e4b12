/*
 * Carries three string settings through plain getters and setters with no checks or conversion, so
 * a property that was never set reads as null.
 */
package com.example.cmedia.raw.other;

public class MoreTipOff {
    /**
     * Kept as a String, not a boolean, so its meaning is left to the code that reads it.
     */
    private String is_turn_more_tipoff;

    public String getIs_turn_more_tipoff() {
        return is_turn_more_tipoff;
    }

    public void setIs_turn_more_tipoff(String is_turn_more_tipoff) {
        this.is_turn_more_tipoff = is_turn_more_tipoff;
    }

    public String getTurn_more_tipoff_navigateid() {
        return turn_more_tipoff_navigateid;
    }

    public void setTurn_more_tipoff_navigateid(String turn_more_tipoff_navigateid) {
        this.turn_more_tipoff_navigateid = turn_more_tipoff_navigateid;
    }

    public String getNavigate() {
        return navigate;
    }

    public void setNavigate(String navigate) {
        this.navigate = navigate;
    }

    private String turn_more_tipoff_navigateid;
    private String navigate;
}
