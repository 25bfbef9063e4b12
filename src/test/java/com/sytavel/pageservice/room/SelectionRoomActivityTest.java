package com.sytavel.pageservice.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Online room selection (SELET_ROOM): the park's spaces, and one space's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SelectionRoomActivityTest extends AppTest {

    @Test
    public void listsTheParksSpacesAndOpensOne() {
        SelectionRoomActivity rooms = startLoggedIn(SelectionRoomActivity.class, new Intent());
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        // the park's spaces as the backend holds them (the first two fill the screen)
        assertTrue(waitFor(() -> rowWithText(list, "A栋501") != null && rowWithText(list, "B栋1201") != null));

        rowWithText(list, "B栋1201").performClick();
        Intent detail = nextStarted(rooms);
        assertEquals("sh-2", detail.getStringExtra("id"));

        RoomDetailActivity room = Robolectric.buildActivity(RoomDetailActivity.class, detail).setup().get();
        TextView name = room.findViewById(R.id.tv_room_name);
        assertTrue(waitFor(() -> "B栋1201".equals(text(name))));
        assertEquals("在售", text(room.findViewById(R.id.tv_sale_type)));
    }
}
