/*
 * Tests the deposit screens: the decoration tab's list, the detail of its single deposit, and that
 * deposit's refund records. Each screen is reached by tapping on the previous one, and the next
 * activity is taken from the intent that screen started. The list lives in a child fragment nested
 * inside the tab's fragment, so allList walks both fragment managers to find it.
 */
package com.sytavel.pagemine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.pagemine.fragment.deposit.AllDepositFragment;
import com.sytavel.pagemine.fragment.deposit.DecorationDepositFragment;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My deposits (AllService "MY_DEPOSIT"): the list of one type, a deposit's detail and its refunds. */
@RunWith(RobolectricTestRunner.class)
public class MyDepositActivityTest extends AppTest {

    @org.junit.Before
    public void allowStorage() {
    }

    @Test
    public void theDecorationTabListsItsDepositAndItsRefunds() {
        com.sytavel.HomeActivity home = openTab("我的");
        assertTrue(waitFor(() -> scrollTo(home.getWindow().getDecorView(), "我的押金") != null));
        tapText(home.getWindow().getDecorView(), "我的押金");
        MyDepositActivity deposits = next(home, MyDepositActivity.class);
        tapText(deposits.getWindow().getDecorView(), "装修押金");
        // The nested fragment and its view appear only after the tab switch, so the lookup itself
        // is polled until it returns a list.
        assertTrue(waitFor(() -> allList(deposits) != null));
        RecyclerView list = allList(deposits);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 1));
        // Settling lets the layout catch up so the rows exist as children before getChildAt(0)
        // reads them.
        settle();
        // the backend holds one decoration deposit; the list's last row is its "no more data" footer
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("装修押金", text(list.getChildAt(0).findViewById(R.id.tv_deposit_type)));
        assertEquals("部分退还", text(list.getChildAt(0).findViewById(R.id.tv_deposit_status)));

        tapText(list.getChildAt(0), "查看详情");
        DepositDetailActivity detail = next(deposits, DepositDetailActivity.class);
        assertEquals("2000元", text(detail.findViewById(R.id.tv_deposit_balance)));

        tapText(detail.getWindow().getDecorView(), "退还记录");
        RefundRecordActivity refunds = next(detail, RefundRecordActivity.class);
        RecyclerView returns = refunds.findViewById(R.id.recyclerView);
        // Refund rows load after the screen opens; the test polls until the first row exists and
        // shows its amount.
        assertTrue(waitFor(() -> returns.getChildCount() > 0
                && "¥3000".equals(text(returns.getChildAt(0).findViewById(R.id.tv_refund_acount)))));
    }

    /**
     * Returns null until the decoration tab's fragment holds an AllDepositFragment with a created
     * view, which is why callers poll it. The class comparison is exact, so a subclass of
     * AllDepositFragment would not match.
     */
    private static RecyclerView allList(MyDepositActivity deposits) {
        for (Fragment f : deposits.getSupportFragmentManager().getFragments()) {
            if (f instanceof DecorationDepositFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c.getClass() == AllDepositFragment.class && c.getView() != null) {
                        return c.getView().findViewById(R.id.recyclerView);
                    }
                }
            }
        }
        return null;
    }
}
