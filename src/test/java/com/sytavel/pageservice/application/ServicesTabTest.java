/*
 * Covers the Services tab: reaching an app in a lower section by scrolling the page itself,
 * editing my apps in ApplicationSetActivity, and showing the logos in an industry resource's
 * service dialog. The edit test is refused when it adds an app that is already chosen, then adds a
 * catalogue app, removes a chosen one, and checks the list saved under services.myApps in the
 * entry whose key does not start with "default". The logo test writes a 40 by 40 PNG to the cache
 * and, under the server lock and before the page starts, adds two services that point to it. It
 * then binds the first row by hand and checks that the dialog's icon is that bitmap.
 */
package com.sytavel.pageservice.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pageservice.ServicesTest;
import com.sytavel.pageservice.industry.IndustryResourceActivity;
import com.sytavel.pageservice.market.FindMarketActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Services tab (MAIN_SERVICE): editing my apps from the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTabTest extends ServicesTest {

    @Test
    public void anAppOfALowerSectionIsOpenedAfterScrollingThePage() {
        HomeActivity home = openTab("服务");
        // each section shows all its groups one under the other: the page scrolls, no box inside it
        assertTrue(waitFor(() -> scrollTo(screen(home), "产业集市") != null));
        // No vertically scrollable RecyclerView appears anywhere on the screen, so the groups are
        // laid out in full and the page scroll alone reaches the lower sections.
        assertNull(first(screen(home), v -> v instanceof RecyclerView && v.canScrollVertically(1)));
        tapText(screen(home), "产业集市");
        // next checks that the started activity is the market page.
        next(home, FindMarketActivity.class);
    }

    @Test
    public void myAppsAreEditedFromTheCatalogueAndADuplicateIsRefused() {
        HomeActivity home = openTab("服务");
        // editing opens once the tab has its module: my apps show then
        assertTrue(waitFor(() -> viewWithText(home.findViewById(R.id.rv_my_service), "园区商城") != null));
        tapText(screen(home), "编辑");
        ApplicationSetActivity edit = next(home, ApplicationSetActivity.class);
        RecyclerView chosen = edit.findViewById(R.id.setRecyclerView);
        ViewGroup catalogue = edit.findViewById(R.id.containerLinear);
        // Four apps are already chosen, and the catalogue has loaded once it shows an app that is
        // not yet chosen.
        assertTrue(waitFor(() -> chosen.getChildCount() == 4 && viewWithText(catalogue, "在线选房") != null));

        // an app already chosen is refused with the app's message
        assertTrue(waitFor(() -> scrollTo(catalogue, "园区商城") != null));
        tapText(catalogue, "园区商城");
        // The toast is asserted without waiting, so the refusal comes straight from the tap.
        assertEquals("不能重复添加应用", latestToast());

        assertTrue(waitFor(() -> scrollTo(catalogue, "在线选房") != null));
        // Tapping a catalogue app adds it to the chosen list, and tapping a chosen app removes it,
        // which brings the count back to four.
        tapText(catalogue, "在线选房");
        assertTrue(waitFor(() -> scrollTo(chosen, "人才共享") != null));
        tapText(chosen, "人才共享");
        assertTrue(waitFor(() -> chosen.getChildCount() == 4 && rowWithText(chosen, "在线选房") != null));
        assertNull(rowWithText(chosen, "人才共享"));
        tapText(screen(edit), "完成");
        assertTrue(waitFor(edit::isFinishing));
        synchronized (BackendServer.get()) {
            JsonArray saved = BackendServer.get().state().getAsJsonObject("services")
                    .getAsJsonObject("myApps").entrySet().stream()
                    .filter(e -> !e.getKey().startsWith("default")).findFirst().get().getValue().getAsJsonArray();
            // The new app comes last in the saved array, after the three kept apps.
            assertEquals("[\"s-repair-2\",\"s-shop\",\"s-crowd\",\"s-room\"]", saved.toString());
        }
    }

    @Test
    public void theServicesOfAnIndustryResourceShowTheirLogos() throws java.io.IOException {
        File logo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "policy.png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            // PNG is lossless, so the quality argument has no effect; the file only has to decode
            // to a 40 pixel wide bitmap.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // 政策服务 (the first row) holds two services, each with its logo
        synchronized (BackendServer.get()) {
            JsonArray services = BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("shareServiceTree")
                    .getAsJsonArray("children").get(0).getAsJsonObject().getAsJsonArray("children");
            for (String name : new String[]{"政策查询", "政策申报"}) {
                JsonObject map = new JsonObject();
                map.addProperty("serviceName", name);
                map.addProperty("appServiceUrl", "FIND_POLICY");
                // A file URI lets the image load from local storage.
                map.addProperty("appLogoUrl", Uri.fromFile(logo).toString());
                JsonObject service = new JsonObject();
                service.add("map", map);
                services.add(service);
            }
        }
        IndustryResourceActivity page = startLoggedIn(IndustryResourceActivity.class, new Intent());
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() > 3)); // three rows, then the list's end
        // the page's refresh layout leaves the list no height, so its first row is bound as the list would and tapped
        RecyclerView.ViewHolder policy = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(policy, 0);
        policy.itemView.performClick();
        // The icon (R.id.iv) sits beside the service name, so it is found through the name view's
        // parent.
        ImageView icon = ((ViewGroup) viewWithText(dialogWithText("政策查询"), "政策查询").getParent()).findViewById(R.id.iv);
        // A width of 40 shows that the icon holds the bitmap written above and not a placeholder.
        assertTrue(waitFor(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 40));
    }
}
