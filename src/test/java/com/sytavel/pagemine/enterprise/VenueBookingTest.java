/*
 * Drives the venue-booking flow through the UI against the in-process backend and checks the order
 * the backend stores. Both tests start from nineToTenOnCentralSquare, which opens the venue, sets
 * the start and end dates to the same later day and selects the 09:00 to 10:00 span on the time
 * bar. The first test fills in the contact, submits, and reads the newest entry of the backend's
 * yardOrders while holding the server's lock. The second test moves the end date away and back, so
 * the bar is rebuilt with nothing selected, and checks that submitting is refused and that no
 * order is added.
 */
package com.sytavel.pagemine.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pageservice.ServicesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Booking a venue (服务 → 场地预订): a day a year ahead, an hour on its time bar, the contact; the order waits unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VenueBookingTest extends ServicesTest {

    @Test
    public void anHourOfAVenueIsBookedAndWaitsForPayment() {
        // The returned form already has one hour selected and priced, so only the contact fields
        // are left to fill.
        FieldDetailsActivity form = nineToTenOnCentralSquare();
        View screen = screen(form);
        fieldWithHint(screen, "请输入联系人").setText("张三");
        fieldWithHint(screen, "请输入联系电话").setText("13800000001");
        // The submit button can sit below the fold; scrollTo returns null until it reaches it, so
        // waitFor keeps retrying.
        assertTrue(waitFor(() -> scrollTo(screen, "确认提交") != null));
        tapText(screen, "确认提交");

        // The current toast is the failure message, so a refused submit shows its reason; the form
        // finishing is the success signal.
        assertTrue(String.valueOf(latestToast()), waitFor(form::isFinishing));
        assertEquals("预订成功", latestToast());
        // The expected day is read back from the form's own start field, so the check does not
        // depend on the clock or on how pickDate rolls the date.
        String day = text(fieldWithHint(screen, "请选择开始日期"));
        // The backend state is read while holding the server object's monitor, so the read does
        // not interleave with the server writing the order.
        synchronized (BackendServer.get()) {
            JsonArray orders = BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("yardOrders");
            // The new order is taken to be the last element of yardOrders.
            JsonObject added = orders.get(orders.size() - 1).getAsJsonObject();
            assertEquals("yard-1", added.get("thingId").getAsString());
            assertEquals(day, added.get("beginDate").getAsString());
            assertEquals("09:00:00", added.get("beginDuration").getAsString());
            assertEquals("10:00:00", added.get("endDuration").getAsString());
            // One hour costs 200.00, the same total the helper saw on the form before submitting.
            assertEquals("200.00", added.get("totalPrice").getAsString());
            assertEquals("0", added.get("orderStatus").getAsString()); // unpaid
        }
    }

    @Test
    public void aSpanLeftOnTheBarBeforeAMultiDayDetourIsNotBooked() {
        FieldDetailsActivity form = nineToTenOnCentralSquare();
        View screen = screen(form);

        // the end a year later (the bar goes), then the begin day again (the bar comes back, empty)
        scrollTo(screen, "请选择结束日期");
        // Step 2 puts the end on a different day from the begin, so the range spans several days
        // and the hourly bar (v_ht) is hidden.
        pickDate(fieldWithHint(screen, "请选择结束日期"), 2);
        assertTrue(waitFor(() -> !form.findViewById(R.id.v_ht).isShown()));
        scrollTo(screen, "请选择结束日期");
        // Step 1 makes the range a single day again, so the bar is shown again.
        pickDate(fieldWithHint(screen, "请选择结束日期"), 1);
        assertTrue(waitFor(() -> form.findViewById(R.id.v_ht).isShown()));
        // Waits for the day's bookings to reload; only then is the empty span label a meaningful
        // check that the earlier 09:00 to 10:00 choice was dropped.
        waitForQuiet();
        assertEquals("", text(form.findViewById(R.id.tv_time_span)));
        fieldWithHint(screen, "请输入联系人").setText("张三");
        fieldWithHint(screen, "请输入联系电话").setText("13800000001");
        // yardOrders returns a copy, so this count stays fixed however the backend's list grows
        // afterwards.
        int before = yardOrders().size();
        assertTrue(waitFor(() -> scrollTo(screen, "确认提交") != null));
        tapText(screen, "确认提交");
        waitForQuiet();

        // The missing time span is refused with its own message, and the unchanged order count
        // shows that nothing reached the backend.
        assertEquals("请选择预定时段", latestToast());
        assertEquals(before, yardOrders().size());
    }

    /** 服务 → 场地预订 → 中心广场, the same day next year (so that no hour of the bar has passed), 09:00 to 10:00 on its bar. */
    private FieldDetailsActivity nineToTenOnCentralSquare() {
        HomeActivity home = openTab("服务");
        assertTrue(waitFor(() -> scrollTo(screen(home), "场地预订") != null));
        tapText(screen(home), "场地预订");
        FieldListActivity venues = next(home, FieldListActivity.class);
        tapText(screen(venues), "中心广场");
        FieldDetailsActivity form = next(venues, FieldDetailsActivity.class);
        View screen = screen(form);
        // The details load asynchronously, so the venue name is awaited before any date is picked.
        assertTrue(waitFor(() -> "中心广场".equals(text(form.findViewById(R.id.tv_name)))));
        scrollTo(screen, "请选择开始日期");
        pickDate(fieldWithHint(screen, "请选择开始日期"), 1);
        scrollTo(screen, "请选择结束日期");
        pickDate(fieldWithHint(screen, "请选择结束日期"), 1);
        waitForQuiet(); // the day's bookings have come
        // The hour labels are only tapped after the day's bookings have loaded, so that the bar
        // reflects what is already taken.
        assertTrue(waitFor(() -> scrollTo(screen, "09:00") != null));
        tapText(screen, "09:00");
        assertTrue(waitFor(() -> scrollTo(screen, "10:00") != null));
        tapText(screen, "10:00");
        assertEquals("200.00", text(form.findViewById(R.id.tv_total_price)));
        return form;
    }

    /**
     * The deep copy is taken under the lock, so the caller reads a snapshot after the monitor is
     * released.
     */
    private static JsonArray yardOrders() {
        synchronized (BackendServer.get()) {
            return BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("yardOrders").deepCopy();
        }
    }
}
