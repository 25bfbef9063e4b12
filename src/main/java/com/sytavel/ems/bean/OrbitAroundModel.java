/*
 * Serializable result of an orbit (track) query. It holds a string array of month labels in
 * year-month form and a list of OrbitModel records, one per recorded track with its times,
 * duration, speed and distance. The array getter returns whatever was set, which may be null. The
 * list getter replaces a missing list with an empty one on first read.
 */
package com.sytavel.ems.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrbitAroundModel implements Serializable {

    /**
     * dateList : ["2019-10","2019-11"]
     * insOrbitList : [{"orbitId":"10000000420","startTime":"2019-10-21 12:25:44","endTime":"2019-10-21 12:25:59","insOrbSpending":"15.0","insOrbSpeed":"8475.5","insOrbDistance":"127133.0"},{"orbitId":"10000011185","startTime":"2019-10-16 09:18:59","endTime":"2019-10-16 13:28:00","insOrbSpending":"249.0","insOrbSpeed":"18.8","insOrbDistance":"4678.2"},{"orbitId":"10000011196","startTime":"2019-10-16 13:32:35","endTime":"2019-10-16 13:33:23","insOrbSpending":"48.0","insOrbSpeed":"8.552","insOrbDistance":"410.5"},{"orbitId":"10000011231","startTime":"2019-10-16 14:17:48","endTime":"2019-10-16 14:18:05","insOrbSpending":"17.0","insOrbSpeed":"9.1","insOrbDistance":"154.6"},{"orbitId":"10000011232","startTime":"2019-10-16 14:18:36","endTime":"2019-10-16 14:21:25","insOrbSpending":"169.0","insOrbSpeed":"9.2","insOrbDistance":"1555.9"},{"orbitId":"10000011245","startTime":"2019-10-16 15:55:08","endTime":"2019-10-16 15:58:11","insOrbSpending":"183.0","insOrbSpeed":"9.189","insOrbDistance":"1681.4"},{"orbitId":"10000011251","startTime":"2019-10-17 18:34:08","endTime":"2019-10-17 18:37:05","insOrbSpending":"177.0","insOrbSpeed":"2.666","insOrbDistance":"472.1"},{"orbitId":"10000011253","startTime":"2019-10-17 19:18:03","endTime":"2019-10-17 19:22:06","insOrbSpending":"243.0","insOrbSpeed":"4.063","insOrbDistance":"987.2"},{"orbitId":"10000011256","startTime":"2019-10-17 19:41:11","endTime":"2019-10-17 19:42:44","insOrbSpending":"93.0","insOrbSpeed":"186.0","insOrbDistance":"17298.0"},{"orbitId":"10000011257","startTime":"2019-10-17 19:44:35","endTime":"2019-10-17 19:44:58","insOrbSpending":"23.0","insOrbSpeed":"333.304","insOrbDistance":"7665.984"}]
     */

    private String[] dateList;
    /**
     * Filled with OrbitModel entries. Each entry in the sample carries its own orbitId.
     */
    private List<OrbitModel> insOrbitList;

    /**
     * Returns the stored array itself, with no copy and no null default. Callers must check for
     * null before reading its length.
     */
    public String[] getDateList() {
        return dateList;
    }

    public void setDateList(String[] dateList) {
        this.dateList = dateList;
    }

    public List<OrbitModel> getInsOrbitList() {
        // Lazy default: on a fresh object the first call stores and returns an empty list of size
        // 0. If one OrbitModel is then added, the next call returns the same list, now of size 1.
        if(insOrbitList == null){
            insOrbitList = new ArrayList<>();
        }
        return insOrbitList;
    }
    /**
     * Setting null brings back the lazy empty-list default on the next read.
     */
    public void setInsOrbitList(List<OrbitModel> insOrbitList) {
        this.insOrbitList = insOrbitList;
    }

}
