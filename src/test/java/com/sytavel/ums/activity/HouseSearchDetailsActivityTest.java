package com.sytavel.ums.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The household 360° lookup of one house, and a memo added from its memo tile. */
@RunWith(RobolectricTestRunner.class)
public class HouseSearchDetailsActivityTest extends AppTest {

    private static HouseSearchDetailsActivity open() {
        HouseSearchDetailsActivity house = startLoggedIn(HouseSearchDetailsActivity.class,
                new Intent().putExtra("houseId", "h-3001"));
        assertTrue(waitFor(() -> "王建国".equals(text(house.findViewById(R.id.tv_owner_name)))));
        return house;
    }

    /** From the memo tile to the add-memo screen, as the user goes. */
    private static AddRecordActivity addMemo(HouseSearchDetailsActivity house) {
        RecyclerView tiles = house.findViewById(R.id.rv_service_type);
        tiles.getLayoutManager().findViewByPosition(9).findViewById(R.id.tv_service).performClick();
        Intent toMemos = nextStarted(house);
        assertEquals("h-3001", toMemos.getStringExtra("key_id"));
        RecordActivity memos = Robolectric.buildActivity(RecordActivity.class, toMemos).setup().get();
        memos.findViewById(R.id.id_titlebar_right_txt).performClick();
        return Robolectric.buildActivity(AddRecordActivity.class, nextStarted(memos)).setup().get();
    }

    @Test
    public void theHouseShowsItsOwnerAndAMemoIsSavedForIt() {
        HouseSearchDetailsActivity house = open();
        assertEquals("1号楼1单元301", text(house.findViewById(R.id.tv_house_code)));
        assertEquals("13900000001", text(house.findViewById(R.id.tv_owner_tel)));

        AddRecordActivity add = addMemo(house);
        ((EditText) add.findViewById(R.id.et_content)).setText("周末上门检查水管");
        add.findViewById(R.id.tv_right).performClick();
        assertTrue(waitFor(add::isFinishing));
        assertTrue(memoOfHouse("h-3001", "周末上门检查水管"));
    }

    @Test
    public void anEmptyMemoIsRefused() {
        AddRecordActivity add = addMemo(open());
        add.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入备忘内容", latestToast());
    }

    private static boolean memoOfHouse(String houseId, String content) {
        BackendServer server = BackendServer.get();
        synchronized (server) {
            for (JsonElement e : server.state().getAsJsonObject("ums").getAsJsonArray("memos")) {
                JsonObject m = e.getAsJsonObject();
                if (houseId.equals(m.get("houseId").getAsString()) && content.equals(m.get("content").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
