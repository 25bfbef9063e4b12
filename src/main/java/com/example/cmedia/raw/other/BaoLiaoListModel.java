package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's tip-offs (data.meta, data.paging), and where "more tip-offs" leads
 * (data.more_tipoff).
 */
public class BaoLiaoListModel {
    public boolean state;
    public String message;
    public Data data;

    public boolean isState() {
        return state;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        public List<BaoLiaoMeta> meta = new ArrayList<>();
        public Paging paging = new Paging();
        public MoreTipoff more_tipoff = new MoreTipoff();

        public List<BaoLiaoMeta> getMeta() {
            return meta;
        }

        public Paging getPaging() {
            return paging;
        }

        public MoreTipoff getMore_tipoff() {
            return more_tipoff;
        }
    }

    /**
     * "1" in is_turn_more_tipoff shows the link to the navigation (a JSON object) of all tip-offs.
     */
    public static class MoreTipoff {
        public String is_turn_more_tipoff = "0";
        public String turn_more_tipoff_navigateid;
        public String navigate;

        public String getIs_turn_more_tipoff() {
            return is_turn_more_tipoff;
        }

        public String getTurn_more_tipoff_navigateid() {
            return turn_more_tipoff_navigateid;
        }

        public String getNavigate() {
            return navigate;
        }
    }
}
