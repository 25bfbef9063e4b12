/*
 * A concrete DataResultModel whose payload is a list of GroupBean; it adds no members.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public class OrgResult  extends DataResultModel<List<GroupBean>>{

}
