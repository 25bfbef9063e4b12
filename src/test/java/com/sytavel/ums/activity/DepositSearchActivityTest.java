package com.sytavel.ums.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A house's deposits (the 押金 tile of the house lookup, which opens this screen with the house id). */
@RunWith(RobolectricTestRunner.class)
public class DepositSearchActivityTest extends AppTest {

    @Test
    public void theHousesDepositIsListed() {
        DepositSearchActivity deposits = startLoggedIn(DepositSearchActivity.class, new Intent().putExtra("key_id", "h-3001"));
        RecyclerView list = deposits.findViewById(R.id.recyclerView);
        // the house has one deposit; the list's last row is its footer
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 1));
    }
}
