/*
 * Opens 供应商 from the 服务 tab and checks that switching the supplier-type tab lists that type's own
 * suppliers.
 */
package com.sytavel.pageservice.supplier;

import static org.junit.Assert.assertTrue;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.pageservice.ServicesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The supplier directory (供应商): one tab per supplier type, each listing its suppliers. */
@RunWith(RobolectricTestRunner.class)
public class SupplierActivityTest extends ServicesTest {

    @Test
    public void eachTypeListsItsSuppliers() {
        HomeActivity home = openTab("服务");
        // The entry may lie below the window, so the page is scrolled to it before it is tapped.
        assertTrue(waitFor(() -> scrollTo(screen(home), "供应商") != null));
        tapText(screen(home), "供应商");
        SupplierActivity suppliers = next(home, SupplierActivity.class);
        // The first tab's list loads from the backend, so the test waits for one of its suppliers.
        assertTrue(waitFor(() -> viewWithText(screen(suppliers), "金陵办公用品有限公司") != null));

        tapTab(suppliers.findViewById(R.id.tab_supplier), "物业服务");
        // The other tab's suppliers come only after it loads, so the test waits for them.
        assertTrue(waitFor(() -> viewWithText(screen(suppliers), "宁安保洁服务有限公司") != null));
    }
}
