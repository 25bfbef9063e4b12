/*
 * Drives the asset-safety screens as the default user and checks the backend's assetAuths entries.
 * The tests cover the asset list and the switch to the 授权管理 tab, a search by name through the
 * keyboard's search action, and the full request. In that request, asking for authorisation
 * without an end date is refused; the full request is stored with status "2"; passing it from the
 * management tab sets status "1" and keeps the reason as the remark. authsOf takes deep copies
 * under the server lock, so the tests read snapshots and poll again when they wait for a change.
 */
package com.sytavel.pageservice.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pageservice.ServicesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Asset safety (资产安全): my assets and their search, asking to authorise one, and passing the request on the 授权管理 tab. */
@RunWith(RobolectricTestRunner.class)
public class AssetHomeActivityTest extends ServicesTest {

    /** The authorisations of an asset, as the backend holds them. */
    private static java.util.List<JsonObject> authsOf(String assetId) {
        // Every entry for the asset is collected, in the backend's order, as a deep copy, so
        // callers can read it after the lock is released.
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("services").getAsJsonArray("assetAuths")) {
                if (assetId.equals(e.getAsJsonObject().get("assetId").getAsString())) {
                    found.add(e.getAsJsonObject().deepCopy());
                }
            }
        }
        return found;
    }

    @Test
    public void myAssetsAndTheirAuthorisationsAreListed() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "资产安全");
        AssetHomeActivity assets = next(home, AssetHomeActivity.class);
        // all three of the seed's assets fit on the phone's screen
        assertTrue(waitFor(() -> viewWithText(screen(assets), "笔记本电脑") != null && viewWithText(screen(assets), "投影仪") != null
                && viewWithText(screen(assets), "办公桌椅") != null));

        tapTab(assets.findViewById(R.id.bottom_tab_layout), "授权管理");
        // The asset name disappearing shows that the management tab replaced the asset list
        // instead of being drawn over it.
        assertTrue(waitFor(() -> viewWithText(screen(assets), "王五") != null && viewWithText(screen(assets), "笔记本电脑") == null));
        // The back button is found by its label as an icon, not by any text.
        tapIcon(screen(assets), "返回");
        assertTrue(waitFor(assets::isFinishing));
    }

    @Test
    public void myAssetsAreSearchedByName() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "资产安全");
        AssetHomeActivity assets = next(home, AssetHomeActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(assets), "笔记本电脑") != null));
        EditText box = (EditText) fieldWithHint(screen(assets), "请输入资产名称");
        box.setText("桌椅");
        // The editor action is fired directly, as the keyboard's search key would fire it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> viewWithText(screen(assets), "办公桌椅") != null && viewWithText(screen(assets), "笔记本电脑") == null));
    }

    @Test
    public void anAuthorisationIsAskedForAndPassed() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "资产安全");
        AssetHomeActivity assets = next(home, AssetHomeActivity.class);
        tapTab(assets.findViewById(R.id.bottom_tab_layout), "资产授权");
        // A one-element array gives the lambda somewhere to store the list it finds, since a
        // lambda cannot assign a local variable.
        ViewGroup[] list = new ViewGroup[1];
        // Several ListViews can exist, one per tab, so only the shown one that contains the asset
        // is taken.
        assertTrue(waitFor(() -> (list[0] = (ViewGroup) first(screen(assets), v -> v instanceof ListView && v.isShown()
                && viewWithText(v, "笔记本电脑") != null)) != null));
        ViewGroup mine = list[0];
        tapText(rowWithText(mine, "笔记本电脑"), "申请授权");

        AuthApplyActivity apply = next(assets, AuthApplyActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(apply), "ZC-0001") != null));
        // Only the start is picked, so the first submit is refused for lacking an end time, and
        // the toast is checked straight away.
        pickDate(fieldWithHint(screen(apply), "请选择开始时间"), 0);
        tapText(screen(apply), "确定");
        assertEquals("请选择截止时间", latestToast());
        pickDate(fieldWithHint(screen(apply), "请选择截止时间"), 1);
        // choose fills the user field from the chooser bound to that hint.
        choose(screen(apply), "请输入使用人", "李四");
        fieldWithHint(screen(apply), "请输入申请原因").setText("出差演示使用");
        tapText(screen(apply), "确定");
        assertTrue(waitFor(apply::isFinishing));
        // The new request is the asset's first authorisation, and "2" is its pending status.
        assertEquals("2", authsOf("as-1").get(0).get("authorizationStatus").getAsString());

        tapTab(assets.findViewById(R.id.bottom_tab_layout), "授权管理");
        // both pending requests show: this one and 李四's of the seed
        assertTrue(waitFor(() -> viewWithText(screen(assets), "出差演示使用") != null && viewWithText(screen(assets), "新员工入职使用") != null));
        // The visibility check is left out here; the reason text is enough to pick out the pending
        // list.
        ViewGroup pending = (ViewGroup) first(screen(assets), v -> v instanceof ListView && viewWithText(v, "出差演示使用") != null);
        // its 申请人 is the requesting user
        assertTrue(viewWithText(rowWithText(pending, "出差演示使用"), "张三") != null);
        tapText(rowWithText(pending, "出差演示使用"), "通过");
        tapText(dialogWithText("确定通过吗？"), "确定");
        // waitFor calls authsOf again on each try, so it sees the status change once the backend
        // writes it.
        assertTrue(waitFor(() -> "1".equals(authsOf("as-1").get(0).get("authorizationStatus").getAsString())));
        // Passing the request keeps the applicant's reason as the remark.
        assertEquals("出差演示使用", authsOf("as-1").get(0).get("remark").getAsString());
    }
}
