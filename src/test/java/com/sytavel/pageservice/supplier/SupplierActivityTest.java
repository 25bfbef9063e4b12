package com.sytavel.pageservice.supplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The supplier directory (SUPPLIER): one tab per supplier type, each listing its suppliers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SupplierActivityTest extends AppTest {

    @Test
    public void eachTypeTabListsItsSuppliers() {
        SupplierActivity suppliers = startLoggedIn(SupplierActivity.class, new Intent());
        TabLayout tabs = suppliers.findViewById(R.id.tab_supplier);
        View screen = suppliers.getWindow().getDecorView();
        assertTrue(waitFor(() -> tabs.getTabCount() == 2 && viewWithText(screen, "金陵办公用品有限公司") != null));

        assertNotNull(viewWithText(tabs, "物业服务"));
        tabs.getTabAt(1).select();
        assertTrue(waitFor(() -> viewWithText(screen, "宁安保洁服务有限公司") != null
                && viewWithText(screen, "宁安保洁服务有限公司").isShown()));
    }
}
