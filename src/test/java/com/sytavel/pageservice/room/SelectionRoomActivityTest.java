/*
 * Opens 在线选房 from the 服务 tab, then one space, then its details, checking the values shown on each
 * screen.
 */
package com.sytavel.pageservice.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.pageservice.ServicesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Online room selection (在线选房): the park's spaces, one space, and its details. */
@RunWith(RobolectricTestRunner.class)
public class SelectionRoomActivityTest extends ServicesTest {

    @Test
    public void aSpaceIsOpenedWithItsDetails() {
        HomeActivity home = openTab("服务");
        // The entry may lie below the window, and tapText taps only what is inside it, so the page
        // is scrolled to it first.
        assertTrue(waitFor(() -> scrollTo(screen(home), "在线选房") != null));
        tapText(screen(home), "在线选房");
        SelectionRoomActivity rooms = next(home, SelectionRoomActivity.class);
        tapText(screen(rooms), "B栋1201");

        RoomDetailActivity room = next(rooms, RoomDetailActivity.class);
        // The room name arrives from the backend, so the test waits for it; the sale type is
        // checked only after that.
        assertTrue(waitFor(() -> "B栋1201".equals(text(room.findViewById(R.id.tv_room_name)))));
        assertEquals("在售", text(room.findViewById(R.id.tv_sale_type)));
        tapText(screen(room), "空间详情");

        RoomSpaceDetailActivity space = next(room, RoomSpaceDetailActivity.class);
        assertEquals("空间详情", text(space.findViewById(R.id.tv_title)));
        assertEquals("¥15000元/m\u00B2", text(space.findViewById(R.id.tv_room_price)));
        assertEquals("12层", text(space.findViewById(R.id.tv_room_floor)));
        assertEquals("025-88880000", text(space.findViewById(R.id.tv_contact_number)));
    }
}
